/*
 * Lists the user's devices in a RecyclerView, with a search box and a sort button in the top bar.
 * initData shows a loading dialog and requests the full list. initObserver sends both the
 * full-list and the search results to showDevices, which swaps the adapter data or shows an empty
 * layout. Typing or pressing search reruns the view model's search. Tapping a row either launches
 * that device or shows a toast saying why it cannot. The sort direction lives in the view model
 * and is read both when the button icon is first picked and on every sort.
 */
package com.ld.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.adapter.CommonDeviceAdapter;
import com.ld.mine.R;
import com.ld.mine.R2;
import com.ld.mine.viewmodel.MineDeviceViewModel;
import com.ld.network.observer.CallbackStateLiveData;
import com.ruffian.library.widget.REditText;

import app.common.util.DeviceUtils;

import java.util.Collections;
import java.util.List;

public class MineDeviceActivity  extends BaseActivity<MineDeviceViewModel> {

    @BindView(R2.id.search)
    public REditText search;

    @BindView(R2.id.rcy_device)
    public RecyclerView rcyDevice;

    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;

    private CommonDeviceAdapter deviceAdapter;

    //排序按钮
    private MUIAlphaImageButton sortButton;


    @Override
    public int getLayoutId() {
        return R.layout.act_device_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.my_device2));

        // The icon is chosen from the stored direction so the button matches the current order
        // when the screen opens.
        sortButton = topBar.addRightImageButton(getViewModel().getAscendingOrder()? R.mipmap.ic_right_ascending_order : R.mipmap.ic_right_descending_order);
        sortButton.setOnClickListener(v -> toggleSortOrder());

        // 左边区域添加按钮，用来作为退出按钮
        topBar.addBackButton().setOnClickListener(v -> onBackPressed());

        deviceAdapter = new CommonDeviceAdapter(false);
        rcyDevice.setLayoutManager(new LinearLayoutManager(this));
        rcyDevice.setAdapter(deviceAdapter);

// 设置设备项的点击监听
        deviceAdapter.setOnItemClickListener(this::onDeviceClick);

// 添加文本变化监听器
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every keystroke sends a search with 1000, page 1, null and -1 plus the raw text.
            // Unlike the keyboard search, this text is not trimmed.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //处理文本变化
                getViewModel().searchDevice(1000, 1, null, -1, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

// 设置键盘回车键监听
        search.setOnEditorActionListener(this::onSearchAction);
    }


    private void onDeviceClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks whose position is no longer inside the adapter's data.
        if (position >= deviceAdapter.getData().size()) {
            return;
        }
        PhoneRsp.RecordsBean item = deviceAdapter.getData().get(position);
        // A device with no remaining time and useStatus 0 is refused before its running state is
        // checked.
        if (item.remainTime <= 0 && item.useStatus == 0) {
            showToast(getString(R.string.toast_device_failure));
            return;
        }
        if (item.isRunning()) {
            String hostOrIp;
            // Devices for which isBDYun is true are launched by padCode; all others are launched
            // by phoneId.
            if (item.isBDYun()) {
                hostOrIp = item.padCode;
            } else {
                hostOrIp = item.phoneId;
            }
            LauncherArouterHelper.launchYunPhone(hostOrIp, item.deviceId, item.publicIp, item.accessPort, item.deviceStatus, item.ipVipType, item.cardType);
        } else if (item.isResetting()) {
            showToast(getString(R.string.toast_factory_reset1));
        } else if (item.isRestarting()) {
            showToast(getString(R.string.toast_device_restart));
        } else if (item.isDataRecovering()) {
            showToast(getString(R.string.toast_reoptimizing));
        } else {
            showToast(getString(R.string.toast_device_abnormal));
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Requires a non-null key-down event, so an action that arrives without a KeyEvent returns
        // false and falls through to default handling.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            String text = search.getText().toString().trim();
            // 执行搜索逻辑
            getViewModel().searchDevice(1000, 1, null, -1, text);
            return true; // event消费了事件
        }
        return false; // event没有消费事件
    }

    /**
     * Example: remainTime 5 against 10 gives -1, so ascending puts 5 first. In descending order
     * the result is negated to 1, which puts 10 first.
     */
    private int compareByRemainTime(PhoneRsp.RecordsBean o1, PhoneRsp.RecordsBean o2) {
        int result = Long.compare(o1.remainTime, o2.remainTime);
        if (!getViewModel().getAscendingOrder()) {
            // 如果是降序，交换 o1 和 o2 的比较结果
            result = -result;
        }
        return result;
    }

    private void toggleSortOrder() {
        // Returns before flipping, so the stored direction and the icon stay unchanged while the
        // list is empty.
        if (deviceAdapter == null || deviceAdapter.getData() == null || deviceAdapter.getData().isEmpty()) {
            return; // 如果适配器数据为空或无数据，直接返回
        }

        // 切换排序顺序
        getViewModel().setAscendingOrder(!getViewModel().getAscendingOrder());

        // 排序数据
        List<PhoneRsp.RecordsBean> list = deviceAdapter.getData();

        // The flip happens before this sort so the comparator reads the new direction. The
        // adapter's own list is sorted in place.
        Collections.sort(list, (o1, o2) -> compareByRemainTime(o1, o2));

        // 更新适配器数据
        deviceAdapter.setNewData(list);

        // 更新按钮图标
        int iconResId = getViewModel().getAscendingOrder() ?
                R.mipmap.ic_right_ascending_order :
                R.mipmap.ic_right_descending_order;
        sortButton.setImageResource(iconResId);
    }

    @Override
    public void initObserver() {
        // Only this observer closes the loading dialog opened in initData. A failure, an error or
        // an empty result all clear the list.
        getViewModel().getDeviceListLivaData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
            @Override
            public void onFailed(@Nullable Integer code, @Nullable String errorMessage) {
                showDevices(null);
            }

            @Override
            public void onError(@Nullable Throwable throwable) {
                showDevices(null);
            }

            @Override
            public void onEmpty() {
                showDevices(null);
            }

            @Override
            public void onSuccess(@Nullable PhoneRsp data) {
                showDevices(data);
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
            }
        });

        // Search results are shown in the order they are received; the chosen sort direction is
        // not applied to them.
        getViewModel().getSearchDeviceLivaData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
            @Override
            public void onFailed(@Nullable Integer code, @Nullable String errorMessage) {
                showDevices(null);
            }

            @Override
            public void onError(@Nullable Throwable throwable) {
                showDevices(null);
            }

            @Override
            public void onEmpty() {
                showDevices(null);
            }

            @Override
            public void onSuccess(@Nullable PhoneRsp data) {
                showDevices(data);
            }
        });
    }

    @Override
    public void initData() {
        showLoadingDialog("");
        //加载设备列表
        getViewModel().getDeviceList(DeviceUtils.getLanguage(this), 500, 1, null, -1);
    }


    /**
     * A null response or null records clears the data and shows the shared empty layout in the
     * list.
     */
    public void showDevices(PhoneRsp phoneRsp) {
        if (phoneRsp != null && phoneRsp.records != null) {
            deviceAdapter.setNewData(phoneRsp.records);
        } else {
            deviceAdapter.setNewData(null);
            deviceAdapter.setEmptyView(R.layout.item_empty_common, rcyDevice);
        }
    }

    @Override
    @Nullable
    public View getToolbar() {
        return topBar;
    }

}
