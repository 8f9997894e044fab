/*
 * Fills BathPhoneActivity's four public view fields from its layout and sends debounced clicks on
 * the add view to onViewClicked; unbind clears the fields and the listener and may run only once.
 */
package com.ld.yunphone.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BathPhoneActivity_ViewBinding implements Unbinder {
    private BathPhoneActivity target;

    private View viewAdd;

    @UiThread
    public BathPhoneActivity_ViewBinding(BathPhoneActivity target) {
        // The decor view is the search root, so the content view must be set before this runs or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BathPhoneActivity_ViewBinding(final BathPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
        target.rcyBath = Utils.findRequiredViewAsType(source, R.id.rcy_bath, "field 'rcyBath'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        // Kept so unbind can remove the click listener.
        viewAdd = view;
        // The debouncing listener filters taps that repeat in quick succession before passing one
        // on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BathPhoneActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.rcyBath = null;
        target.refresh = null;
        target.add = null;

        // Removing the listener drops the reference to the activity it captured through target.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
