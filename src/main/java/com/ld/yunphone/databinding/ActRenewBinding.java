/*
 * Gives typed access to the act_renew layout's top bar, RecyclerView and three TextViews. The
 * inflate overloads build the layout and pass its root to bind. bind resolves the five child ids
 * in turn and builds the holder only if all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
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

public final class ActRenewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView rcyMeal;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final TopBarLayout topBar;

  private ActRenewBinding(@NonNull LinearLayout rootView, @NonNull TextView pay,
      @NonNull TextView price, @NonNull RecyclerView rcyMeal, @NonNull TextView selectNum,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.pay = pay;
    this.price = price;
    this.rcyMeal = rcyMeal;
    this.selectNum = selectNum;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still gives the root layout params for that
    // parent type, and the returned view stays the layout root that bind expects. addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.act_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not looked up by id but cast to LinearLayout when the holder is built. So a root
   * of a different type throws ClassCastException only after all five lookups have succeeded.
   */
  @NonNull
  public static ActRenewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.pay;
      TextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rcy_meal;
      RecyclerView rcyMeal = rootView.findViewById(id);
      if (rcyMeal == null) {
        break missingId;
      }

      id = R.id.select_num;
      TextView selectNum = rootView.findViewById(id);
      if (selectNum == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ActRenewBinding((LinearLayout) rootView, pay, price, rcyMeal, selectNum, topBar);
    }
    // id still holds the value set just before the failing lookup. For example, it is
    // R.id.rcy_meal when pay and price were found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
