/*
 * Binds the act_change_group layout (a LinearLayout root) to its list, refresh layout and top bar.
 * Callers obtain it through inflate, which inflates detached and then calls bind, or through bind
 * on an existing view. bind succeeds only if all three IDs resolve inside the given tree.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActChangeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyChange;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBarLayout topBar;

  private ActChangeGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyChange,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyChange = rcyChange;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps bind working on the layout root. The optional
    // addView then places that root into the parent.
    View root = inflater.inflate(R.layout.act_change_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rcy_change, refresh, top_bar. The first null breaks out with id
    // still set to that view's ID.
    missingId: {
      id = R.id.rcy_change;
      RecyclerView rcyChange = rootView.findViewById(id);
      if (rcyChange == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Binding a view with any other root class throws
      // ClassCastException instead of returning.
      return new ActChangeGroupBinding((LinearLayout) rootView, rcyChange, refreshLayout, topBar);
    }
    // getResourceName turns the integer ID into a readable name for the error. It throws its own
    // exception if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
