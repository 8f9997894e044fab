/*
 * Holds typed references to the views of the act_buy_device_layout layout, so callers can reach
 * them without their own lookups. Callers use inflate to build the layout, or bind on a root that
 * is already inflated; both paths end in bind, which finds each required view by id and wraps them
 * all in one instance. If the layout lacks any of these ids, bind throws instead of returning a
 * partial binding, so every public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.pay.R;
import com.ruffian.library.widget.RTextView;

public final class ActBuyDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RTextView payButton;

  @NonNull
  public final ImageView yunIcon;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView balancePriceTv;

  @NonNull
  public final TextView buyAttentionTv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView unitPriceTv;

  @NonNull
  public final TextView yunNameTv;

  @NonNull
  public final TextView yunNumTv;

  /**
   * Private, so instances come only from bind after every view has been found; the argument order
   * matches the order in which bind looks the views up.
   */
  private ActBuyDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnPay,
      @NonNull ImageView ivYun, @NonNull TopBarLayout topBar, @NonNull TextView tvBalancePrice,
      @NonNull TextView tvBuyAttention, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUnitPrice, @NonNull TextView tvYunName, @NonNull TextView tvYunNum) {
    this.root = rootView;
    this.payButton = btnPay;
    this.yunIcon = ivYun;
    this.topBar = topBar;
    this.balancePriceTv = tvBalancePrice;
    this.buyAttentionTv = tvBuyAttention;
    this.totalPriceTv = tvTotalPrice;
    this.unitPriceTv = tvUnitPrice;
    this.yunNameTv = tvYunName;
    this.yunNumTv = tvYunNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActBuyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBuyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; a given parent still supplies layout params, and attaching is done
    // by hand afterwards.
    View root = inflater.inflate(R.layout.act_buy_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBuyDeviceLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_pay;
      RTextView payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      ImageView yunIcon = rootView.findViewById(id);
      if (yunIcon == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_balance_price;
      TextView balancePriceTv = rootView.findViewById(id);
      if (balancePriceTv == null) {
        break missingId;
      }

      id = R.id.tv_buy_attention;
      TextView buyAttentionTv = rootView.findViewById(id);
      if (buyAttentionTv == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView totalPriceTv = rootView.findViewById(id);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView unitPriceTv = rootView.findViewById(id);
      if (unitPriceTv == null) {
        break missingId;
      }

      id = R.id.tv_yun_name;
      TextView yunNameTv = rootView.findViewById(id);
      if (yunNameTv == null) {
        break missingId;
      }

      id = R.id.tv_yun_num;
      TextView yunNumTv = rootView.findViewById(id);
      if (yunNumTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActBuyDeviceLayoutBinding((LinearLayout) rootView, payButton, yunIcon, topBar,
          balancePriceTv, buyAttentionTv, totalPriceTv, unitPriceTv, yunNameTv, yunNumTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view, for example tv_unit_price, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
