/*
 * Binds the item_new_group_list layout, a RelativeLayout root with a plain text view and an
 * RTextView, to final fields. Inflation always ends in bind. bind finds the name view and then the
 * num view, and stops with an exception at the first one missing.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemNewGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RTextView numText;

  private ItemNewGroupListBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameText,
      @NonNull RTextView numText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root is returned. Attaching happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGroupListBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id for the error message.
    int id;
    // The name view is resolved before the num view. Either lookup failing skips construction, and
    // id then holds the id of that failed lookup.
    missingId: {
      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.num;
      // The assignment to an RTextView field means the view with id num must be that type, or the
      // lookup fails with ClassCastException instead of the missing-view exception.
      RTextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found.
      return new ItemNewGroupListBinding((RelativeLayout) rootView, nameText, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
