/*
 * Binds the item_phone_list_view_add layout, a RelativeLayout root with a CheckBox, an image view
 * and four text views, to final fields. Inflation optionally attaches the root to a parent, then
 * hands it to bind. bind finds all six children by id in order and throws on the first missing
 * one, so a returned binding never has a null field.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;

public final class ItemPhoneListViewAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView ipTypeText;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView timeText;

  private ItemPhoneListViewAddBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView ipTypeText, @NonNull ImageView phoneIcon,
      @NonNull TextView nameText, @NonNull TextView noteText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ipTypeText = ipTypeText;
    this.phoneIcon = phoneIcon;
    this.nameText = nameText;
    this.noteText = noteText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneListViewAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneListViewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind works on the layout root. addView below
    // attaches it only when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.item_phone_list_view_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneListViewAddBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id for the error message.
    int id;
    // Children are searched in this order: cb_button, ip_type, iv_phone, tv_name, tv_note,
    // tv_time. If, for example, ip_type is absent, the four later ids are never searched and
    // ip_type is the name in the error.
    missingId: {
      id = R.id.cb_button;
      // The lookup result is assigned straight to a CheckBox, so a view with this id of an
      // incompatible type throws ClassCastException rather than the missing-view exception.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ip_type;
      TextView ipTypeText = rootView.findViewById(id);
      if (ipTypeText == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed.
      return new ItemPhoneListViewAddBinding((RelativeLayout) rootView, checkBox, ipTypeText,
          phoneIcon, nameText, noteText, timeText);
    }
    // The labeled break lands here with id set to the failed lookup, and getResourceName turns it
    // into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
