/*
 * Holds typed references to the views of act_buy_record_layout: a LinearLayout root, an included
 * refresh section wrapped in its own binding, and a top bar. Callers get an instance from inflate,
 * or from bind on a view that is already inflated. bind checks each required id and fails with the
 * name of the first one it cannot find.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.databinding.CommonRefreshLayoutBinding;
import com.ld.mine.R;

public final class ActBuyRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field wraps the included layout, so its inner views are reached through this nested
   * binding rather than directly.
   */
  @NonNull
  public final CommonRefreshLayoutBinding includeRefresh;

  @NonNull
  public final TopBarLayout topBar;

  private ActBuyRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshLayoutBinding includeRefresh, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.includeRefresh = includeRefresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards only on request. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.act_buy_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBuyRecordLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_refresh;
      View includeRefresh = rootView.findViewById(id);
      if (includeRefresh == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included layout's children and can throw by
      // itself.
      CommonRefreshLayoutBinding binding_includeRefresh = CommonRefreshLayoutBinding.bind(includeRefresh);

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ActBuyRecordLayoutBinding((LinearLayout) rootView, binding_includeRefresh, topBar
      );
    }
    // At this point id holds the first id not found. For example, with include_refresh present but
    // top_bar absent, the message names top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
