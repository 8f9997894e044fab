/*
 * Wraps the act_wallet_layout layout and gives typed access to its balance text, type icon, list,
 * top bar and a second text view. Both inflate overloads inflate the layout and pass its root to
 * bind, which checks the five ids in turn, stops at the first absent one and throws with that id's
 * name. As a result every instance has all fields non-null, and a layout edit that drops one of
 * these ids shows up at bind time rather than as a later null.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.pay.R;

public final class ActWalletLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView facebookTv;

  /**
   * Private; bind is the only caller and passes views only after each lookup has succeeded.
   */
  private ActWalletLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTv,
      @NonNull ImageView ivType, @NonNull RecyclerView recyclerView, @NonNull TopBarLayout topBar,
      @NonNull TextView tvFacebook) {
    this.root = rootView;
    this.balanceTv = balanceTv;
    this.ivType = ivType;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.facebookTv = tvFacebook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and nothing to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWalletLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.balance_tv;
      TextView balanceTv = rootView.findViewById(id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      // Shares the id recycleview with the record screen's binding; lookups are scoped to
      // rootView, so the same id in another layout does not clash.
      id = R.id.recycleview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView facebookTv = rootView.findViewById(id);
      if (facebookTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActWalletLayoutBinding((LinearLayout) rootView, balanceTv, ivType, recyclerView,
          topBar, facebookTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
