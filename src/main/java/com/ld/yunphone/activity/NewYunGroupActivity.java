/*
 * Lists the user's groups in a pull-to-refresh list, creates a group from a name typed into a
 * dialog, and opens a batch screen for the tapped group. Every reload goes through
 * loadGroupList(""). The observer set in bindViews turns the result into adapter data through
 * showGroups, or into the empty layout. A successful or empty save answer runs
 * handleResultCode(0), which posts bus code 21 and reloads, and bus codes 17 and 10 also trigger a
 * reload. The id read from the intent into pageId is checked against each loaded list, and code 11
 * with payload 4 is posted when no group carries it.
 */
package com.ld.yunphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.bean.GroupRsps;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.adapter.NewGroupListAdapter;
import com.ld.yunphone.view.CustomEditTextDialog;
import com.ld.yunphone.viewmodel.NewYunGroupViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.event.EventBus;
import app.util.ext.ToastUtils;
import app.device.util.ActivityNavigator;
import network.observer.StateLiveDataHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class NewYunGroupActivity extends BaseActivity<NewYunGroupViewModel> {
    /**
     * Holds the group id passed by the caller, or 0 when the extra is absent; showGroups compares
     * it with each loaded group id.
     */
    private int pageId;

    @BindView(R2.id.rcy_group)
    public RecyclerView rcyGroup;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Created in initView; the live-data callbacks and the item click handler read and replace its
     * data.
     */
    public NewGroupListAdapter groupAdapter;
    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;

    /**
     * The event payload is ignored; any code-17 event just reloads the full list.
     */
    private void onDevicesChanged(Object event) throws Exception {
        getViewModel().loadGroupList("");
    }

    private void onGroupsChanged(Object event) throws Exception {
        getViewModel().loadGroupList("");
    }

    /**
     * position indexes the adapter's current list, so it matches what the last setNewData
     * installed; the group's id and name are passed on to the next screen.
     */
    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<GroupRsps.DataBean> data = groupAdapter.getData();
        ActivityNavigator.startBathPhone(this, data.get(position).getId(), data.get(position).getGroupName());
    }

    /**
     * The spinner stops in the list observer's onComplete, or earlier in showGroups when the
     * result is not null.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        getViewModel().loadGroupList("");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Failures and errors only toast, and an empty result clears the list and shows the shared
        // empty layout. onComplete hides the dialog that initData opened and ends a pull-to-refresh.
        getViewModel().getGroupListLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<GroupRsps.DataBean>>() {
            @Override
            public void onFailed(Integer code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onEmpty() {
                groupAdapter.setNewData(null);
                groupAdapter.setEmptyView(R.layout.item_empty_common,rcyGroup);
            }

            @Override
            public void onSuccess(List<GroupRsps.DataBean> dataBeans) {
                showGroups(dataBeans);
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
                refresh.finishRefresh();
            }
        });
        // An empty save response and a successful one both count as success and lead to the same
        // handleResultCode(0) reload.
        getViewModel().getGroupSaveLiveData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {
            @Override
            public void onEmpty() {
                handleResultCode( 0);
            }

            @Override
            public void onSuccess(Object o) {
                handleResultCode(0);
            }

            @Override
            public void onFailed(Integer code, String message) {
                StateLiveDataHelper.showErrorMessage(this,code, message);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this,e);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
        // Both bus subscriptions are handed to addDisposable like any other subscription the base
        // class tracks.
        subscribeEvents();
    }
    /**
     * Callers here pass only 0, which posts code 21 with payload 0 and reloads the list. Any other
     * code finishes the activity only if it equals the view model's success code.
     */
    public void handleResultCode(int code) {
        if (code == 0) {
            EventBus.getInstance().postEvent(21, 0);
            getViewModel().loadGroupList("");
        } else {
            if (code == getViewModel().getSuccessCode()) {
                finish();
            }
        }
    }


    /**
     * A null list is ignored. Otherwise the list replaces the adapter data and is scanned for
     * pageId. For example, with pageId 5 and ids 3 and 7 nothing matches, so code 11 with payload
     * 4 is posted, while a list holding id 5 returns before posting.
     */
    public void showGroups(List<GroupRsps.DataBean> groups) {
        if (groups != null) {
            refresh.finishRefresh();
            groupAdapter.setNewData(groups);
            for (GroupRsps.DataBean dataBean : groups) {
                if (dataBean.getId() == pageId) {
                    return;
                }
            }
            EventBus.getInstance().postEvent(11, 4);
        }
    }

    @Override
    public void initData() {
        // The dialog opened here closes in the group-list observer's onComplete.
        showLoadingDialog("");
        getViewModel().loadGroupList("");
    }

    public void subscribeEvents() {
        addDisposable(EventBus.subscriberForCode(17).onNext(event -> onDevicesChanged(event)).subscribe());
        addDisposable(EventBus.subscriberForCode(10).onNext(event -> onGroupsChanged(event)).subscribe());
    }

    @Override
    public void initStatusBar() {
        Intent intent = getIntent();
        if (intent != null) {
            // The Home screen's selected group id arrives as a String.
            String id = intent.getStringExtra("skip_key_page_id");
            // Integer.parseInt throws NumberFormatException if the extra is not a decimal integer.
            pageId = id == null ? 0 : Integer.parseInt(id);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_yun_group;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        topBar.setTitleText(getString(R.string.group_manage));
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.setRightText(getString(R.string.new_group)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomEditTextDialog dialog = new CustomEditTextDialog(NewYunGroupActivity.this);
                dialog.setHintText(getString(R.string.input_group_name));
                dialog.setTitleText(getString(R.string.new_group));
                dialog.show();

                // An empty name keeps the dialog open and shows a toast. A non-empty name closes
                // the dialog and starts the save, whose result reaches the save observer in
                // bindViews.
                dialog.setSureListener(content -> {
                    if (TextUtils.isEmpty(content)) {
                        showToast(getString(R.string.toast_input_name));
                    } else {
                        dialog.dismiss();
                        getViewModel().saveGroup(content);

                    }

                });
            }
        });
        // The list callbacks use this adapter without a null check, so onEmpty and showGroups
        // depend on it being set here.
        groupAdapter = new NewGroupListAdapter();
        rcyGroup.setLayoutManager(new LinearLayoutManager(this));
        rcyGroup.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> onGroupItemClick(adapter,view,position));
        refresh.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
    }

    @Override
    @Nullable
    public View getToolbar() {
        return this.topBar;
    }

}
