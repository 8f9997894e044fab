/*
 * Hosts a remote cloud-phone session: it reads connection fields from the launching intent, builds
 * an SDK render view that streams the device screen into a SurfaceViewRenderer, and sends taps,
 * hardware keys and typed text back through the BrireRiaSdkApi singleton. SDK events arrive
 * through Notify and drive the loading overlay, orientation, restart and the idle or network
 * dialogs. A left dialog fragment offers quality switching, device switching, restart and exit.
 * Switching device stores the chosen record, and onDestroy then relaunches this screen with it.
 * Toolbar visibility depends on a stored preference and on the current orientation.
 */
package com.ld.yunphone.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.sdk_api.BrireRiaRenderView;
import com.ld.sdk_api.BrireRiaSdkApi;
import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.view.DragFloatActionButton;
import com.ld.yunphone.view.NewPhoneLeftDialog;
import com.ld.yunphone.viewmodel.YunPhoneViewModel;

import app.common.util.ScreenUtils;
import app.lib.core.ui.window.StatusBarHelper;
import app.common.util.KeyValueStore;
import app.event.EventBus;
import app.common.util.DeviceInfo;
import app.common.util.ClickThrottle;
import app.lib.common.util.AdbCommandCallbacks;
import app.common.util.LogUtil;
import login.session.LoginFacade;
import app.ui.popup.GuidePopup;
import app.ui.popup.PhoneListPopup;

import java.util.List;
import java.util.Map;

/**
 * 云机详情
 */
@Route(path = "/module_phone/yun_phone")
public class YunPhoneActivity extends BaseActivity<YunPhoneViewModel> implements BrireRiaRenderView.Callback {
    @BindView(R2.id.home)
    public ImageButton    home;
    @BindView(R2.id.tip)
    public TextView       tip;
    @BindView(R2.id.menu)
    public ImageButton    menu;
    @BindView(R2.id.back)
    public ImageButton    back;
    @BindView(R2.id.et_ext)
    public EditText       etText;

