/*
 * Fills the CustomEditTextDialog's title, edit text and button fields from a view tree, and clears
 * them again in unbind, which may run only once; no click handlers are attached here.
 */
package com.ld.yunphone.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.yunphone.R;
import com.ruffian.library.widget.REditText;

public class CustomEditTextDialog_ViewBinding implements Unbinder {
  private CustomEditTextDialog target;

  @UiThread
  public CustomEditTextDialog_ViewBinding(CustomEditTextDialog target) {
    // Without an explicit source, the dialog's window decor view is searched, since it holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomEditTextDialog_ViewBinding(CustomEditTextDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", REditText.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_cancle, "field 'btnCancle'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_sure, "field 'btnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEditTextDialog target = this.target;
    // A second unbind finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editText = null;
    target.btnCancle = null;
    target.btnSure = null;
  }
}
