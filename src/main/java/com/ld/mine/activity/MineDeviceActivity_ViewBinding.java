/*
 * Butter Knife binder for MineDeviceActivity. The constructor finds the search box, device list
 * and top bar in the given view, or in the window's decor view, and assigns them to the activity's
 * fields. unbind sets those fields back to null.
 */
package com.ld.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.REditText;

public class MineDeviceActivity_ViewBinding implements Unbinder {
  private MineDeviceActivity target;

  @UiThread
  public MineDeviceActivity_ViewBinding(MineDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDeviceActivity_ViewBinding(MineDeviceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", REditText.class);
    target.rcyDevice = Utils.findRequiredViewAsType(source, R.id.rcy_device, "field 'rcyDevice'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDeviceActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.rcyDevice = null;
    target.topBar = null;
  }
}
