/*
 * Lets the user pick a renewal type and one or more devices, then opens the renew screen for the
 * chosen devices. initView sets up the device list and builds one radio button per renewal type,
 * from cached key-value lists or the AppConstants defaults. The first button is checked and starts
 * the first device request. Each request resets the selection, and the view model's device data
 * comes back through initObserver into showDevices, which sorts records by remainTime. Item clicks
 * and the select-all checkbox keep selectedCount in step with the items' isSelected flags, and the
 * sure button joins the selected deviceIds for ActivityNavigator.startRenew.
 */
package com.ld.yunphone.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.constants.AppConstants;
import app.event.EventBus;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.adapter.CommonDeviceAdapter;
import app.common.util.KeyValueStore;
import app.common.util.ScreenUtils;
import network.observer.StateLiveDataHelper;
import com.ld.network.observer.CallbackStateLiveData;
import app.device.util.ActivityNavigator;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.viewmodel.RenewViewModel;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

//选择设备续费
public class SelectDeviceRenewActivity extends BaseActivity<RenewViewModel> {

    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;
    @BindView(R2.id.rg_renew)
    public RadioGroup rg_renew;
    @BindView(R2.id.rcy_default)
    public RecyclerView rcyDefault;
    private CommonDeviceAdapter deviceAdapter;
    @BindView(R2.id.default_ip)
    public RCheckBox ck_defaultIp;
    @BindView(R2.id.tv_default_num)
    public TextView tv_default_num;
    /**
     * Holds the records of the last successful response; showDevices clears and refills it before
     * passing it to the adapter.
     */
    private List<PhoneRsp.RecordsBean> deviceList = new ArrayList<>();

    //Bean中ipVipType字段标识
    private int selectedVipType;
    //选择设备的ids
    private String selectedIds;
    //续费维度选择类型
    private int buyType = 32;
    //选择的数量
    private int selectedCount;

    /**
     * Resets the select-all box and the counter before each request, so no selection from the
     * previous list carries over to the new buyType. The loading dialog is shown only while the
     * view model's flag is set, and onComplete clears that flag after hiding the dialog.
     */
    private void loadDevices() {
        if (getViewModel().isShowLoading()) {
            showLoadingDialog("");
        }
        ck_defaultIp.setChecked(false);
        selectedCount = 0;
        updateSelectedCount(selectedCount, tv_default_num);
        getViewModel().requestDevices(1000, 1, buyType, -1);
    }

    /**
     * The cached name and type lists are used only when both are non-null, non-empty and the same
     * length; otherwise both come from AppConstants, so index i always pairs a name with its type.
     * Each type string must parse as an int, because it becomes the button tag that
     * onRenewTypeChanged reads back.
     */
    private void setupRenewOptions() {
        //动态设置续费选项
        List<String> typeList;
        List<String> nameList = KeyValueStore.getInstance().getStringList("buy_name");
        List<String> cacheList = KeyValueStore.getInstance().getStringList("buy_type");
        if (nameList == null || cacheList == null || nameList.size() == 0 || cacheList.size() == 0 ||
                nameList.size() != cacheList.size()) {
            typeList = Arrays.asList(AppConstants.cardTypeIds);
            nameList = Arrays.asList(AppConstants.cardTypeNames);
        } else {
            typeList = cacheList;
        }
        for (int i = 0; i < typeList.size(); i++) {
            RRadioButton rRadioButton = new RRadioButton(this);
            // Button ids are the loop indices 0, 1, 2 and so on, which the RadioGroup later passes
            // back as checkedId.
            rRadioButton.setId(i);
            rRadioButton.getHelper().setBackgroundDrawableChecked(getResources().getDrawable(R.drawable.shape_bg_select_buy_device_radio));
            rRadioButton.getHelper().setBackgroundDrawablePressed(getResources().getDrawable(R.drawable.shape_bg_select_buy_device_radio));
            rRadioButton.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_white));
            rRadioButton.getHelper().setTextColorChecked(getResources().getColor(R.color.color_white));
            rRadioButton.getHelper().setTextColorPressed(getResources().getColor(R.color.color_white));
            rRadioButton.getHelper().setTextColorNormal(getResources().getColor(R.color.color_666666));
            rRadioButton.getHelper().setCornerRadius(ScreenUtils.dp2px(8), ScreenUtils.dp2px(8), 0, 0);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            rRadioButton.setPadding(0, ScreenUtils.dp2px(11), 0, ScreenUtils.dp2px(13));
            layoutParams.setMargins(ScreenUtils.dp2px(8), 17, 0, 0);
            rRadioButton.setLayoutParams(layoutParams);
            rRadioButton.setTextSize(16);
            rRadioButton.setTypeface(Typeface.DEFAULT_BOLD);
            rRadioButton.setBackground(null);
            rRadioButton.setGravity(Gravity.CENTER);
            rRadioButton.setButtonDrawable(R.color.transparent);
            rRadioButton.setText(nameList.get(i));
            rRadioButton.setTag(Integer.parseInt(typeList.get(i)));