    @BindView(R2.id.bottom_view)
    public LinearLayout bottomView;
    @BindView(R2.id.right_view)
    public LinearLayout rightView;
    @BindView(R2.id.loading_status)
    public LinearLayout loadingStatus;
    /**
     * The bottom toolbar and the right toolbar carry the same three keys, so each pair of ids maps
     * to one SDK function key. Only one toolbar is visible at a time, depending on orientation.
     */
    @OnClick({R2.id.right_menu,R2.id.menu, R2.id.right_home,R2.id.home, R2.id.right_back,R2.id.back, R2.id.manage})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.menu || id == R.id.right_menu) {
            BrireRiaSdkApi.instance().SendFunctionKey(BrireRiaSdkApi.KEY_APPSELECT);
        } else if (id == R.id.home|| id == R.id.right_home) {
            BrireRiaSdkApi.instance().SendFunctionKey(BrireRiaSdkApi.KEY_HOMEPAGE);
        } else if (id == R.id.back || id == R.id.right_back) {
            BrireRiaSdkApi.instance().SendFunctionKey(BrireRiaSdkApi.KEY_BACK);
        } else if (id == R.id.manage) {

            showLeftDialog();
            // After opening the dialog, the floating manage button is snapped back to a screen
            // edge.
            manage.snapToEdge();
        }
    }
 /**
  * Created in initData only when the device status allows a connection, so it stays null for the
  * status-message cases. Every later use null-checks it.
  */
 public    BrireRiaRenderView renderView = null;
    @BindView(R2.id.video)
    public SurfaceViewRenderer videoView;
    @BindView(R2.id.manage)
    public DragFloatActionButton manage;           //管理按钮
    /**
     * Dismissed and cleared in onPause. Nothing in this class creates it.
     */
    public PhoneListPopup helper;
    private NewPhoneLeftDialog leftDialog;//新手机管理
    private FragmentManager fragmentManager;//手机管理
    private boolean showBottomView = false; //底部按键
    private String phoneId;                 //正在连接手机的id
    private int deviceId;  //手机的id
    private String ip;
    private String accessPort;
    private int deviceStatus;
    private int ipType;
    private int cardType;
    /**
     * Set only by saveRecordInfo when the user picks another device. onDestroy reads it to decide
     * whether to relaunch this screen with the new record.
     */
    private boolean isLdYun = false;
    /**
     * 是否是x86设备
     */
    private boolean isSpecialDevice = false;
    /**
     * Positions the manage button after the next layout pass, because coordinates set before the
     * new configuration is laid out would be overwritten.
     */
    private void addGlobalLayoutListener(int x, int y) {
        //布局完成后延时设置管理按钮的位置
        manage.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private void setManagePosition(int x, int y) {
                        if (manage == null) {
                            return;
                        }
                        manage.setX(x);
                        manage.setY(y);
                    }

                    @Override
                    public void onGlobalLayout() {
                        if (manage == null) {
                            return;
                        }
                        // The 80 ms delay lets the button finish its own layout and size update
                        // before its coordinates are forced.
                        manage.postDelayed(() -> setManagePosition(x, y), 80);
                        // The listener removes itself on the first callback, so each call to
                        // addGlobalLayoutListener positions the button only once.
                        manage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }
    /**
     * 刷新
     */
    public void restartDevice() {
        // This is reached from the restart LiveData on both success and empty results. It posts
        // event 28 with the device id and closes the session, so the remote device is not streamed
        // while it restarts.
        showToast(getString(R.string.restarting));
        EventBus.getInstance().postEvent(28, deviceId);
        finish();
    }
    /**
     * This only records the flag. Callers must follow it with updateToolbarVisibility, as initView
     * and toggleBottomView do, or the views keep their old state.
     */
    public void setBottomViewVisible(boolean isVisible) {
        showBottomView = isVisible;
    }
    /**
     * The popup is posted 300 ms later on the decor view so the window can attach first. showPopup
     * checks isFinishing again, because the activity may close during that delay.
     */
    public void showFloatingMenu() {
        GuidePopup guidePopup = new GuidePopup(this);
        guidePopup.setClickListener(this::openCourseWeb);
        getWindow().getDecorView()
                .postDelayed(() -> showPopup(guidePopup), 300);
    }
    public void showLeftDialog() {
        if (isFinishing()) {
            return;
        }
        // Rapid repeat taps are rejected with a toast, so several open requests cannot arrive in
        // quick succession.
        if (ClickThrottle.getInstance()
                .isFastClick()) {
            showToast(getString(R.string.toast_dont_click_again));
            return;
        }
        // The dialog is built lazily once and then reused. Settings passed at creation, such as
        // cardType, the ids and the virtual-key flag, keep the values they had on the first open.
        if (leftDialog == null) {
            fragmentManager = getSupportFragmentManager();
            leftDialog = new NewPhoneLeftDialog(this.getApplicationContext(), cardType, phoneId, deviceId);
            leftDialog.setShowVirtualKey(showBottomView);
            leftDialog.setOnModeClickListener(quality -> dismissAndSwitchQuality(quality));
            leftDialog.setOnDeviceItemClickListener(data -> restartWithRecord(data));
            leftDialog.setOnViewClickListener(v -> onLeftDialogButtonClick(v));
        }
        // The add is skipped while the fragment is already added or visible, because adding the
        // same fragment instance twice throws.
        if (!leftDialog.isVisible() && !leftDialog.isAdded()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(leftDialog, "fragment_left_dialog");
            // commitAllowingStateLoss lets the dialog open even after the activity state has been
            // saved, where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The dialog's quality index is zero-based. switchVideoQuality adds one before passing it to
     * the SDK, so index 0 becomes SDK quality 1.
     */
    private void dismissAndSwitchQuality(int quality) {
        if (leftDialog != null) {
            leftDialog.dismiss();
        }
        switchVideoQuality(quality);
    }

    private void restartWithRecord(PhoneRsp.RecordsBean data) {
        if (leftDialog != null) {
            leftDialog.dismiss();
        }
        // finish only schedules destruction, so saveRecordInfo still fills the fields before
        // onDestroy reads them to relaunch with the chosen device.
        finish();
        saveRecordInfo(data);
    }

    /**
     * The keyboard button toggles the toolbar and leaves the dialog open. Every other button
     * closes the dialog first, then restart asks for confirmation and exit closes the session.
     */
    private void onLeftDialogButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.keyboard) {
            toggleBottomView();
        } else {
            if (leftDialog != null && !isFinishing()) {
                leftDialog.dismiss();
            }
            if (id == R.id.restart) {
                showRestartDialog();
            } else if (id == R.id.exit) {
                finish();
            }
        }
    }
    /**
     * Holds the latest phone list from the view model, or null after an empty result. Errors leave
     * the previous value in place.
     */
    private PhoneRsp phoneRsp;
    @Override
    public void initObserver() {
        getViewModel().getYunPhoneListLivaData()
                .observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("获取云手机出错code=" + ";" + e.getMessage());
                    }
                    @Override
                    public void onEmpty() {
                        phoneRsp=null;
                    }
                    @Override
                    public void onSuccess(PhoneRsp data) {
                        phoneRsp=data;
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        LogUtil.d("获取云手机出错code=" + errorCode + ";" + errorMsg);
                    }

                });
        // Both outcomes go to onPhoneListResult as a code string: "0" on success, or the error
        // code on failure with a null list.
        getViewModel().getIPServiceLivaData()
                .observeState(this,new CallbackStateLiveData.StateCallback<List<String>>() {
                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        onPhoneListResult(String.valueOf(errorCode),null);
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        onPhoneListResult("0",data);
                    }
                });
        getViewModel().getRestartLivaData()
                .observeState(this,new CallbackStateLiveData.StateCallback<Object>() {
                    @Override
                    public void onEmpty() {
                        restartDevice();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        restartDevice();
                    }
                });
    }

    /**
     * This only logs the code followed by the first entry, or by nothing when the list is null or
     * empty.
     */
    public void  onPhoneListResult(String code,List<String> result){
        LogUtil.d(code + (result == null || result.isEmpty() ? "" : result.get(0)));
    }
    /**
     * The restart request is sent only from the confirm button. Its result comes back through the
     * restart LiveData observed in initObserver, which then calls restartDevice.
     */
    private void showRestartDialog() {
        if (isFinishing()) {
            return;
        }
        SelectDialog dialog = new SelectDialog();
        dialog.setShowIcon(false);
        dialog.setContent(getString(R.string.tip));
        dialog.setTitle(getString(R.string.yun_phone_restart_tips));
        dialog.setRightButtonText(getString(R.string.confirm));
        dialog.setLeftButtonText(getString(R.string.cancel));
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissSafely();
                getViewModel().restart(String.valueOf(deviceId),cardType);
            }
        });
        dialog.show(getSupportFragmentManager(), getActivityName());

    }
    private void switchVideoQuality(int quality) {
        if (renderView != null) {
            // The same +1 shift as in initData is applied, so stored or selected indices line up
            // with the SDK's quality values.
            renderView.SwitchVideoQuality(quality + 1);
        }
    }

    /**
     * Fields are copied only for records where isLDYun() is true. Other records leave isLdYun
     * false, so onDestroy does not relaunch.
     */
    private void saveRecordInfo(PhoneRsp.RecordsBean recordsBean) {
        if (recordsBean == null) {
            return;
        }
        if (recordsBean.isLDYun()) {
            isLdYun = true;
            // Records of the isBDYun kind are identified by padCode instead of phoneId.
            phoneId = recordsBean.isBDYun() ? recordsBean.padCode : recordsBean.phoneId;
            deviceId = recordsBean.deviceId;
            ip = recordsBean.publicIp;
            accessPort = recordsBean.accessPort;
            deviceStatus = recordsBean.deviceStatus;
            ipType = recordsBean.ipVipType;
            cardType = recordsBean.cardType;
        }
    }

    @Override
    public void initStatusBar() {
        // The x86 check comes first because it decides both the ip prefix below and the visible
        // text box and device type later on.
        isSpecialDevice = DeviceInfo.isX86Processor();
        if (getIntent() == null) {
            return;
        }
        ip = getIntent().getStringExtra("ip");
        accessPort = getIntent().getStringExtra("accessPort");
        phoneId = getIntent().getStringExtra("phoneId");
        // Missing extras fall back to 0 for the numeric fields and to 1 for cardType.
        deviceId = getIntent().getIntExtra("deviceId", 0);
        deviceStatus = getIntent().getIntExtra("deviceStatus", 0);
        ipType = getIntent().getIntExtra("ipType", 0);
        cardType = getIntent().getIntExtra("cardType", 1);
        // On non-x86 devices with any cardType other than 1, the host gets an "m." prefix. For
        // example, ip "host" becomes "m.host".
        if (!isSpecialDevice && cardType != 1) {
            ip = "m." + ip;
        }
        // This runs with the ip already prefixed, so the adb channel targets the same host as the
        // video connection.
        sendAdbCommand();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_yun_phone;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // deviceId is filled from the intent extras read in initStatusBar.
        tip.setText(getString(R.string.obtaining_device) + " " + deviceId + " " + getString(R.string.frames));
        //本地存储是否显示底部按钮
        if ("0".equals(KeyValueStore.getInstance().getString("yun_phone_bottom_view", "0"))) {
            // A stored "0", which is also the default, shows the toolbar, and "1" hides it.
            // toggleBottomView writes the opposite value on each press.
            setBottomViewVisible(true);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            setBottomViewVisible(false);
            bottomView.setVisibility(View.GONE);
        }
        // The toolbar chosen here depends on orientation, so the visibility set just above is only
        // a starting state.
        updateToolbarVisibility(getScreenOrientation());
        // The screen is kept awake because the remote session is watched, not touched, for long
        // periods.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On x86 devices the text box is shown and focused with the soft keyboard open, so typing
        // reaches the remote device. Elsewhere it only loses focus.
        if (isSpecialDevice) {
            etText.setVisibility(View.VISIBLE);
            etText.requestFocus();
            etText.setFocusable(true);
            etText.setFocusableInTouchMode(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            etText.clearFocus();
        }
        // Each insertion into the box is forwarded to the device as text before it is accepted.
        etText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                // Deletions pass an empty source, so nothing is sent. Backspace reaches the device
                // through onKeyUp instead. Clearing the box with setText("") also sends nothing
                // for the same reason.
                if (dend >= dstart && !TextUtils.isEmpty(source)) {
                    BrireRiaSdkApi.instance()
                                 .SendText(source.toString());
                }
                // Returning source unchanged keeps the text local as well. onKeyUp clears it on
                // the next control key.
                return source;
            }
        }});
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation both the toolbar and the manage button's position are recomputed for the
        // new orientation.
        updateToolbarVisibility(newConfig.orientation);
        updateManageButtonPosition(newConfig);
    }

    /**
     * Portrait uses the bottom toolbar and landscape uses the right one. Either is shown only when
     * showBottomView is true. The early return guards views that are not yet bound.
     */
    private void updateToolbarVisibility(int orientation) {
        if (rightView == null || bottomView == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rightView.setVisibility(View.GONE);
            if (showBottomView) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        } else {
            bottomView.setVisibility(View.GONE);
            if (showBottomView) {
                rightView.setVisibility(View.VISIBLE);
            } else {
                rightView.setVisibility(View.GONE);
            }
        }
    }

    private void updateManageButtonPosition(@NonNull Configuration newConfig) {
        if (manage == null) {
            return;
        }
        int x = 0;
        int y = 0;
        // In landscape the button goes to x = 50 dp and y = 0. In portrait x becomes the full
        // screen width converted to pixels and y becomes 50 dp. Any other orientation leaves both
        // at 0.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            x = ScreenUtils.dp2px(this, 50);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            x = ScreenUtils.dp2px(this, newConfig.screenWidthDp);
            y = ScreenUtils.dp2px(this, 50);
        }
        // The new coordinates are applied only after the next layout. The button's screen bounds
        // are re-read now for its dragging and edge snapping.
        addGlobalLayoutListener(x, y);
        manage.initScreenSize();
        manage.postInvalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The render view is released and its callback detached, so Notify is not called after
        // destruction.
        if (renderView != null) {
            renderView.Release();
            renderView.addCallback(null);
            renderView = null;
        }
        // Only a dialog marked not cancelable is dismissed here.
        if (leftDialog != null && !leftDialog.isCancelable()) {
            leftDialog.dismiss();
        }
        // When a different device was picked, this screen is relaunched with the fields
        // saveRecordInfo stored.
        if (isLdYun) {
            LauncherArouterHelper.launchYunPhone(phoneId, deviceId, ip, accessPort, deviceStatus, ipType, cardType);
        }
    }

    /**
     * Callback from the render view. UI work is wrapped in runOnUiThread so it runs on the main
     * thread whichever thread delivers the event. Non-UI actions are called directly.
     */
    @Override
    public void Notify(int type, int value) {
        if (isFinishing()) {
            return;
        }
        switch (type) {
            case 0:    //视频切换实时情况
                runOnUiThread(() -> updateLeftDialogProgress(value));
                break;
            case 1:
                if (value == 0) {  //连接成功
                    runOnUiThread(() -> hideLoadingStatus());
                    // On a successful connection with a nonzero ipType, an am start command is
                    // sent over the adb channel at accessPort + 1, passing the user id, the device
                    // id and an auto-connect flag. For example, port "7000" uses 7001.
                    if (ipType != 0) {
                        BrireRiaSdkApi.instance()
                                     .SendAdbCommand(LoginFacade.getInstance().getUid(),
                                                     LoginFacade.getInstance().getToken(),
                                                     new String[]{ip},
                                                     new int[]{Integer.parseInt(accessPort) + 1},
                                                     1,
                                                     "am start -n com.wanchen.leidianip/com.wanchen.ipproxy.ui.splash.SplashActivity --es uid " + LoginFacade.getInstance()
                                                                                       .getUid() + " --es deviceId " + deviceId + " --es isAutoConnect true");
                    }
                }
                break;
            case 2:
                if (value == -1) { //网络异常
                    runOnUiThread(() -> showNetworkAbnormalDialog());
                    // The SDK log folder under the app cache is cleared when the network error is
                    // reported.
                    getViewModel().clearCache(getCacheDir().getAbsolutePath() + "/ld/sdk/log");
                }
                break;
            case 3:
                if (value == 0) {
                    // The remote device's orientation is mirrored: value 0 forces portrait and any
                    // other value forces landscape.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 4:
                if (value == 1) {
                    // Value 1 sends a restart without asking for confirmation, unlike the dialog
                    // path.
                    getViewModel().restart(String.valueOf(deviceId),cardType);
                }
                break;
            case 5:
                //长时间未操作
                runOnUiThread(() -> showLongIdleDialog());
                break;
        }
    }

    private void showLongIdleDialog() {
        SelectDialog dialog = new SelectDialog();
        dialog.setContent(getString(R.string.tip));
        dialog.setTitle(getString(R.string.tip_long_time_not_operate));
        dialog.setLeftButtonText(getString(R.string.keep_operating));
        dialog.setRightButtonText(getString(R.string.exit));
        // The countdown runs 10100 ms. When it ends, closeTimeoutDialog closes the session as if
        // the user had pressed exit.
        dialog.setCountDown(true, 10100L);
        dialog.setRightListener(v -> closeExitDialog(dialog, v));
        dialog.setTimerFinishListener(() -> closeTimeoutDialog(dialog));
        dialog.show(getSupportFragmentManager(), getActivityName());
    }

    private void closeTimeoutDialog(SelectDialog dialog) {
        dialog.dismissSafely();
        finish();
    }

    private void closeExitDialog(SelectDialog dialog, View v) {
        dialog.dismissSafely();
        finish();
    }

    /**
     * 关闭网络异常弹窗
     */
    private void closeNetworkAbnormalDialog(SelectDialog dialog, View v) {
        dialog.dismissSafely();
        finish();
    }

    /**
     * Only the confirm button is given a listener here, and it dismisses the dialog and closes the
     * session.
     */
    private void showNetworkAbnormalDialog() {
        SelectDialog dialog = new SelectDialog();
        dialog.setContent(getString(R.string.device) + " " + deviceId);
        dialog.setTitle(getString(R.string.tip_network_abnormal));
        dialog.setRightButtonText(getString(R.string.confirm));
        dialog.setLeftButtonText(getString(R.string.cancel));
        dialog.setRightListener(v -> closeNetworkAbnormalDialog(dialog, v));
        dialog.show(getSupportFragmentManager(), getActivityName());
    }

    /**
     * 隐藏加载框
     */
    private void hideLoadingStatus() {
        if (loadingStatus == null) {
            return;
        }
        loadingStatus.setVisibility(View.GONE);
    }

    /**
     * 更新左侧画质切换的异步过程
     */
    private void updateLeftDialogProgress(int delayMs) {
        // The value is shown only while the dialog is actually showing. Otherwise the update is
        // dropped, because the dialog may not exist yet or may be detached.
        if (leftDialog == null || leftDialog.getDialog() == null || !leftDialog.getDialog()
                .isShowing()) {
            return;
        }
        leftDialog.showFps(String.valueOf(delayMs));
    }

    /**
     * 屏幕方向
     */
    private int getScreenOrientation() {
        // Falls back to portrait when no configuration is available.
        if (getResources().getConfiguration() != null) {
            return getResources().getConfiguration().orientation;
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void initData() {
        // Statuses 3, 4, -90 and -93 show only a message and never create the render view, so no
        // stream starts for them.
        if (deviceStatus == 3) {
            tip.setText(getString(R.string.device) + deviceId + getString(R.string.tip_reset_need_time));
        } else if (deviceStatus == 4) {
            tip.setText(getString(R.string.device) + deviceId + getString(R.string.tip_restart_need_time));
        } else if (deviceStatus == -90) {
            tip.setText(getString(R.string.device) + deviceId + getString(R.string.tip_reoptimizing_need_time));
        } else if (deviceStatus == -93) {
            tip.setText(getString(R.string.tip_system_maintenance));
        } else {
            BrireRiaSdkApi.ConnectInfo info = new BrireRiaSdkApi.ConnectInfo();
            info.Uid = LoginFacade.getInstance()
                                  .getUid();
            info.Token = LoginFacade.getInstance()
                                    .getToken();
            info.Ip = ip;
            // An empty port becomes 0. A non-numeric port would throw here.
            info.Port = TextUtils.isEmpty(accessPort) ? 0 : Integer.parseInt(accessPort);
            // x86 hosts connect as Simulator and all others connect as Android.
            info.DeviceType = isSpecialDevice ? BrireRiaSdkApi.ConnectInfo.Simulator : BrireRiaSdkApi.ConnectInfo.Android;
            // For cardType 2, 3 and 31 the quality is fixed at vq_540p. Other types use the index
            // saved per device in the "ld_quality" map, plus one.
            if (cardType != 3 && cardType != 2 && cardType != 31) {
                Map<Integer, Integer> quality = (Map<Integer, Integer>) KeyValueStore.getInstance()
                                                                           .getMap("ld_quality");
                if (quality != null && quality.get(deviceId) != null) {
                    // The stored index is zero-based, like the dialog's. A saved 2 is sent as
                    // quality 3.
                    info.VideoQuality = (quality.get(deviceId)) + 1;
                } else {
                    info.VideoQuality = BrireRiaSdkApi.ConnectInfo.vq_540p;
                }
            } else {
                info.VideoQuality = BrireRiaSdkApi.ConnectInfo.vq_540p;
            }
            // The callback is registered after construction, so Notify starts only from this
            // point.
            renderView = new BrireRiaRenderView(this.getApplicationContext(), videoView, info);
            renderView.addCallback(this);
        }
    }
    /**
     * Flips the stored preference and the flag together, so the choice survives the next launch,
     * then reapplies the toolbar for the current orientation.
     */
    public void toggleBottomView() {
        if (showBottomView) {
            KeyValueStore.getInstance()
                      .putString("yun_phone_bottom_view", "1");
            setBottomViewVisible(false);
        } else {
            KeyValueStore.getInstance()
                      .putString("yun_phone_bottom_view", "0");
            setBottomViewVisible(true);
        }
        updateToolbarVisibility(getScreenOrientation());
    }

    private void sendAdbCommand() {
        try {
            // Opens the adb channel on accessPort + 1 with the current login. A null or
            // non-numeric port throws inside the try and is only printed.
            BrireRiaSdkApi.instance()
                         .SendAdbCommand(LoginFacade.getInstance()
                                                    .getUid(),
                                         LoginFacade.getInstance()
                                                    .getToken(),
                                         new String[]{ip},
                                         new int[]{Integer.parseInt(accessPort) + 1},
                                         1,
                                         AdbCommandCallbacks.create(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        LogUtil.d("onKeyDown:"+keyCode);
        // Back records guide_state "1" and closes the session. It then falls through to the
        // default handling, because it is not one of the consumed keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyValueStore.getInstance()
                      .putString("guide_state", "1");
            finish();
        }
        // Enter and Tab are only consumed here; onKeyUp sends them to the device once.
        if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_TAB == keyCode) {
            return true;
        } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            // Volume keys drive the remote device's volume and are consumed, so the local volume
            // does not change.
            BrireRiaSdkApi.instance()
                         .SendFunctionKey(BrireRiaSdkApi.KEY_VOLUMEUP);
            return true;
        } else if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            BrireRiaSdkApi.instance()
                         .SendFunctionKey(BrireRiaSdkApi.KEY_VOLUMEDOWN);
            return true;
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Delete, the arrow keys, Enter and Tab are sent as raw key events on release. The text
        // box is cleared and refocused, so later typing is again picked up by its filter.
        if (KeyEvent.KEYCODE_DEL == keyCode || KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode || KeyEvent.KEYCODE_DPAD_LEFT == keyCode
                || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode || KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_TAB == keyCode) {
            etText.setText("");
            etText.setFocusable(true);
            etText.setFocusableInTouchMode(true);
            etText.requestFocus();
            BrireRiaSdkApi.instance()
                         .SendKeyEvent(keyCode);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void initLibraries() {
        StatusBarHelper.setTransparent(this,0,null);
    }

    private void showPopup(GuidePopup guidePopup) {
        if (isFinishing()) {
            return;
        }
        // The guide popup is anchored to the bottom of the decor view.
        guidePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);
    }

    private void openCourseWeb(View v) {
        if (v.getId() == R.id.tv_course) {
            // Only the course view in the popup opens the web page. Other clicks are ignored.
            LauncherArouterHelper.launchWeb(getString(R.string.course), "", "1", 100755);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed and dropped on pause, so it does not outlive the visible screen.
        if (helper != null) {
            helper.dismissAndClear();
            helper = null;
        }
    }
}
