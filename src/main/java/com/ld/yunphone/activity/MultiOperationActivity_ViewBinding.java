/*
 * Binds MultiOperationActivity's views by id into its public fields and routes clicks on the
 * reset, reboot and select-all views to onViewClicked. Each clickable view is also kept in a
 * private field so unbind can remove its listener after clearing the activity's fields. If a view
 * is missing or has the wrong type, the lookup throws and names the field.
 */
package com.ld.yunphone.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MultiOperationActivity_ViewBinding implements Unbinder {
  private MultiOperationActivity target;

  /**
   * Holds the reset view; the next two fields hold the reboot and select-all views, kept only so
   * unbind can detach their listeners.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public MultiOperationActivity_ViewBinding(MultiOperationActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiOperationActivity_ViewBinding(final MultiOperationActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_phone_list, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The view is first looked up as a plain View, so the same reference can take the listener and
    // be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'onViewClicked'");
    target.bt_reset = Utils.castView(view, R.id.bt_reset, "field 'bt_reset'", RTextView.class);
    viewSource = view;
    // The debouncing listener drops rapid repeat clicks and forwards the view to onViewClicked,
    // which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_renew is bound but gets no click listener here.
    target.bt_renew = Utils.findRequiredViewAsType(source, R.id.bt_renew, "field 'bt_renew'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reboot, "field 'bt_reboot' and method 'onViewClicked'");
    target.bt_reboot = Utils.castView(view, R.id.bt_reboot, "field 'bt_reboot'", RTextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'onViewClicked'");
    target.cb_all = Utils.castView(view, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    viewSource3 = view;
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
    MultiOperationActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.bt_reset = null;
    target.bt_renew = null;
    target.bt_reboot = null;
    target.cb_all = null;

    // The listeners capture the activity, so removing them stops the views from holding it after
    // unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