            // The first tab is checked before the change listener is attached at the end of this
            // method, so its load is started directly here, once.
            if (i == 0) {
                rRadioButton.setChecked(true);
                buyType = Integer.parseInt(typeList.get(0));
                loadDevices();
            }
            rg_renew.addView(rRadioButton);
        }
        rg_renew.setOnCheckedChangeListener(this::onRenewTypeChanged);
    }

    /**
     * Acts only when the button is pressed, which is a user tap; a programmatic check such as the
     * initial one in setupRenewOptions is ignored. The Integer tag set in setupRenewOptions is
     * unboxed into buyType.
     */
    private void onRenewTypeChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton != null && radioButton.isPressed()) {
            buyType = (int) radioButton.getTag();
            loadDevices();
        }
    }

    /**
     * Flips one item's isSelected flag and moves selectedCount by one in the same direction: a
     * count of 2 with an unselected item becomes 3. The select-all box ends up checked only when
     * the count equals the adapter's item count.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {//Item点击事件
        PhoneRsp.RecordsBean itemBean = deviceAdapter.getData().get(position);
        boolean isSelected = itemBean.isSelected;
        if (isSelected) {
            selectedCount--;
        } else {
            selectedCount++;
        }
        itemBean.isSelected = !isSelected;
        deviceAdapter.notifyItemChanged(position);
        if (selectedCount == deviceAdapter.getItemCount()) {
            ck_defaultIp.setChecked(true);
        } else {
            ck_defaultIp.setChecked(false);
        }
        updateSelectedCount(selectedCount, tv_default_num);
    }

    /**
     * The event value is parsed from its string form, so a non-numeric value throws
     * NumberFormatException out of this handler.
     */
    private void onPaySuccess(Object event) throws Exception {
        if (Integer.parseInt(event.toString()) == 2) {
            finish();
        }
    }

    /**
     * A count of 3 shows as "(3)"; zero or less clears the label.
     */
    private void updateSelectedCount(int selectedCount, TextView countTextView) {// 更新选择的数量显示
        if (selectedCount > 0) {
            countTextView.setText("(" + selectedCount + ")");
        } else {
            countTextView.setText("");
        }
    }

    @Override // 观察数据变化
    public void initObserver() {
        getViewModel().getDeviceData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
            @Override
            public void onEmpty() {
                showDevices(null);
            }

            @Override
            public void onSuccess(PhoneRsp response) {
                showDevices(response);
            }

            //请求结束 -->finally
            @Override
            public void onComplete() {
                // Only a request that showed the dialog hides it. Clearing the flag means later
                // loadDevices calls show no dialog unless the flag is set again.
                if (getViewModel().isShowLoading()) {
                    hideLoadingDialog();
                    getViewModel().setShowLoading(false);
                }
            }

            //请求返回数据错误
            // A failed load clears the list, so no device of the previous type can be renewed
            // with the new buyType.
            @Override
            public void onFailed(@Nullable Integer errorCode, @Nullable String errorMsg) {
                showDevices(null);
            }

            //网络请求错误
            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
                showDevices(null);
            }
        });

        //监听事件码11，值为2时关闭页面
        addDisposable(EventBus.subscriberForCode(11)
                .onNext(this::onPaySuccess).subscribe());
    }

    /**
     * A null response or null records empties the adapter and shows the common empty layout. An
     * empty records list also empties the adapter but sets no empty view. Non-empty records are
     * copied into deviceList, sorted, and set as the adapter data.
     */
    public void showDevices(PhoneRsp response) {
        if (null == response || null == response.records) {
            deviceAdapter.setNewData(null);
            deviceAdapter.setEmptyView(R.layout.item_empty_common, rcyDefault);
            return;
        }
        deviceList.clear();
        for (PhoneRsp.RecordsBean record : response.records) {
            deviceList.add(record);
        }
        if (deviceList.size() > 0) {
            rcyDefault.setVisibility(View.VISIBLE);
            sortByRemainTime(deviceList);
            deviceAdapter.setNewData(deviceList);
        } else {
            deviceAdapter.setNewData(null);
        }
    }

    //根据可用时间升序
    public void sortByRemainTime(List<PhoneRsp.RecordsBean> deviceList) {
        // Long.compare avoids the overflow that subtracting two remainTime values could cause, and
        // because Collections.sort is stable, devices with equal remainTime keep their response
        // order.
        Collections.sort(deviceList, (o1, o2) -> Long.compare(o1.remainTime, o2.remainTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_select_device_renew;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        topBar.getBackView().setOnClickListener(v -> onBackPressed());
        topBar.setTitleText(getString(R.string.choose_device));

        deviceAdapter = new CommonDeviceAdapter(true);
        rcyDefault.setLayoutManager(new LinearLayoutManager(this));
        rcyDefault.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this::onDeviceItemClick);
        // Must run after the adapter is attached, because checking the first tab calls loadDevices
        // and the results are shown through deviceAdapter.
        setupRenewOptions();
    }

    @OnClick({R2.id.default_ip, R2.id.sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Applies the checkbox's new checked state to every loaded item and sets selectedCount to
        // 0 or to the list size to match.
        if (id == R.id.default_ip) {
            List<PhoneRsp.RecordsBean> datas = deviceAdapter.getData();
            for (PhoneRsp.RecordsBean data : datas) {
                data.isSelected = ck_defaultIp.isChecked();
            }
            if (!ck_defaultIp.isChecked()) {
                selectedCount = 0;
            } else {
                selectedCount = datas.size();
            }
            deviceAdapter.notifyDataSetChanged();
            updateSelectedCount(selectedCount, tv_default_num);
        } else if (id == R.id.sure) {
            // Collects the selected items in adapter order; the first one supplies ipVipType and
            // alias for the whole renewal.
            List<PhoneRsp.RecordsBean> list = new ArrayList<>();
            for (PhoneRsp.RecordsBean datum : deviceAdapter.getData()) {
                if (datum.isSelected) {
                    list.add(datum);
                }
            }
            int size = list.size();
            if (size > 0) {
                selectedVipType = list.get(0).ipVipType;
                StringBuilder builder = new StringBuilder();
                for (PhoneRsp.RecordsBean record : list) {
                    builder.append(record.deviceId).append(",");
                }
                selectedIds = builder.toString();
                if (!TextUtils.isEmpty(selectedIds)) {
                    // Each id is followed by a comma, so the substring drops the trailing one: ids
                    // 5 and 8 build "5,8," and pass "5,8".
                    ActivityNavigator.startRenew(this, buyType, selectedVipType,
                            selectedIds.substring(0, selectedIds.length() - 1), size, list.get(0).alias);
                }
            } else {
                showToast(getString(R.string.toast_choose_device1));
            }
        }
    }

    /**
     * The listeners are already set in initView and setupRenewOptions, so nothing is registered
     * here.
     */
    @Override
    public void initListeners() {

    }

    @Nullable
    @Override
    public View getToolbar() {
        return topBar;
    }
}
