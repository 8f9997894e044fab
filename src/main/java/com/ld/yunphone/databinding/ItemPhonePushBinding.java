/*
 * Wraps the view tree of the item_phone_push layout so callers reach its nine named children
 * through final fields instead of repeated lookups. The root is a RelativeLayout. The children are
 * a check box, six text views (one of them an RTextView), a LinearLayout and an image view. Both
 * inflate overloads build the tree and hand it to bind. bind resolves every child by ID once and
 * passes them to the private constructor, and it can also be called on a tree inflated elsewhere.
 * An instance holds only these view references and keeps no other state.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPhonePushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView installStatus;

  @NonNull
  public final TextView ipTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RTextView push;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final ImageView type;

  private ItemPhonePushBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbButton,
      @NonNull TextView deviceId, @NonNull TextView installStatus, @NonNull TextView ipTimeTv,
      @NonNull TextView nameTv, @NonNull RTextView push, @NonNull TextView time,
      @NonNull LinearLayout timeLl, @NonNull ImageView type) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.deviceId = deviceId;
    this.installStatus = installStatus;
    this.ipTimeTv = ipTimeTv;
    this.nameTv = nameTv;
    this.push = push;
    this.time = time;
    this.timeLl = timeLl;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonePushBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent. parent is
    // used only to build layout params, and attaching is done by hand below. With attachToParent
    // true, parent must be non-null or addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_phone_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePushBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id holding the first
    // view not found. Lookups run in this fixed order: with both device_id and time absent, the
    // error names device_id.
    missingId: {
      id = R.id.cb_button;
      CheckBox cbButton = rootView.findViewById(id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.device_id;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.install_status;
      TextView installStatus = rootView.findViewById(id);
      if (installStatus == null) {
        break missingId;
      }

      id = R.id.ip_time_tv;
      TextView ipTimeTv = rootView.findViewById(id);
      if (ipTimeTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.push;
      RTextView push = rootView.findViewById(id);
      if (push == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = rootView.findViewById(id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout. Any other type fails this cast with
      // ClassCastException, even when every child was found.
      return new ItemPhonePushBinding((RelativeLayout) rootView, cbButton, deviceId, installStatus,
          ipTimeTv, nameTv, push, time, timeLl, type);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
