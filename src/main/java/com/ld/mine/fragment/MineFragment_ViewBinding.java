/*
 * Connects a MineFragment to its inflated view. The constructor looks up five views by id and
 * writes them into the fragment's public fields. It then attaches a debounced click listener to
 * six rows, and each listener calls onViewClicked. Each clickable row is kept in its own field so
 * that unbind can detach its listener and drop the reference. unbind may run once per instance,
 * and it nulls the fragment's view fields, so the fragment must not use them after that.
 */
package com.ld.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MineFragment target;

  private View viewRlHead;

  private View viewRlMyDevice;

  private View viewRlMyPay;

  private View viewRlSetting;

  private View viewRlWallet;

  private View viewFlMessage;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.iconHeader = Utils.findRequiredViewAsType(source, R.id.icon_header, "field 'iconHeader'", RImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.copyIv = Utils.findRequiredViewAsType(source, R.id.copy_iv, "field 'copyIv'", ImageView.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'messageIv'", ImageView.class);
    // Each row listener passes the clicked view itself, so onViewClicked tells the rows apart by
    // view.getId().
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    viewRlHead = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on this or any other debounced view
    // that arrive before its re-enable runnable, posted to the main thread, has run. A fast double
    // tap therefore opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_device, "method 'onViewClicked'");
    viewRlMyDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_pay, "method 'onViewClicked'");
    viewRlMyPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    viewRlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'");
    viewFlMessage = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of running again on a cleared instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy.
    target.iconHeader = null;
    target.account = null;
    target.tvPhone = null;
    target.copyIv = null;
    target.messageIv = null;

    // Listeners are removed before each reference is dropped. The anonymous listeners hold target,
    // so leaving them in place would keep the fragment reachable from these views.
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
    viewRlMyDevice.setOnClickListener(null);
    viewRlMyDevice = null;
    viewRlMyPay.setOnClickListener(null);
    viewRlMyPay = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;
    viewFlMessage.setOnClickListener(null);
    viewFlMessage = null;
  }
}
