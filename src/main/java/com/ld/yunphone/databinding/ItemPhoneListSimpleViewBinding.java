/*
 * Binds the item_phone_list_simple_view layout, a RelativeLayout root with an image view and four
 * text views. The root is also exposed as listLayout. Both inflate overloads pass the inflated
 * root to bind. bind searches five child ids in a fixed order and throws with the name of the
 * first one missing, so a returned binding always has every field set.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;

public final class ItemPhoneListSimpleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView timeText;

  private ItemPhoneListSimpleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView phoneIcon, @NonNull RelativeLayout listLayout,
      @NonNull TextView nameText, @NonNull TextView noteText, @NonNull TextView stateText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.phoneIcon = phoneIcon;
    this.listLayout = listLayout;
    this.nameText = nameText;
    this.noteText = noteText;
    this.stateText = stateText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneListSimpleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneListSimpleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself is returned and the parent, if given, only shapes
    // its layout params. The addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_list_simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneListSimpleViewBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id for the error message.
    int id;
    // The search order is iv_phone, then tv_name, tv_note, tv_state and tv_time. If, for example,
    // tv_note and tv_time are both missing, only tv_note is reported, because the first null
    // breaks out.
    missingId: {
      id = R.id.iv_phone;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      // listLayout is the root cast to RelativeLayout, not a separate child, so it and getRoot are
      // the same view. The cast throws ClassCastException for a root of another type, after
      // iv_phone has already been found.
      RelativeLayout listLayout = (RelativeLayout) rootView;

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

      id = R.id.tv_state;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned views, which keeps the NonNull
      // annotations on the fields true.
      return new ItemPhoneListSimpleViewBinding((RelativeLayout) rootView, phoneIcon, listLayout,
          nameText, noteText, stateText, timeText);
    }
    // id still holds the failed lookup's id, because each id is assigned just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
