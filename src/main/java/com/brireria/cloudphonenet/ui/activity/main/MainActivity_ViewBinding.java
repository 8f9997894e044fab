/*
 * Binds MainActivity's pager and bottom bar with ButterKnife by looking up required views in the
 * decor view or a given source. unbind sets both fields back to null and throws if called twice.
 * No click listeners are attached.
 */
package com.brireria.cloudphonenet.ui.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireria.cloudphonenet.R;
import com.brireria.cloudphonenet.ui.view.BottomGroupBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.activity_main_bootomBar, "field 'mBottomBar'", BottomGroupBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomBar = null;
  }
}
