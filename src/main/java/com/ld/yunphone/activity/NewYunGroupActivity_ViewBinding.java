/*
 * Looks up the recycler view, refresh layout and top bar by id and writes them into the activity's
 * public fields; unbind sets them back to null. The one-argument constructor searches the window's
 * decor view, so the activity's content must already be set when it runs. unbind may be called
 * once, and a second call throws.
 */
package com.ld.yunphone.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewYunGroupActivity_ViewBinding implements Unbinder {
    private NewYunGroupActivity target;

    @UiThread
    public NewYunGroupActivity_ViewBinding(NewYunGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewYunGroupActivity_ViewBinding(NewYunGroupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.rcyGroup = Utils.findRequiredViewAsType(source, R.id.rcy_group, "field 'rcyGroup'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewYunGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyGroup = null;
        target.refresh = null;
        target.topBar = null;
    }
}
