/*
 * Lists the user's cloud phones in pages of ten, lets rows be ticked on and off, and returns the
 * ticked devices to the caller as a result. Pages are requested through the view model's
 * getYunPhone and arrive in the single observer set up in initObserver, which hands them to
 * updateList. Pull-to-refresh resets pageNum to 1, and the adapter's load-more hook advances it.
 * Selection is stored on each RecordsBean's isSelected flag, so onViewClicked only has to walk the
 * adapter's data to collect it.
 */
package com.ld.yunphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.adapter.AddDeviceAdapter;
import com.ld.yunphone.viewmodel.BathPhoneViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import network.observer.StateLiveDataHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加云机
 */
public class AddDeviceActivity extends BaseActivity<BathPhoneViewModel> {

    @BindView(R2.id.rcy_add)
    public RecyclerView rcyAdd;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.add)
    public TextView add;
    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;
    private AddDeviceAdapter adapter;
    /**
     * Read from the launching intent's skip_key_type extra; a value of 1 changes only how the
     * result extras are packed in onViewClicked.
     */
    private int skipType;
    /**
     * 1-based index of the last page requested; loadMoreData derives the next page from it and the
     * current row count.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Resets to the first page; the reply reaches updateList while the adapter is not loading, so
     * it replaces the rows instead of appending.
     */
    private void refreshData(RefreshLayout refreshLayout) {

        pageNum = 1;
        getViewModel().getYunPhone(pageSize, pageNum,null,-1);
    }

    private void loadMoreData() {
        List<PhoneRsp.RecordsBean> data = adapter.getData();
        // Another page is only requested when every earlier page came back full. With pageSize 10
        // and pageNum 2, 20 rows lead to a request for page 3, while 15 rows mean the last page
        // was short and nothing is sent.
        if (data.size() == pageSize * pageNum) {
            pageNum++;
            getViewModel().getYunPhone(pageSize, pageNum,null,-1);
        }
    }

    private void toggleSelected(BaseQuickAdapter adapter, View view, int position) {
        PhoneRsp.RecordsBean device= this.adapter.getData().get(position);
        // The flag lives on the row object itself, so onViewClicked can read it back later;
        // notifyItemChanged redraws just this row.
        device.isSelected= !device.isSelected;
        this.adapter.notifyItemChanged(position);
    }

    @Override
    public void initObserver() {
        getViewModel().getYunPhoneLivaData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
            @Override
            public void onSuccess(PhoneRsp data) {
                updateList(data);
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
            public void onEmpty() {

                StateLiveDataHelper.hideLoading(this);

            }

            @Override
            public void onComplete() {

                StateLiveDataHelper.hideLoading(this);
                // A failed or empty reply never reaches updateList, so the refresh and a running
                // load-more end here too.
                refresh.finishRefresh();
                if (adapter.isLoading()) {
                    adapter.loadMoreEnd(true);
                }
            }
        });
    }

    public void updateList(PhoneRsp yunPhone) {
        // isLoading tells a load-more reply, which appends, apart from a first load or refresh,
        // which replaces.
        refresh.finishRefresh();
        if (adapter.isLoading()) {
            // A full page (10 or more rows) keeps load-more open; fewer or none means the server
            // has run out, so load-more is closed.
            if (yunPhone.records != null&&yunPhone.records.size() >= pageSize) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
            if(yunPhone.records != null) {
                adapter.addData(yunPhone.records);
            }
        } else {
            // An empty or missing record list leaves the rows already shown in place; a first page
            // shorter than pageSize closes load-more at once.
            if (yunPhone.records != null && yunPhone.records.size() != 0) {
                adapter.setNewData(yunPhone.records);
                if (yunPhone.records.size() < pageSize) {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void initData() {
        getViewModel().getYunPhone(pageSize,pageNum,null,-1);
    }

    @Override
    public void initStatusBar() {
        if (getIntent() != null) {
            // Defaults to 0, which takes the putParcelableArrayListExtra branch when the result is
            // built.
            skipType = getIntent().getIntExtra("skip_key_type", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.farg_add_device;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        View view = topBar.getBackView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeviceActivity.this.onBackPressed();
            }
        });
        topBar.setTitle(getString(R.string.add_device));
        rcyAdd.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddDeviceAdapter();
        adapter.setEmptyView(R.layout.item_empty_common, rcyAdd);
        rcyAdd.setAdapter(adapter);
        refresh.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, rcyAdd);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            toggleSelected(adapter, itemView, position);
        });
    }

    @OnClick(R2.id.add)
    public void onViewClicked() {
        ArrayList<PhoneRsp.RecordsBean> yunList = new ArrayList<>();
        for (PhoneRsp.RecordsBean device : adapter.getData()) {
            if (device.isSelected) {
                yunList.add(device);
            }
        }
        // With nothing ticked the page stays open and only shows a toast.
        if (yunList.size() == 0) {
            showToast(getString(R.string.toast_choose_device3));
        } else {
            // Both branches put the list under the extras key yunList, so a caller reading
            // getParcelableArrayListExtra("yunList") gets it either way.
            if (skipType == 1) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("yunList", yunList);
                setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("yunList", yunList);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    @Nullable
    @Override
    public View getToolbar() {
        return topBar;
    }
}
