/*
 * Binds the item_list_style layout, an RLinearLayout root containing an image view. The root is
 * exposed twice, as getRoot and as contentLayout, and the image view is found by id in bind. Both
 * inflate overloads end in bind, which throws if the image view is missing.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemListStyleBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout contentLayout;

  @NonNull
  public final ImageView listStyleIcon;

  private ItemListStyleBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout contentLayout, @NonNull ImageView listStyleIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listStyleIcon = listStyleIcon;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root is added to it by hand,
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_list_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStyleBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id for the error message.
    int id;
    missingId: {
      // contentLayout is the root itself, not a looked-up child, so contentLayout and getRoot
      // always return the same object. The cast runs before any lookup and throws
      // ClassCastException if the root is another type.
      RLinearLayout contentLayout = (RLinearLayout) rootView;

      id = R.id.list_style_iv;
      // This is the only id lookup, so the error message after the block can only name
      // list_style_iv.
      ImageView listStyleIcon = rootView.findViewById(id);
      if (listStyleIcon == null) {
        break missingId;
      }

      return new ItemListStyleBinding((RLinearLayout) rootView, contentLayout, listStyleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
