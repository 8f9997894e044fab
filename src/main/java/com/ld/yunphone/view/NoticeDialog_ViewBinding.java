/*
 * Fills NoticeDialog's three @BindView fields from a view tree and clears them again on unbind.
 * The one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. Each required lookup fails with a message naming its field if the id is absent.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.ld.yunphone.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.yunphone.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
        target.contentRl = Utils.findRequiredView(source, R.id.content_rl, "field 'contentRl'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.cancel = null;
        target.contentRl = null;
    }
}
