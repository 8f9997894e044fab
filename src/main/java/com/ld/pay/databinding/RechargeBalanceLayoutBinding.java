/*
 * Wraps the recharge_balance_layout layout and gives typed access to a type icon, a list, a
 * balance text and a pay text. inflate builds the layout and passes the root to bind, which checks
 * four ids in order and throws on the first absent one, so an instance always has all four views.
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

import com.ld.pay.R;

public final class RechargeBalanceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView payTv;

  /**
   * The parameter names keep the layout's ids while the fields use renamed forms; for example,
   * tvBanlance is stored as balanceTv.
   */
  private RechargeBalanceLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull RecyclerView recycleView, @NonNull TextView tvBanlance, @NonNull TextView tvPay) {
    this.root = rootView;
    this.ivType = ivType;
    this.recyclerView = recycleView;
    this.balanceTv = tvBanlance;
    this.payTv = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargeBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns this layout's root for bind, and the parent
    // only supplies layout params; the addView below attaches when asked.
    View root = inflater.inflate(R.layout.recharge_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeBalanceLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      // The id recycleView differs in case from the recycleview used by other bindings, so the two
      // are separate ids.
      id = R.id.recycleView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_banlance;
      TextView balanceTv = rootView.findViewById(id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payTv = rootView.findViewById(id);
      if (payTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RechargeBalanceLayoutBinding((LinearLayout) rootView, ivType, recyclerView,
          balanceTv, payTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
