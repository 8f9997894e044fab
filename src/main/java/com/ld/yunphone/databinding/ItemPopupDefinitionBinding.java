/*
 * Binds the item_popup_definition layout, an RLinearLayout root with two text views, tv_high and
 * tv_low. The inflate overloads build the tree and call bind. bind looks up both children by ID
 * and either returns the holder or throws naming the first one missing.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemPopupDefinitionBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  private ItemPopupDefinitionBinding(@NonNull RLinearLayout rootView, @NonNull TextView tvHigh,
      @NonNull TextView tvLow) {
    this.rootView = rootView;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root. A non-null parent only shapes
    // the layout params, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_popup_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupDefinitionBinding bind(@NonNull View rootView) {
    int id;
    // tv_high is checked first, so if both children are absent the error names tv_high.
    missingId: {
      id = R.id.tv_high;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      // The cast requires the root to be an RLinearLayout. Another root type throws
      // ClassCastException here.
      return new ItemPopupDefinitionBinding((RLinearLayout) rootView, tvHigh, tvLow);
    }
    // Reports the missing view by full resource name through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
