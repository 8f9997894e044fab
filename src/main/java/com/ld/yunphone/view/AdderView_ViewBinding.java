/*
 * Routes clicks on the minus and plus buttons to AdderView.onViewClicked, which steps the value
 * just as the view's own onClick does. A view holds one click listener, so binding replaces the
 * listener the constructor set. unbind detaches both listeners and may run only once.
 */
package com.ld.yunphone.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.yunphone.R;

public class AdderView_ViewBinding implements Unbinder {
  private AdderView target;

  private View reduceClickView;

  private View addClickView;

  @UiThread
  public AdderView_ViewBinding(AdderView target) {
    // The view is its own source, since the buttons are its children.
    this(target, target);
  }

  @UiThread
  public AdderView_ViewBinding(final AdderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'onViewClicked'");
    reduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addClickView = view;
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
    // A second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
        reduceClickView.setOnClickListener(null);
        reduceClickView = null;
        addClickView.setOnClickListener(null);
        addClickView = null;
  }
}
