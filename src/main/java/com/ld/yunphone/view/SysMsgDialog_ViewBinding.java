/*
 * Assigns the dialog's three @BindView fields by finding each id under a source view, and clears
 * them again on unbind. findRequiredViewAsType throws if a view is missing or has a different
 * type.
 */
package com.ld.yunphone.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.yunphone.R;

public class SysMsgDialog_ViewBinding implements Unbinder {
  private SysMsgDialog target;

  @UiThread
  public SysMsgDialog_ViewBinding(SysMsgDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMsgDialog_ViewBinding(SysMsgDialog target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_see = null;
    target.iv_close = null;
  }
}
