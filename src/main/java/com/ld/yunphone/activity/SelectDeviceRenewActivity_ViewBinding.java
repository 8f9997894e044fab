/*
 * Binds SelectDeviceRenewActivity's fields to views under a root view and routes clicks on the
 * select-all checkbox and the confirm button to its onViewClicked. Each required view is looked up
 * by id and cast to the field's type. The checkbox view is both an activity field and a click
 * source. unbind runs once: it nulls the activity fields and then removes both click listeners.
 */
package com.ld.yunphone.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RCheckBox;

public class SelectDeviceRenewActivity_ViewBinding implements Unbinder {
  private SelectDeviceRenewActivity target;

  private View viewDefaultIp;

  private View viewSure;

  @UiThread
  public SelectDeviceRenewActivity_ViewBinding(SelectDeviceRenewActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeviceRenewActivity_ViewBinding(final SelectDeviceRenewActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.rg_renew = Utils.findRequiredViewAsType(source, R.id.rg_renew, "field 'rg_renew'", RadioGroup.class);
    target.rcyDefault = Utils.findRequiredViewAsType(source, R.id.rcy_default, "field 'rcyDefault'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.default_ip, "field 'ck_defaultIp' and method 'onViewClicked'");
    target.ck_defaultIp = Utils.castView(view, R.id.default_ip, "field 'ck_defaultIp'", RCheckBox.class);
    viewDefaultIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_default_num = Utils.findRequiredViewAsType(source, R.id.tv_default_num, "field 'tv_default_num'", TextView.class);
    // The confirm view has no activity field, so this binding keeps the only reference it needs to
    // detach that listener in unbind.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceRenewActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rg_renew = null;
    target.rcyDefault = null;
    target.ck_defaultIp = null;
    target.tv_default_num = null;

    viewDefaultIp.setOnClickListener(null);
    viewDefaultIp = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
