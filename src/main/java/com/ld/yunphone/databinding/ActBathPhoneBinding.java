/*
 * Binds the act_bath_phone layout, whose root is a LinearLayout, to an add text view, a list, a
 * refresh layout and a top bar. inflate creates the tree and defers to bind, which checks the four
 * children in order and throws a NullPointerException naming the first one missing.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActBathPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final RecyclerView rcyBath;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBarLayout topBar;

  private ActBathPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull RecyclerView rcyBath, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.add = add;
    this.rcyBath = rcyBath;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBathPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBathPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches manually, so the returned root is the layout's own
    // view. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.act_bath_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBathPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that could not
    // be found.
    missingId: {
      id = R.id.add;
      // The generic findViewById result is cast to TextView here. A differently typed view with
      // this ID causes a ClassCastException rather than the missing-view error.
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.rcy_bath;
      RecyclerView rcyBath = rootView.findViewById(id);
      if (rcyBath == null) {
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

      // The cast requires bind's argument to be a LinearLayout, which holds when the view comes
      // from inflate above.
      return new ActBathPhoneBinding((LinearLayout) rootView, add, rcyBath, refreshLayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
