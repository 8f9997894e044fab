/*
 * Binds common_refresh_layout. inflate builds the view, and bind finds the RecyclerView by id and
 * casts the root to SmartRefreshLayout, which then serves as both getRoot() and refreshView.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for common_refresh_layout. The root is the refresh layout itself, so it stays bound
 * when an include gives it another id.
 */
public final class CommonRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private CommonRefreshLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned root is the layout's own view
    // rather than the parent; attaching is done by hand below. Passing true for attachToParent
    // with a null parent throws.
    View root = inflater.inflate(R.layout.common_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.recycleView;
    RecyclerView recycleView = rootView.findViewById(id);
    // A missing recycleView fails at once, with the id's resource name in the message, rather than
    // leaving a null field.
    if (recycleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast, not looked up, so a root that is not a SmartRefreshLayout throws
    // ClassCastException here.
    SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;
    return new CommonRefreshLayoutBinding(refreshView, recycleView, refreshView);
  }
}
