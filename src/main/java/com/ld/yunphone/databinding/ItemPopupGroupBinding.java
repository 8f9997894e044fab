/*
 * Binds the item_popup_group layout, a ShadowLayout root whose one required child is a
 * RecyclerView. inflate builds the tree and calls bind. bind finds the list by ID and returns the
 * holder, or throws with the resource name if it is absent.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.lihang.ShadowLayout;

public final class ItemPopupGroupBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RecyclerView fatherLv;

  private ItemPopupGroupBinding(@NonNull ShadowLayout rootView, @NonNull RecyclerView fatherLv) {
    this.rootView = rootView;
    this.fatherLv = fatherLv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned view is the item root. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_popup_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here is the only way to reach the error path.
      id = R.id.father_lv;
      RecyclerView fatherLv = rootView.findViewById(id);
      if (fatherLv == null) {
        break missingId;
      }

      // The root must be a ShadowLayout, or the cast throws ClassCastException.
      return new ItemPopupGroupBinding((ShadowLayout) rootView, fatherLv);
    }
    // Converts the ID to its resource name and throws NullPointerException rather than return a
    // binding without its list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
