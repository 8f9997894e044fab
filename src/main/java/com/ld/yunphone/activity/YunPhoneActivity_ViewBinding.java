/*
 * Finds the activity's views in a root view and stores them in the activity's fields. It also
 * sends taps on seven buttons to the activity's single onViewClicked method, through debouncing
 * listeners. The clickable views are kept in this object, so unbind can later detach their
 * listeners and clear every field it set. unbind may run only once; a second call throws.
 */
package com.ld.yunphone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.yunphone.R;
import com.ld.yunphone.view.DragFloatActionButton;

public class YunPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  private YunPhoneActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can remove their
   * listeners. The three right_* views have no activity field at all, so this object is the only
   * place that keeps them.
   */
  private View menuView;

  private View homeView;

  private View backView;

  private View manageView;

  private View rightMenuView;

  private View rightHomeView;

  private View rightBackView;

  @UiThread
  public YunPhoneActivity_ViewBinding(YunPhoneActivity target) {
    // Searches the window's decor view, so every id looked up below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunPhoneActivity_ViewBinding(final YunPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a field is never silently left null.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SurfaceViewRenderer.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageButton.class);
    menuView = view;
    // All seven clickable views call the same onViewClicked, which has to branch on the view id.
    // The debouncing listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", ImageButton.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onViewClicked'");
    target.manage = Utils.castView(view, R.id.manage, "field 'manage'", DragFloatActionButton.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.loadingStatus = Utils.findRequiredViewAsType(source, R.id.loadingStatus, "field 'loadingStatus'", LinearLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'etText'", EditText.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.rightView, "field 'rightView'", LinearLayout.class);
    // right_menu, right_home and right_back are bound only for clicks; the activity receives no
    // field for them.
    view = Utils.findRequiredView(source, R.id.right_menu, "method 'onViewClicked'");
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_home, "method 'onViewClicked'");
    rightHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_back, "method 'onViewClicked'");
    rightBackView = view;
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
    YunPhoneActivity target = this.target;
    // Reading target into a local and clearing the field first makes any later call fail here,
    // before anything is nulled a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.menu = null;
    target.home = null;
    target.back = null;
    target.bottomView = null;
    target.manage = null;
    target.tip = null;
    target.loadingStatus = null;
    target.etText = null;
    target.rightView = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    menuView.setOnClickListener(null);
    menuView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    backView.setOnClickListener(null);
    backView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    rightHomeView.setOnClickListener(null);
    rightHomeView = null;
    rightBackView.setOnClickListener(null);
    rightBackView = null;
  }
}
