/*
 * Connects a RenewActivity instance to the views of its layout, wires the pay button's clicks, and
 * undoes that wiring on unbind. The two-argument constructor finds each required view by id under
 * the given root, casts it to the field's type and stores it on the activity. The one-argument
 * constructor uses the window's decor view as that root. The pay view is also held here, so unbind
 * can remove its listener after the activity fields are nulled.
 */
package com.ld.yunphone.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;

public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  private View viewPay;

  @UiThread
  public RenewActivity_ViewBinding(RenewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.rcyMeal = Utils.findRequiredViewAsType(source, R.id.rcy_meal, "field 'rcyMeal'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    viewPay = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a burst of
    // taps on pay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewActivity target = this.target;
    // Clearing target before the fields makes any second unbind call fail here instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rcyMeal = null;
    target.price = null;
    target.pay = null;
    target.selectNum = null;

    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
