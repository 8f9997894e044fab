/*
 * Connects PreViewActivity to its layout. Eleven views are written into the activity's fields, and
 * eleven clickable views send their clicks to target.onViewClicked with the tapped view. Each
 * click listener is a DebouncingOnClickListener, which ignores further clicks until its posted
 * re-enable has run, so a fast double tap is handled once. The private View fields keep every
 * clickable view, including the seven that have no field on the activity, so that unbind can
 * remove their listeners. unbind also nulls the activity's fields and throws when called a second
 * time.
 */
package com.ld.yunphone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;

public class PreViewActivity_ViewBinding implements Unbinder {
    private PreViewActivity target;

    /**
     * Holds one entry per view that got a click listener; unbind relies on every one being
     * non-null.
     */
    private View backView;
    private View imgView;
    private View renewView;
    private View manageView;
    private View screenshotView;
    private View changeNameView;
    private View intoDeviceView;
    private View restartView;
    private View resetView;
    private View replaceDeviceView;
    private View refreshView;

    @UiThread
    public PreViewActivity_ViewBinding(PreViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreViewActivity_ViewBinding(final PreViewActivity target, View source) {
        this.target = target;

        View view;
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", RelativeLayout.class);
        // The description goes into the exception thrown when R.id.back is absent from source, and
        // it names both the field and the click method bound to this view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks the view already found against ImageView and throws if it is another
        // type, so no second lookup is needed.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All listeners call the same method, so onViewClicked must tell the views apart
                // by their id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only assigned and get no listener, so unbind just nulls their fields.
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", RTextView.class);
        target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.renew, "field 'renew' and method 'onViewClicked'");
        target.renew = Utils.castView(view, R.id.renew, "field 'renew'", TextView.class);
        renewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.img_refresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
        target.refresh_group = Utils.findRequiredViewAsType(source, R.id.refresh_group, "field 'refresh_group'", FrameLayout.class);
        target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_title_tv, "field 'tipTitleTv'", TextView.class);
        target.tipSubTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_subtitle_tv, "field 'tipSubTitleTv'", TextView.class);
        // The manage view is looked up only for its click; the activity gets no field for it, so
        // manageView is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.manage, "method 'onViewClicked'");
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screenshot, "method 'onViewClicked'");
        screenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_name, "method 'onViewClicked'");
        changeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.into_device, "method 'onViewClicked'");
        intoDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.restart, "method 'onViewClicked'");
        restartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.replace_device, "method 'onViewClicked'");
        replaceDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the other click-only views, refresh is required, and a layout without it makes the
        // constructor throw.
        view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
        refreshView = view;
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
        PreViewActivity target = this.target;
        // target doubles as the bound flag: once it is nulled, a further unbind fails here before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;
        target.back = null;
        target.img = null;
        target.deviceName = null;
        target.deviceId = null;
        target.time = null;
        target.renew = null;
        target.img_refresh = null;
        target.refresh_group = null;
        target.tipTitleTv = null;
        target.tipSubTitleTv = null;

        // Removing each listener drops the reference to the activity that the view held through
        // its anonymous listener.
        backView.setOnClickListener(null);
        backView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        renewView.setOnClickListener(null);
        renewView = null;
        manageView.setOnClickListener(null);
        manageView = null;
        screenshotView.setOnClickListener(null);
        screenshotView = null;
        changeNameView.setOnClickListener(null);
        changeNameView = null;
        intoDeviceView.setOnClickListener(null);
        intoDeviceView = null;
        restartView.setOnClickListener(null);
        restartView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        replaceDeviceView.setOnClickListener(null);
        replaceDeviceView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
