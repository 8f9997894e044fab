/*
 * Binds the splash screen's three views to SplashActivity's fields and sends their clicks to
 * onViewClicked, then undoes all of it in unbind.
 */
package com.brireria.cloudphonenet.ui.activity.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view7f090262;

  private View view7f0902f9;

  private View view7f090200;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so
    // each of the three views must exist.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view7f090262 = view;
    // The debouncing listener drops further taps on these views until the main thread has handled
    // the first, so one quick double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.di, "field 'di' and method 'onViewClicked'");
    target.di = Utils.castView(view, R.id.di, "field 'di'", ImageView.class);
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", RTextView.class);
    view7f090200 = view;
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
    SplashActivity target = this.target;
    // A second unbind throws; the target is cleared first so this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.di = null;
    // Nulling time is what lets the splash countdown see a null view and stop.
    target.time = null;

    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
  }
}
