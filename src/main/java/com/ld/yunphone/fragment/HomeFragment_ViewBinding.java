/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view in
 * source and stores it in the fragment's fields. Clicks on the buy, menu, tv_refresh and ll_tab
 * views all go to the fragment's single onViewClicked handler, which tells them apart by the view
 * passed in. The four clicked views are also kept here so that unbind can detach their listeners
 * and clear the fragment fields, and unbind may run only once.
 */
package com.ld.yunphone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private HomeFragment target;

  private View buyView;

  private View menuView;

  private View tv_refreshView;

  private View llTabView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is missing from source, and
    // castView checks the type; the same view stays in view so a click listener can be attached
    // below.
    target.buy = Utils.castView(view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'"), R.id.buy, "field 'buy'", RTextView.class);
    buyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tadNum = Utils.findRequiredViewAsType(source, R.id.tad_num, "field 'tadNum'", TextView.class);
    target.menu = Utils.castView(view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'"), R.id.menu, "field 'menu'", RTextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_refresh = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onViewClicked'"), R.id.tv_refresh, "field 'tv_refresh'", RTextView.class);
    tv_refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pickerPhone = Utils.findRequiredViewAsType(source, R.id.picker_phone, "field 'pickerPhone'", DiscreteScrollView.class);
    target.rcyPhone = Utils.findRequiredViewAsType(source, R.id.rcy_phone, "field 'rcyPhone'", RecyclerView.class);
    target.dropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropdown'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // ll_tab has no field on the fragment and is looked up only to receive clicks, so llTabView is
    // the only handle unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_tab, "method 'onViewClicked'");
    llTabView = view;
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
    HomeFragment target = this.target;
    // this.target is cleared before the fields, so a repeated unbind throws here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buy = null;
    target.tadNum = null;
    target.menu = null;
    target.tv_refresh = null;
    target.pickerPhone = null;
    target.rcyPhone = null;
    target.dropdown = null;
    target.root = null;
    target.refresh = null;

    // Listeners are removed through the views kept in this binding, because the fragment fields
    // were set to null just above.
    buyView.setOnClickListener(null);
    buyView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    tv_refreshView.setOnClickListener(null);
    tv_refreshView = null;
    llTabView.setOnClickListener(null);
    llTabView = null;
  }
}
