/*
 * Holds typed references to the views of the act_preview layout, so callers can reach its bar,
 * device text views, action buttons and tip texts without looking them up again. Either inflate
 * overload builds the layout and hands its root to bind, which looks up each required child by id
 * and builds the holder only when every one is found. bind can also be called on its own with a
 * view that was inflated elsewhere. Every field is final and set once, so a holder stays tied to
 * the one view tree it was bound to.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;

public final class ActPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree as passed to bind and returned by getRoot. The viewGroup field holds
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final RTextView changeName;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final RTextView deviceName;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final RTextView intoDevice;

  @NonNull
  public final TextView manage;

  @NonNull
  public final RTextView refresh;

  @NonNull
  public final FrameLayout refreshGroup;

  @NonNull
  public final RTextView renew;

  @NonNull
  public final RTextView replaceDevice;

  @NonNull
  public final RTextView reset;

  @NonNull
  public final RTextView restart;

  @NonNull
  public final RTextView screenshot;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipSubtitleTv;

  @NonNull
  public final TextView tipTitleTv;

  /**
   * Filled by casting the root rather than by an id lookup, so any change made through it changes
   * the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewGroup;

  /**
   * Private, so instances come only from bind after every view has passed its null check. The
   * argument order must match the order in which bind passes them.
   */
  private ActPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout bar, @NonNull RTextView changeName, @NonNull TextView deviceId,
      @NonNull RTextView deviceName, @NonNull ImageView img, @NonNull ImageView imgRefresh,
      @NonNull RTextView intoDevice, @NonNull TextView manage, @NonNull RTextView refresh,
      @NonNull FrameLayout refreshGroup, @NonNull RTextView renew, @NonNull RTextView replaceDevice,
      @NonNull RTextView reset, @NonNull RTextView restart, @NonNull RTextView screenshot,
      @NonNull TextView time, @NonNull TextView tipSubtitleTv, @NonNull TextView tipTitleTv,
      @NonNull RelativeLayout viewGroup) {
    this.rootView = rootView;
    this.back = back;
    this.bar = bar;
    this.changeName = changeName;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.img = img;
    this.imgRefresh = imgRefresh;
    this.intoDevice = intoDevice;
    this.manage = manage;
    this.refresh = refresh;
    this.refreshGroup = refreshGroup;
    this.renew = renew;
    this.replaceDevice = replaceDevice;
    this.reset = reset;
    this.restart = restart;
    this.screenshot = screenshot;
    this.time = time;
    this.tipSubtitleTv = tipSubtitleTv;
    this.tipTitleTv = tipTitleTv;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the caller must add getRoot to a
   * view tree itself.
   */
  @NonNull
  public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is attached with
   * parent.addView. When it is false, parent may be null.
   */
  @NonNull
  public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for that
    // parent type. Attaching by hand afterwards keeps the returned value the layout root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.act_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in declaration order and stops at the first one absent, so the error names
   * only that first missing id even when several are gone. The root must be a RelativeLayout, or
   * the casts at the end throw ClassCastException.
   */
  @NonNull
  public static ActPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.change_name;
      RTextView changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.device_id;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.device_name;
      RTextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = rootView.findViewById(id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.into_device;
      RTextView intoDevice = rootView.findViewById(id);
      if (intoDevice == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.refresh;
      RTextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_group;
      FrameLayout refreshGroup = rootView.findViewById(id);
      if (refreshGroup == null) {
        break missingId;
      }

      id = R.id.renew;
      RTextView renew = rootView.findViewById(id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.replace_device;
      RTextView replaceDevice = rootView.findViewById(id);
      if (replaceDevice == null) {
        break missingId;
      }

      id = R.id.reset;
      RTextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.restart;
      RTextView restart = rootView.findViewById(id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.screenshot;
      RTextView screenshot = rootView.findViewById(id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip_subtitle_tv;
      TextView tipSubtitleTv = rootView.findViewById(id);
      if (tipSubtitleTv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = rootView.findViewById(id);
      if (tipTitleTv == null) {
        break missingId;
      }

      // Unchecked cast that runs only after all nineteen lookups succeed. A root of another type
      // fails here with ClassCastException rather than with the missing-view error.
      RelativeLayout viewGroup = (RelativeLayout) rootView;

      return new ActPreviewBinding((RelativeLayout) rootView, back, bar, changeName, deviceId,
          deviceName, img, imgRefresh, intoDevice, manage, refresh, refreshGroup, renew,
          replaceDevice, reset, restart, screenshot, time, tipSubtitleTv, tipTitleTv, viewGroup);
    }
    // Reached only by a break, with id still holding the id of the first view not found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
