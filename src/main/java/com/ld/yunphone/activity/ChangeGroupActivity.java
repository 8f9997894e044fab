/*
 * Shows the groups in a pull-to-refresh list and moves devices into the group the user picks.
 * initData and each pull-to-refresh ask the view model for the group list, and the list observer
 * fills the adapter and ends the refresh. Tapping a row opens a confirm dialog. Confirming sends
 * pageId and the group id to bindYunDevices, and that call's observer posts an event and closes
 * the screen.
 */
package com.ld.yunphone.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.bean.GroupRsps;
import com.ld.common.ui.SelectDialog;
import com.ld.common.ui.itemdecoration.OneTopItemMarginDecoration;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.adapter.ChangeGroupAdapter;
import com.ld.yunphone.viewmodel.NewYunGroupViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.event.EventBus;
import app.common.util.ScreenUtils;

import java.util.List;

public class ChangeGroupActivity extends BaseActivity<NewYunGroupViewModel> {


    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;
    @BindView(R2.id.rcy_change)
    public RecyclerView rcyChange;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Read from the intent extra "skip_key_page_id" in initStatusBar and passed unchanged as the
     * first argument of bindYunDevices; it is null when the extra is absent.
     */
    private String pageId;
    private ChangeGroupAdapter groupAdapter;

    @Override
    public void initObserver() {
        // A null list leaves the adapter's current rows in place, and onComplete ends the
        // pull-to-refresh animation whatever the result.
        getViewModel().getGroupListLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<GroupRsps.DataBean>>() {
            @Override
            public void onSuccess(List<GroupRsps.DataBean> data) {
                if (null != data) {
                    groupAdapter.setNewData(data);
                }
            }

            @Override
            public void onComplete() {
                refresh.finishRefresh();
            }
        });
        // An empty response and a successful one both count as success, so each reaches
        // onChangeResult with code 0; failures and errors get no handling here.
        getViewModel().getGroupYunDevicesLiveData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {
            @Override
            public void onEmpty() {
                onChangeResult(0,"");
            }
            @Override
            public void onSuccess(Object data) {
                onChangeResult(0,"");
            }
        });

    }

    /**
     * Code 0 posts event 10 with value 0 on the app event bus and closes the screen; any other
     * code only shows message as a toast. Within this class it is only called with 0.
     */
    public void onChangeResult(int resultCode, String message) {
        if (resultCode == 0) {
            EventBus.getInstance().postEvent(10, 0);
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    public void initData() {
        // The refresh listener in initView sends the same request with the same empty argument.
        getViewModel().loadGroupList("");
    }

    @Override
    public void initStatusBar() {
        if (getIntent() != null) {
            pageId = getIntent().getStringExtra("skip_key_page_id");

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_change_group;
    }

    @Override
    public void initView(Bundle bundle) {
        topBar.setTitle((getString(R.string.change_group)));
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeGroupActivity.this.onBackPressed();
            }


        });

        rcyChange.addItemDecoration(new OneTopItemMarginDecoration(ScreenUtils.dp2px(this, 10)));
        rcyChange.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChangeGroupAdapter();
        rcyChange.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> onGroupItemClick(adapter, view, position));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getViewModel().loadGroupList("");
            }
        });
    }

    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row object from the adapter's list is marked checked, and its id and name feed the
        // dialog; the flag is set even when the activity is finishing and no dialog follows.
        GroupRsps.DataBean item = groupAdapter.getData().get(position);
        item.check = true;
        if (isFinishing()) {
            return;
        }
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.setContent(getString(R.string.tip));
        // The group name fills the placeholder of the content_change_group string, so the title
        // names the target group.
        selectDialog.setTitle(String.format(getString(R.string.content_change_group), item.getGroupName()));
        selectDialog.setRightButtonText(getString(R.string.confirm));
        selectDialog.setLeftButtonText(getString(R.string.cancel));
        selectDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, and the screen stays open until the
                // devices observer in initObserver reports the result.
                selectDialog.dismiss();
                getViewModel().bindYunDevices(pageId, item.getId());
            }
        });
        selectDialog.show(getSupportFragmentManager(), getActivityName());
    }

    @Nullable
    @Override
    public View getToolbar() {
        return topBar;
    }
}
