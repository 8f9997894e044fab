/*
 * Binds the pay screen's views into fields of YunPhonePayActivity and sends taps on the pay and
 * more views to the activity's onViewClicked. The constructor looks up each view by id under the
 * source view and casts it to the field's type. unbind nulls those same fields and detaches the
 * two click listeners. The constructor must run before unbind, and unbind may run only once per
 * binding.
 */
package com.ld.yunphone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.ld.yunphone.view.AdderView;

public class YunPhonePayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here marks the bindings as already
     * cleared.
     */
    private YunPhonePayActivity target;

    /**
     * Holds the view that got a click listener, so unbind can detach it after the activity's own
     * field has been nulled.
     */
    private View payView;
    private View moreView;

    @UiThread
    public YunPhonePayActivity_ViewBinding(YunPhonePayActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YunPhonePayActivity_ViewBinding(final YunPhonePayActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.tv_hd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tv_hd'", TextView.class);
        target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
        target.tv_memory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tv_memory'", TextView.class);
        target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_root = Utils.findRequiredViewAsType(source, R.id.tv_root, "field 'tv_root'", TextView.class);
        target.tv_shake = Utils.findRequiredViewAsType(source, R.id.tv_shake, "field 'tv_shake'", TextView.class);
        target.rcyMeal = Utils.findRequiredViewAsType(source, R.id.rcy_meal, "field 'rcyMeal'", RecyclerView.class);
        target.adderView = Utils.findRequiredViewAsType(source, R.id.adder_view, "field 'adderView'", AdderView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        View view;
        // pay needs both a field and a listener, so the view is looked up once, cast for the field
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
        payView = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // pay and more share one handler; the activity tells them apart by the view passed
                // in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", FrameLayout.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
        target.tvServerLocation = Utils.findRequiredViewAsType(source, R.id.tv_server_location, "field 'tvServerLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YunPhonePayActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call is caught by the check above.
        this.target = null;

        target.rg_type = null;
        target.description = null;
        target.tv_hd = null;
        target.tv_system = null;
        target.tv_memory = null;
        target.tv_new = null;
        target.tv_location = null;
        target.tv_root = null;
        target.tv_shake = null;
        target.rcyMeal = null;
        target.adderView = null;
        target.price = null;
        target.pay = null;
        target.more = null;
        target.tvMore = null;
        target.topBar = null;
        target.tvServerLocation = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity through the
        // views.
        payView.setOnClickListener(null);
        payView = null;
        moreView.setOnClickListener(null);
        moreView = null;

    }
}
