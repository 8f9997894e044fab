/*
 * Finds the activity's top bar, list and refresh layout by id and stores them in its public
 * fields, then clears them again on unbind. If a view is missing or has the wrong type, the lookup
 * throws and names the field in the message.
 */
package com.ld.yunphone.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChangeGroupActivity_ViewBinding implements Unbinder {
  private ChangeGroupActivity target;

  @UiThread
  public ChangeGroupActivity_ViewBinding(ChangeGroupActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGroupActivity_ViewBinding(ChangeGroupActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.rcyChange = Utils.findRequiredViewAsType(source, R.id.rcy_change, "field 'rcyChange'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeGroupActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rcyChange = null;
    target.refresh = null;
  }
}
