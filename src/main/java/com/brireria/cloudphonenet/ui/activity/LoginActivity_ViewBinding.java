/*
 * Binds LoginActivity's views with ButterKnife. The constructor looks up the required views in the
 * source view and assigns them to the activity's public fields. It also gives the two text views
 * debouncing click listeners that call onViewClicked. unbind reverses all of this and throws if
 * called a second time.
 */
package com.brireria.cloudphonenet.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RCheckBox;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginUserView;

  private View loginPrivacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity's window decor view is the default source for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups fail when the id is absent from the source or the view is of
    // another type.
    target.google_login_ll = Utils.findRequiredViewAsType(source, R.id.google_login_ll, "field 'google_login_ll'", LinearLayout.class);
    target.fackbook_login_ll = Utils.findRequiredViewAsType(source, R.id.fackbook_login_ll, "field 'fackbook_login_ll'", LinearLayout.class);
    target.login_agree_cb = Utils.findRequiredViewAsType(source, R.id.login_agree_cb, "field 'login_agree_cb'", RCheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_user_tv, "method 'onViewClicked'");
    loginUserView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacy_tv, "method 'onViewClicked'");
    loginPrivacyView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.google_login_ll = null;
    target.fackbook_login_ll = null;
    target.login_agree_cb = null;

    // Listeners are removed so the views no longer point back at the activity.
    loginUserView.setOnClickListener(null);
    loginUserView = null;
    loginPrivacyView.setOnClickListener(null);
    loginPrivacyView = null;
  }
}
