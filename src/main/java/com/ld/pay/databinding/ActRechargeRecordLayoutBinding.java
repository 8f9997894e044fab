/*
 * Wraps the act_recharge_record_layout layout and gives typed access to its list, its
 * pull-to-refresh container and its top bar. inflate builds the layout and hands it to bind, which
 * looks up each view by id and throws if any is absent, so a returned instance has all three
 * fields set.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBar;
import com.ld.pay.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActRechargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * Only bind calls this, and only after all three lookups succeed.
   */
  private ActRechargeRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleview, @NonNull SmartRefreshLayout refreshView,
      @NonNull TopBar topBar) {
    this.root = rootView;
    this.recyclerView = recycleview;
    this.refreshLayout = refreshView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflated root as the value returned to bind; the parent still
    // supplies layout params, and the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.act_recharge_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargeRecordLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The id and field names differ: recycleview maps to recyclerView, and refreshView maps to
      // refreshLayout.
      id = R.id.recycleview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ActRechargeRecordLayoutBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          topBar);
    }
    // Reached only by a break, and then id holds the first view not found, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
