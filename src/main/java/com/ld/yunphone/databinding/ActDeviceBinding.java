/*
 * Binds the act_device layout, whose root is a RelativeLayout, to 22 typed child views, including
 * an EditText, a DragFloatActionButton and several buttons and text views. inflate creates the
 * tree detached, optionally adds it to a parent, then calls bind. bind looks up every child by ID
 * in sequence and constructs the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent view.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ld.yunphone.view.DragFloatActionButton;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final RTextView check;

  @NonNull
  public final RTextView deviceList;

  @NonNull
  public final EditText etText;

  @NonNull
  public final RTextView exit;

  @NonNull
  public final ImageButton home;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Declared with the app's own DragFloatActionButton class, so the layout must use that class for
   * this ID or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DragFloatActionButton manage;

  @NonNull
  public final ImageButton menu;

  /**
   * Typed as RLinearLayout, a container, while tvMode below is the separate text view. The two IDs
   * are looked up independently.
   */
  @NonNull
  public final RLinearLayout mode;

  @NonNull
  public final TextView more;

  @NonNull
  public final RTextView ms;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView scanCode;

  @NonNull
  public final TextView screenshot;

  @NonNull
  public final TextView shake;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvMode;

  /**
   * Looked up by the camelCase ID videoContainer, like bottomView, unlike the snake_case IDs used
   * for most other views here.
   */
  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final TextView volumeIn;

  @NonNull
  public final TextView volumeRe;

  /**
   * Arguments are stored one to one. The constructor is private, so every instance passes through
   * bind's null checks first.
   */
  private ActDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout bottomView, @NonNull RTextView check, @NonNull RTextView deviceList,
      @NonNull EditText etText, @NonNull RTextView exit, @NonNull ImageButton home,
      @NonNull LinearLayout llRight, @NonNull DragFloatActionButton manage,
      @NonNull ImageButton menu, @NonNull RLinearLayout mode, @NonNull TextView more,
      @NonNull RTextView ms, @NonNull RelativeLayout rlTop, @NonNull TextView scanCode,
      @NonNull TextView screenshot, @NonNull TextView shake, @NonNull TextView tip,
      @NonNull TextView tvMode, @NonNull LinearLayout videoContainer, @NonNull TextView volumeIn,
      @NonNull TextView volumeRe) {
    this.rootView = rootView;
    this.back = back;
    this.bottomView = bottomView;
    this.check = check;
    this.deviceList = deviceList;
    this.etText = etText;
    this.exit = exit;
    this.home = home;
    this.llRight = llRight;
    this.manage = manage;
    this.menu = menu;
    this.mode = mode;
    this.more = more;
    this.ms = ms;
    this.rlTop = rlTop;
    this.scanCode = scanCode;
    this.screenshot = screenshot;
    this.shake = shake;
    this.tip = tip;
    this.tvMode = tvMode;
    this.videoContainer = videoContainer;
    this.volumeIn = volumeIn;
    this.volumeRe = volumeRe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the XML root are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the RelativeLayout root itself, which bind
    // needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.act_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceBinding bind(@NonNull View rootView) {
    int id;
    // All 22 lookups share this labeled block. A break jumps past the return to the error code
    // below with id holding the failing ID.
    missingId: {
      id = R.id.back;
      // Views are checked in alphabetical ID order, not constructor order. With several views
      // missing, only the first in this sequence is reported.
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.check;
      RTextView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.device_list;
      RTextView deviceList = rootView.findViewById(id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.exit;
      RTextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.home;
      ImageButton home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.manage;
      // findViewById's generic return is cast to DragFloatActionButton here. A plain view carrying
      // this ID throws ClassCastException before the null check.
      DragFloatActionButton manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageButton menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.mode;
      RLinearLayout mode = rootView.findViewById(id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.ms;
      RTextView ms = rootView.findViewById(id);
      if (ms == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scan_code;
      TextView scanCode = rootView.findViewById(id);
      if (scanCode == null) {
        break missingId;
      }

      id = R.id.screenshot;
      TextView screenshot = rootView.findViewById(id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.shake;
      TextView shake = rootView.findViewById(id);
      if (shake == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      LinearLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.volume_in;
      TextView volumeIn = rootView.findViewById(id);
      if (volumeIn == null) {
        break missingId;
      }

      id = R.id.volume_re;
      TextView volumeRe = rootView.findViewById(id);
      if (volumeRe == null) {
        break missingId;
      }

      // Argument order must match the private constructor exactly. Several parameters share the
      // types TextView and RTextView, so swapping two would compile but bind the wrong views.
      return new ActDeviceBinding((RelativeLayout) rootView, back, bottomView, check, deviceList,
          etText, exit, home, llRight, manage, menu, mode, more, ms, rlTop, scanCode, screenshot,
          shake, tip, tvMode, videoContainer, volumeIn, volumeRe);
    }
    // Maps the integer ID back to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
