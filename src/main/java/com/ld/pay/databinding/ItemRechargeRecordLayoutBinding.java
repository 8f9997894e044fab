/*
 * Wraps one recharge record row from item_recharge_record_layout, with typed fields for its order
 * id, price, type, time and tip texts and for an indicator view. inflate hands the inflated root
 * to bind, which looks up the six views in a fixed order and throws on the first absent id, so no
 * instance is built with a missing view. RechargeRecordAdapter uses the same layout and ids, but
 * it fills rows through its view holder by id, not through these fields.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class ItemRechargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView rechargeTypeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Typed as a plain View, so the layout may use any view class for view_indicator.
   */
  @NonNull
  public final View indicatorView;

  /**
   * The argument order follows the lookup order in bind.
   */
  private ItemRechargeRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOrderId, @NonNull TextView tvPrice, @NonNull TextView tvRechargeType,
      @NonNull TextView tvTime, @NonNull TextView tvTip, @NonNull View viewIndicator) {
    this.root = rootView;
    this.orderIdTv = tvOrderId;
    this.priceTv = tvPrice;
    this.rechargeTypeTv = tvRechargeType;
    this.timeTv = tvTime;
    this.tipTv = tvTip;
    this.indicatorView = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the returned view; a given parent only supplies layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_recharge_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRecordLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tv_order_id;
      TextView orderIdTv = rootView.findViewById(id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tv_recharge_type;
      TextView rechargeTypeTv = rootView.findViewById(id);
      if (rechargeTypeTv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is any other type throws
      // ClassCastException.
      return new ItemRechargeRecordLayoutBinding((ConstraintLayout) rootView, orderIdTv, priceTv,
          rechargeTypeTv, timeTv, tipTv, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
