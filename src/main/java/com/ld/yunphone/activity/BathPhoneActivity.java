/*
 * Shows the cloud phones in one group, named by the page id and title passed in the launching
 * intent. The user can rename or delete the group, move a single device through a per-row more
 * button, and add devices picked in AddDeviceActivity. The device list pages like the add screen:
 * getYunPhone requests go out from initData, refresh and load-more, and the observed reply lands
 * in updateList. Rename, delete and add-devices each have their own observer, and their success
 * paths meet in onOperationDone; initData also subscribes to bus code 10, which closes the page.
 */
package com.ld.yunphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.adapter.NewBathPhoneAdapter;
import com.ld.yunphone.view.CustomEditTextDialog;
import com.ld.yunphone.viewmodel.BathPhoneViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.device.util.ActivityNavigator;
import app.event.EventBus;
import network.observer.StateLiveDataHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组页
 */
public class BathPhoneActivity extends BaseActivity<BathPhoneViewModel> {

    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;
    @BindView(R2.id.rcy_bath)
    public RecyclerView rcyBath;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.add)
    public TextView add;
    private NewBathPhoneAdapter adapter;
    /**
     * 1-based index of the last page requested; refreshData resets it and loadMoreData advances
     * it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String pageTitle;
    /**
     * Group id from skip_key_page_id, 0 when absent; it filters the device list and is the target
     * of rename, delete and device assignment.
     */
    private int pageId;

    /**
     * Bus handler for code 10; the event payload is ignored.
     */
    private void onDone(Object event) throws Exception {
        finish();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        pageNum = 1;
        getViewModel().getYunPhone(pageSize, pageNum, null, pageId);
    }

    private void loadMoreData() {
        List<PhoneRsp.RecordsBean> data = adapter.getData();
        // Another page is only requested when all earlier pages were full, for example 30 rows at
        // pageNum 3 with pageSize 10. Any other count means the last page was short, so load-more
        // is closed here and no request is sent.
        if (data.size() == pageSize * pageNum) {
            pageNum++;
            getViewModel().getYunPhone(pageSize, pageNum, null, pageId);
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Passing the current pageId as id makes groupSave rename this group; the reply goes to the
     * group-save observer, which finishes the activity.
     */
    private void showRenameDialog(String title, final int id) {
        final CustomEditTextDialog dialog = new CustomEditTextDialog(BathPhoneActivity.this);
        dialog.setHintText(getString(R.string.input_group_name));
        dialog.setTitleText(title);
        if (dialog.isShowing()) {
            return;
        }
        dialog.setSureListener(inputText ->
                {
                    // An empty name keeps the dialog open with a toast; only a non-empty name is
                    // sent, and that also closes the dialog.
                    if (TextUtils.isEmpty(inputText)) {
                        showToast(getString(R.string.toast_input_name));
                    } else {
                        getViewModel().groupSave(inputText, id);
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();

    }

    @Override
    public void initObserver() {

        getViewModel().getYunPhoneLivaData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                // List failures are shown as a toast joining the error code and message, rather
                // than through StateLiveDataHelper as in the other observers.
                showToast(getString(R.string.get_yun_phone_error_code) +
                        "=" + errorCode.intValue() + ";" + errorMsg);
            }

            @Override
            public void onError(Throwable error) {
                showToast(getString(R.string.get_yun_phone_error_code) + error.getMessage());
            }

            @Override
            public void onEmpty() {
                // An empty reply is passed as null, which updateList treats as no rows: a running
                // load-more is closed and the shown list is kept.
                updateList(null);
            }

            @Override
            public void onSuccess(PhoneRsp data) {
                updateList(data);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
                // A failed reply never reaches updateList, so the refresh and a running load-more
                // end here too.
                refresh.finishRefresh();
                if (adapter.isLoading()) {
                    adapter.loadMoreEnd(true);
                }
            }
        });
        getViewModel().getGroupSaveLivaData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {


            @Override
            public void onEmpty() {
                // An empty reply counts as done, the same as onSuccess.
                onOperationDone(0);
            }

            @Override
            public void onSuccess(Object data) {
                onOperationDone(0);
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });

        getViewModel().getGroupDeleteLivaData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {


            @Override
            public void onEmpty() {
                onOperationDone(1);
            }

            @Override
            public void onSuccess(Object data) {
                onOperationDone(1);
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
        getViewModel().getGroupYunDevicesLivaData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {


            @Override
            public void onEmpty() {
                onOperationDone(2);
            }

            @Override
            public void onSuccess(Object data) {
                onOperationDone(2);
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
    }

    @Override
    public void initData() {
        getViewModel().getYunPhone(pageSize, pageNum, null, pageId);
        addDisposable(EventBus.subscriberForCode(10)
                .onNext(event -> onDone(event))
                .subscribe());
    }

    /**
     * @param type 0保存，1删除，2加人
     */
    public void onOperationDone(int type) {
        // Rename (0) and delete (1) close the page; device assignment (2) keeps it open, with the
        // new rows already added by onActivityResult.
        if (type == 0) {
            finish();
        } else if (type == 1) {
            finish();
        }
        // finish only schedules closing, so these events are posted for every type, including the
        // ones that just finished.
        EventBus.getInstance().
                postEvent(17, 0);
        EventBus.getInstance().
                postEvent(21, 0);
    }

    public void updateList(PhoneRsp yunPhone) {
        refresh.finishRefresh();
        // isLoading separates an appended load-more reply from a first load or refresh; yunPhone
        // may be null here when onEmpty fired.
        if (adapter.isLoading()) {
            // A full page keeps load-more open; a short, empty or missing page closes it, for
            // example 4 rows with pageSize 10.
            if (yunPhone != null && yunPhone.records != null && yunPhone.records.size() >= pageSize) {

                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
            if (yunPhone != null && yunPhone.records != null) {
                adapter.addData(yunPhone.records);
            }

        } else if (yunPhone != null) {
            // A refresh that returns no rows leaves the old rows in place, since setNewData is
            // only called with a non-empty list.
            if (yunPhone.records != null && yunPhone.records.size() != 0) {
                adapter.setNewData(yunPhone.records);
                if (yunPhone.records.size() < pageSize) {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void initStatusBar() {
        if (getIntent() != null) {
            // Missing extras fall back: the id to 0 and the title to null.
            pageId = getIntent().getIntExtra("skip_key_page_id",0);
            pageTitle = getIntent().getStringExtra("skip_key_page_title");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bath_phone;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        topBar.setTitle(pageTitle);
        View view = topBar.getBackView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BathPhoneActivity.this.onBackPressed();
            }
        });

        // A fresh popup is built on each tap, and its change, delete and cancel entries are wired
        // every time.
        View manageButton = topBar.addRightTextButton(getString(R.string.manage));
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyPopup popup = EasyPopup.create(BathPhoneActivity.this)
                        .setBackgroundDimEnable(true)
                        .setContentView(BathPhoneActivity.this, R.layout.pop_group_manage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply();
                popup.setAnimationStyle(R.style.SelectStyle);

                popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                TextView change = popup.findViewById(R.id.change);
                TextView delete = popup.findViewById(R.id.delete);
                TextView cancel = popup.findViewById(R.id.cancel);

                change.setOnClickListener(clicked -> {
                            popup.dismiss();
                            showRenameDialog(getString(R.string.group_rename), pageId);
                        }
                );

                delete.setOnClickListener(clicked ->
                        {
                            popup.dismiss();
                            // The confirm dialog is only shown while the activity is not
                            // finishing, as committing a fragment then can throw.
                            if (!isFinishing()) {
                                SelectDialog dialog = new SelectDialog();
                                dialog.setContent(getString(R.string.tip));
                                dialog.setTitle(getString(R.string.content_delete_group));
                                dialog.setRightButtonText(getString(R.string.delete));
                                dialog.setLeftButtonText(getString(R.string.cancel));
                                // Only the right button sends the delete; its reply goes to the
                                // group-delete observer, which closes this page.
                                dialog.setRightListener(confirmed -> {
                                    getViewModel().groupDelete(pageId);
                                });

                                dialog.show(getSupportFragmentManager(), getActivityName());
                            }
                        }
                );

                cancel.setOnClickListener(clicked -> popup.dismiss());


            }
        });

        adapter = new NewBathPhoneAdapter();
        rcyBath.setLayoutManager(new LinearLayoutManager(this));
        rcyBath.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_empty_common, rcyBath);
        refresh.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // BathPhoneActivity.this is needed because the callback parameter named adapter
                // shadows the field.
                PhoneRsp.RecordsBean item = BathPhoneActivity.this.adapter.getData().get(position);
                if (item == null) return;
                // Only the tv_more child is handled; it opens the change-group screen with the
                // device id converted to a string.
                if (view.getId() == R.id.tv_more) {
                    //更多
                    ActivityNavigator.startChangeGroup(BathPhoneActivity.this, String.valueOf(item.deviceId));
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, rcyBath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any OK result carrying a yunList is handled, whatever the request code; the rows are
        // added to the list at once, before the server confirms the assignment.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<PhoneRsp.RecordsBean> deviceList = data.getParcelableArrayListExtra("yunList");
            if (deviceList != null) {
                adapter.addData(deviceList);
                StringBuilder builder = new StringBuilder();
                for (PhoneRsp.RecordsBean item : deviceList) {
                    builder.append(item.deviceId).append(",");
                }
                // The loop leaves a trailing comma that is removed here: ids 5 and 9 give "5,9,"
                // and then "5,9".
                String deviceIds = builder.deleteCharAt(builder.length() - 1).toString();
                // The reply goes to the group-yun-devices observer, which calls onOperationDone(2)
                // and leaves the page open.
                getViewModel().groupYunDevices(deviceIds, pageId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R2.id.add)
    public void onViewClicked() {

        // AddDeviceActivity returns chosen devices under yunList, the key onActivityResult reads.
        ActivityNavigator.startAddDevice(BathPhoneActivity.this);
    }

    @Nullable
    @Override
    public View getToolbar() {
        return topBar;
    }
}
