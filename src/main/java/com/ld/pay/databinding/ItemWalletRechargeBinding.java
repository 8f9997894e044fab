/*
 * Wraps the item_wallet_recharge layout with typed access to the tile and its amount text. Unlike
 * the other bindings here, only one view is looked up by id, and the tile field is the root
 * itself.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemWalletRechargeBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout root;

  /**
   * This is the same object as root, because bind assigns the root view to both.
   */
  @NonNull
  public final RFrameLayout contentLayout;

  @NonNull
  public final TextView amountTv;

  private ItemWalletRechargeBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout flContent, @NonNull TextView moneryTv) {
    this.root = rootView;
    this.contentLayout = flContent;
    this.amountTv = moneryTv;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRechargeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not an RFrameLayout throws
    // ClassCastException even when the amount text exists.
    RFrameLayout flContent = (RFrameLayout) rootView;

    int id;
    missingId: {
      // monery_tv is the only required id; if it is absent, bind throws with its resource name.
      id = R.id.monery_tv;
      TextView moneryTv = rootView.findViewById(id);
      if (moneryTv == null) {
        break missingId;
      }

      return new ItemWalletRechargeBinding((RFrameLayout) rootView, flContent, moneryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
