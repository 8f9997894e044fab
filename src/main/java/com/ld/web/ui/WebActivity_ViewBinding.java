/*
 * Finds WebActivity's top bar, progress bar and container views by resource id and stores them in
 * its fields. unbind clears those fields again and may run only once.
 */
package com.ld.web.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.web.R;
import com.ld.web.view.WebProgress;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity boundActivity;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The window's decor view is the search root, so any view in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    boundActivity = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBarLayout.class);
    target.mWebProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mWebProgress'", WebProgress.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.web_container_ll, "field 'mContainerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = boundActivity;
    // boundActivity is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;
    target.mTopBar = null;
    target.mWebProgress = null;
    target.mContainerLl = null;
  }
}
