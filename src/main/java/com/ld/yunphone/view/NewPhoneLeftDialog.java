/*
 * A full-height panel docked at the left edge that shows the current device's name, ID and type
 * icon, a list of the other devices, a latency readout, a quality picker and action buttons.
 * onCreateDialog builds and caches the window, finds the views, wires the buttons and quality row,
 * then calls refresh. refresh creates a YunPhoneViewModel and requests up to 1000 records. On
 * success, showPhones moves the record matching phoneId, or orderId when phoneId is empty, into
 * the header and lists the rest. Button taps go to OnViewClickListener with the clicked view, list
 * taps go to OnDeviceItemClickListener, and a quality choice goes to OnModeClickListener after
 * being saved per deviceId.
 */
package com.ld.yunphone.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.common.bean.PhoneRsp;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.yunphone.R;
import com.ld.yunphone.adapter.BaseDisposable;
import com.ld.yunphone.adapter.PhoneListSimpleAdapter;
import com.ld.yunphone.viewmodel.YunPhoneViewModel;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import app.common.util.KeyValueStore;
import app.constants.AppConstants;
import app.common.util.LogUtil;
import app.common.util.ScreenUtils;
import network.observer.StateLiveDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NewPhoneLeftDialog extends DialogFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    private Context context;

    private TextView noteText;
    private TextView idText;
    private ImageView typeIcon;
    /**
     * Controls what the panel shows: 9 reveals the check_pro button, and 2, 3 and 31 hide the
     * quality picker.
     */
    private int cardType;
    private RTextView uploadButton;
    private RTextView restartButton;
    private RTextView scanButton;
    private RTextView exitButton;
    private RTextView keyboardButton;
    private RTextView fpsText;
    /**
     * Key for this device's entry in the "ld_quality" map; when used as the key it is boxed to
     * Integer.
     */
    private int deviceId;
    private ImageView arrowIcon;
    private RLinearLayout modeLayout;
    private TextView modeText;
    private OnDeviceItemClickListener deviceItemClickListener;
    private PhoneListSimpleAdapter adapter;
    /**
     * When non-empty, the current record is the one whose phoneId matches, or whose padCode
     * matches if isBDYun() is true. When it is empty, orderId is compared instead.
     */
    private String phoneId;
    /**
     * Cached so that later calls to onCreateDialog return the same window and views.
     */
    private Dialog dialog;
    private RTextView checkProButton;
    public YunPhoneViewModel viewModel;
    private int pageSize = 1000;
    private int pageNum = 1;
    /**
     * Toggled by the keyboard button. The label names the action the next tap performs, so true
     * shows hide_virtual_key.
     */
    private boolean showVirtualKey;
    private ArrayList<PhoneRsp.RecordsBean> records = new ArrayList<>();
    public long orderId;
    private NewPhoneLeftDialog.OnViewClickListener viewClickListener;
    private OnModeClickListener modeClickListener;

    /**
     * Two ways to name the current device, by phoneId or by orderId; each constructor leaves the
     * other at its default, null or 0.
     */
    public NewPhoneLeftDialog(Context context, int cardType, String phoneId, int deviceId) {
        this.phoneId = phoneId;
        this.context = context;
        this.cardType = cardType;
        this.deviceId = deviceId;
    }

    public NewPhoneLeftDialog(Context context, int cardType, long orderId, int deviceId) {
        this.orderId = orderId;
        this.context = context;
        this.cardType = cardType;
        this.deviceId = deviceId;
    }

    /**
     * Must run after onCreateDialog has found recyclerView; showPhones relies on the adapter
     * created here.
     */
    public void initAdapter() {
        adapter = new PhoneListSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(a, v, position));
    }

    /**
     * Looks the item up in the adapter's current data by position; a null item or a missing
     * listener is ignored.
     */
    private void onItemClick(BaseQuickAdapter a, View v, int position) {
        PhoneRsp.RecordsBean item = adapter.getData().get(position);
        if (item != null && deviceItemClickListener != null) {
            deviceItemClickListener.onDeviceItemClick(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the mode row registers this class as its listener, so its id is the only one
        // handled. It opens a popup under the row with low and high choices.
        if (v.getId() == R.id.mode) {
            com.zyyoona7.popup.EasyPopup popupView = com.zyyoona7.popup.EasyPopup.create().setContentView(context, R.layout.item_popup_definition)
                    .setFocusAndOutsideEnable(true).apply();
            popupView.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
            TextView lowMode = popupView.findViewById(R.id.tv_low);
            TextView highMode = popupView.findViewById(R.id.tv_high);
            lowMode.setOnClickListener(view -> onLowModeClick(popupView, view));
            highMode.setOnClickListener(view -> onHighModeClick(popupView, view));
        }
    }

    /**
     * Low maps to quality 0 and high to 1, both indices into AppConstants.resolutionNames.
     */
    private void onLowModeClick(com.zyyoona7.popup.EasyPopup popupView, View view) {
        popupView.dismiss();
        setQuality(0);
    }

    private void onHighModeClick(com.zyyoona7.popup.EasyPopup popupView, View view) {
        popupView.dismiss();
        setQuality(1);
    }

    public interface OnDeviceItemClickListener {
        void onDeviceItemClick(PhoneRsp.RecordsBean bean);
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }

    /**
     * Upload, restart, scan, exit and check-pro all pass the clicked view unchanged, so the
     * listener can tell them apart by its id.
     */
    private void onUploadClick(View v) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(v);
        }
    }

    private void onRestartClick(View v) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(v);
        }
    }

    private void onScanClick(View v) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(v);
        }
    }

    private void onExitClick(View v) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(v);
        }
    }

    private void onCheckProClick(View v) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(v);
        }
    }

    /**
     * The label changes before the flag flips: starting from false, the label becomes
     * hide_virtual_key and the flag becomes true. The listener runs afterwards and sees the new
     * state.
     */
    private void onKeyboardClick(View v) {
        if (!showVirtualKey) {
            keyboardButton.setText(getString(R.string.hide_virtual_key));
        } else {
            keyboardButton.setText(getString(R.string.show_virtual_key));
        }
        showVirtualKey = !showVirtualKey;

        if (viewClickListener != null) {
            viewClickListener.onViewClick(v);
        }
    }

    private void bindClickListeners() {
        uploadButton.setOnClickListener(v -> onUploadClick(v));
        restartButton.setOnClickListener(v -> onRestartClick(v));
        scanButton.setOnClickListener(v -> onScanClick(v));
        exitButton.setOnClickListener(v -> onExitClick(v));
        checkProButton.setOnClickListener(v -> onCheckProClick(v));
        keyboardButton.setOnClickListener(v -> onKeyboardClick(v));
    }

    /**
     * The header name falls back from note to alias to the my_device2 text plus "_" and deviceId.
     * An empty note and alias with deviceId 42 show that text followed by _42.
     */
    private void showRecord(PhoneRsp.RecordsBean bean) {
        BaseDisposable.setVipIcon(bean.cardType, typeIcon);
        String note = bean.note;
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(bean.alias)) {
                note = getString(R.string.my_device2) + "_" + bean.deviceId;
            } else {
                note = bean.alias;
            }
        }
        noteText.setText(note);
        idText.setText("ID "+bean.deviceId);
    }

    /**
     * For card types other than 2, 3 and 31, the quality row is shown and clickable, with the
     * stored quality name for deviceId, or index 0 when none is stored.
     */
    private void updateModeView() {
        if (cardType != 3 && cardType != 2 && cardType != 31) {
            modeLayout.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.VISIBLE);
            modeText.setVisibility(View.VISIBLE);
            modeLayout.setOnClickListener(this);
            fpsText.setPadding((int) ScreenUtils.dpToPx(3), 0, 0, 0);
            Map map = KeyValueStore.getInstance().getMap("ld_quality");
            if (map != null && map.get(deviceId) != null) {
                Integer qualityIndex = (Integer) map.get(deviceId);
                // The stored value is cast to Integer and used directly as an index, so it must
                // lie within resolutionNames.
                modeText.setText(AppConstants.resolutionNames[qualityIndex] + " ");
            } else {
                modeText.setText(AppConstants.resolutionNames[0] + " ");
            }
        } else {
            arrowIcon.setVisibility(View.GONE);
            modeText.setVisibility(View.GONE);
            modeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is notified first. Then the label is updated and the whole map is written back
     * with deviceId set to the new index, so other devices' entries remain.
     */
    private void setQuality(int quality){
        if (modeClickListener != null){
            modeClickListener.onModeSelected(quality);
        }
        modeText.setText(AppConstants.resolutionNames[quality] + " ");
        Map map = KeyValueStore.getInstance().getMap("ld_quality");
        if (map == null) map = new HashMap<>();
        map.put(deviceId, quality);
        KeyValueStore.getInstance().putMap("ld_quality", map);
    }

    /**
     * Null data is ignored. A matching record goes only to the header, and every other record goes
     * to the list in the order received. If several records match, the header ends on the last
     * one; if none match, the header is left unchanged.
     */
    public void showPhones(PhoneRsp data) {
        if (data != null) {
            List<PhoneRsp.RecordsBean> sortedRecords = new ArrayList<>();
            for (PhoneRsp.RecordsBean bean : data.records) {
                if (!TextUtils.isEmpty(phoneId)) {
                    String compareId = bean.isBDYun() ? bean.padCode : bean.phoneId;
                    if (phoneId.equals(compareId)) {
                        showRecord(bean);
                    } else {
                        sortedRecords.add(bean);
                    }
                } else {
                    // orderId is compared as a long and is reached only when phoneId is empty.
                    if (bean.orderId == orderId) {
                        showRecord(bean);
                    } else {
                        sortedRecords.add(bean);
                    }
                }
            }
            adapter.setNewData(sortedRecords);
        }
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        this.deviceItemClickListener = listener;
    }

    /**
     * Shows the mode row first, even when updateModeView hid it, and then colours the latency: 100
     * ms or less is green, over 400 is red, anything between is yellow. A value that is not an
     * integer, such as 12.5, is caught and printed, leaving the text as it was.
     */
    public void showFps(String time) {
        modeLayout.setVisibility(View.VISIBLE);
        if (fpsText == null || TextUtils.isEmpty(time)) {
            return;
        }
        try {
            int ms = Integer.parseInt(time);
            if (ms <= 100) {
                fpsText.setTextColor(getResources().getColor(R.color.color_green));
            } else if (ms > 400) {
                fpsText.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                fpsText.setTextColor(getResources().getColor(R.color.color_yellow));
            }
            fpsText.setText(time+"ms");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnModeClickListener {
        void onModeSelected(int quality);
    }

    public void setOnModeClickListener(OnModeClickListener modeClickListener) {
        this.modeClickListener = modeClickListener;
    }

    /**
     * Sets the starting label only if called before onCreateDialog; after that it just decides
     * what the next keyboard tap does.
     */
    public void setShowVirtualKey(boolean show) {
        this.showVirtualKey = show;
    }

    public void setOnViewClickListener(NewPhoneLeftDialog.OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    public NewPhoneLeftDialog() {}

    /**
     * A cached dialog is returned as it is, so views, listeners and the adapter are set up only
     * once.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (dialog != null) {
            return dialog;
        }
        dialog = new Dialog(getActivity(), R.style.leftDialog);
        //去掉Title头
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Activity顶部的状态栏
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_yun_left);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //设置dialog在屏幕左侧
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.LEFT;
        //高度充满整个屏幕
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 260 dp converted to pixels gives the panel its fixed width.
        params.width = ScreenUtils.dp2px(getContext(), 260);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // FLAG_DIM_BEHIND stays set, but a dim amount of 0 makes the dimming invisible.
        params.dimAmount = 0;
        win.setAttributes(params);

        recyclerView = dialog.findViewById(R.id.phone_rv);
        noteText = dialog.findViewById(R.id.note);
        idText = dialog.findViewById(R.id.tv_id);
        typeIcon = dialog.findViewById(R.id.type);
        uploadButton = dialog.findViewById(R.id.upload);
        restartButton = dialog.findViewById(R.id.restart);
        scanButton = dialog.findViewById(R.id.tv_scan);
        exitButton = dialog.findViewById(R.id.exit);
        checkProButton = dialog.findViewById(R.id.check_pro);
        fpsText = dialog.findViewById(R.id.ms);
        arrowIcon = dialog.findViewById(R.id.iv_arrow);
        keyboardButton = dialog.findViewById(R.id.keyboard);
        modeLayout = dialog.findViewById(R.id.mode);
        modeText = dialog.findViewById(R.id.tv_mode);

        if (cardType == 9) {
            checkProButton.setVisibility(View.VISIBLE);
        } else {
            checkProButton.setVisibility(View.GONE);
        }

        if ( showVirtualKey ) {
            keyboardButton.setText(getString(R.string.hide_virtual_key));
        } else {
            keyboardButton.setText(getString(R.string.show_virtual_key));
        }
        // Order matters: the views are looked up above, bindClickListeners and updateModeView use
        // them, and refresh needs the adapter from initAdapter before any result arrives.
        bindClickListeners();
        updateModeView();
        initAdapter();
        refresh();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }

        if (getDialog().getWindow() == null) {
        }
    }

    /**
     * Every call builds a fresh view model and observer in createViewModel() before requesting.
     * pageNum is always 1, so records is cleared, and pageSize 1000 asks for everything in one
     * page.
     */
    public void refresh() {
        createViewModel();
        if (pageNum == 1) {
            records.clear();
        }
        viewModel.getYunPhoneList(pageSize, pageNum, null, -1);

    }

    /**
     * Registers with this fragment as the owner. Success goes to showPhones, failures and errors
     * are only logged, and an empty or completed request hides the loading indicator.
     */
    public void createViewModel() {
        viewModel = new YunPhoneViewModel();
        viewModel.getYunPhoneListLivaData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                LogUtil.d("NewPhoneLeftDialog onFailed --> " + errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("NewPhoneLeftDialog onException --> " + e.getMessage());
            }

            @Override
            public void onSuccess(PhoneRsp data) {
                showPhones(data);
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
    }
}
