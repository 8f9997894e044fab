/*
 * Binds the frag_my_message layout: a LinearLayout root holding a RecyclerView and a TopBarLayout.
 * Callers either inflate the layout with one of the two inflate methods, which both end in bind,
 * or pass an already inflated root straight to bind. bind looks up each child by id and throws if
 * one is absent, so a built instance always holds non-null views.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;

public final class FragMyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyMessage;

  @NonNull
  public final TopBarLayout topBar;

  private FragMyMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyMessage,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyMessage = rcyMessage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a non-null parent still lets it derive layout params,
    // and the view is added by hand below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rcy_message;
      RecyclerView rcyMessage = rootView.findViewById(id);
      if (rcyMessage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragMyMessageBinding((LinearLayout) rootView, rcyMessage, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
