/*
 * Binds the item_recharge_record layout: a LinearLayout root with a RelativeLayout and six
 * TextViews. The inflate methods create the view and pass it to bind, which can also be called on
 * an existing view. bind resolves all seven children before building the instance, so a partly
 * bound object never exists. A missing child ends in a NullPointerException that names its id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.mine.R;

public final class ItemRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Takes rlTime before the text views, in the same order bind looks them up. Each tv-prefixed
   * parameter goes into a field without the prefix, e.g. tvAmount into amount.
   */
  private ItemRechargeRecordBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTime,
      @NonNull TextView tvAmount, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvOrderId, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rlTime = rlTime;
    this.amount = tvAmount;
    this.name = tvName;
    this.number = tvNumber;
    this.orderId = tvOrderId;
    this.time = tvTime;
    this.type = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The seven lookups run in a fixed order, and each sets id before its lookup so that a break
    // carries the id that failed. With tv_orderId missing, the first four lookups pass and the
    // exception names tv_orderId; tv_time and tv_type are never tried.
    missingId: {
      id = R.id.rl_time;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with rlTime first, not the field order. The root
      // must be a LinearLayout for the cast.
      return new ItemRechargeRecordBinding((LinearLayout) rootView, rlTime, amount, name, number,
          orderId, time, type);
    }
    // getResourceName turns the failed int id back into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
