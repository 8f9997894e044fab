/*
 * Shows a preview screen for one cloud phone, seeded from HomeFragment.selectedRecord: name, ID,
 * remaining service time and a cached background image. Between onStart and onStop a timer asks
 * the view model for fresh device info, but only for VIP users. Each loaded record either shows a
 * status placeholder with tip texts or starts a screen capture through HWFactory, which
 * ScreenshotBytesCallback draws into the image view. Buttons trigger restart, reset, replace,
 * renew, rename, screenshot and entering the device; view-model results return through the
 * LiveData observers registered in initObserver, several of which post EventBus events and close
 * the screen. The fields record and currentDeviceId are the state all these paths share.
 */
package com.ld.yunphone.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.net.SmileException;
import com.ld.common.ui.SelectDialog;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.yunphone.R;
import com.ld.yunphone.fragment.HomeFragment;
import com.ld.yunphone.service.HWFactory;
import com.ld.yunphone.service.ScreenCapCallback;
import com.ld.yunphone.view.CustomEditTextDialog;
import com.ld.yunphone.viewmodel.PreViewViewModel;
import com.ruffian.library.widget.RTextView;

import app.rx.callback.ErrorBiConsumer;
import app.event.EventBus;
import app.media.ImageLoader;
import app.common.util.ClickThrottle;
import app.common.util.DateUtils;
import app.device.model.ImageData;
import app.device.util.ActivityNavigator;
import app.device.util.TimerUtil;
import login.session.LoginFacade;
import network.observer.StateLiveDataHelper;
import app.util.ext.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreViewActivity extends BaseActivity<PreViewViewModel> {
    public @BindView(4732)
    ImageView back;
    /**
     * Handle to the polling timer; it is replaced on every onStart and cancelled in onStop.
     */
    private Disposable refreshTimer;
    public @BindView(4931)
    ImageView img;
    public @BindView(4932)
    ImageView img_refresh;
    public @BindView(4859)
    RTextView deviceName;
    public @BindView(4857)
    TextView deviceId;
    public @BindView(5259)
    TextView time;
    public @BindView(5112)
    FrameLayout refresh_group;
    /**
     * Set first from the home screen's selection, then replaced by each successful info load; many
     * handlers return early or show a failure toast while it is null.
     */
    private PhoneRsp.RecordsBean record;
    public @BindView(5262)
    TextView tipSubTitleTv;
    public @BindView(5263)
    TextView tipTitleTv;
    /**
     * Copied once in initData and never reassigned, so polling, remark edits and replacement all
     * target the device chosen on the home screen; it stays 0 when no record was selected.
     */
    private int currentDeviceId;
    public @BindView(5349)
    RelativeLayout viewGroup;
    public @BindView(5114)
    TextView renew;
    /**
     * Holds the latest capture callback; startScreenCap replaces it on each call.
     */
    private ScreenshotBytesCallback screenCapCallback;

    /**
     * Not logged in redirects to login; a device id of 0 is rejected with a failure toast before
     * any request is sent.
     */
    private void startChangeDevice(long deviceId) {
        if (LoginFacade.getInstance().isLogin()) {
            if(deviceId==0){
                showToast(getString(R.string.toast_change_device_failed));
                return;
            }
            showToast(getString(R.string.toast_changing_device));
            // The long is narrowed to int for the view model; the only caller passes the int
            // currentDeviceId, so no value is lost.
            getViewModel().getReplace((int) deviceId);
        } else {
            LauncherArouterHelper.launchLogin();
        }
    }

    /**
     * 开启截屏
     */
    private void startScreenCap(boolean isScreenShot, PhoneRsp.RecordsBean bean, int height, int width) {
        // The callback keeps the activity and views only through weak references, so a capture
        // still in flight does not keep a closed screen reachable.
        screenCapCallback = new ScreenshotBytesCallback(this, isScreenShot, img, refresh_group, currentDeviceId);
        // Preview captures request height 70 and width 90, screenshots 100 by 100; the returned
        // disposable is handed to addDisposable with the activity's other subscriptions.
        addDisposable(HWFactory.getInstance().screenCap(bean.publicIp, bean.accessPort, height, width, screenCapCallback));
    }

    /**
     * 旋转动画
     */
    private RotateAnimation createRotateAnimation() {
        // One full turn from 0 to 360 degrees, pivoting on the view's centre (0.5 of its own width
        // and height).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        // A repeat count of 0 plays the turn once; fillAfter keeps the final angle instead of
        // snapping back.
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        return rotateAnimation;
    }

    /**
     * Capture callback that receives an ImageData object and a possible error, and either saves a
     * screenshot or updates the preview, depending on the flag given at construction.
     */
    public static class ScreenCapPreviewCallback implements ScreenCapCallback {
        private WeakReference<FrameLayout> refreshGroupRef;
        private WeakReference<Activity> activityRef;
        private boolean isScreenshot;
        private WeakReference<ImageView> imageViewRef;

        public ScreenCapPreviewCallback(Activity activity, boolean snap, ImageView img, FrameLayout refreshGroup) {
            this.activityRef = new WeakReference<>(activity);
            this.imageViewRef = new WeakReference<>(img);
            this.refreshGroupRef = new WeakReference<>(refreshGroup);
            this.isScreenshot = snap;
        }

        @Override
        public void onCapture(@Nullable ImageData imageData, @Nullable Throwable throwable) {
            Activity activity = activityRef.get();
            // Results are dropped when the activity is gone, in the background or finishing, so no
            // toast or view update reaches a dead screen.
            if (activity != null && HWFactory.isForeground(activity) && !activity.isFinishing()) {
                if (isScreenshot) {
                    if (throwable == null) {
                        // imageData is only read when there is no error.
                        byte[] image = imageData.getImageBytes();
                        // The file name gets a 14-digit timestamp from year down to second.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String currentDateTime = sdf.format(new Date());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                        if(null!=bitmap){
                            // Whatever string saveBitmap returns is shown directly as the toast.
                            ToastUtils.show(ImageLoader.saveBitmap(bitmap, activity.getString(R.string.yun_phone_screenshot) + currentDateTime + ".png", activity));
                            // The bitmap is recycled right after saving to free its pixel memory;
                            // it is not displayed anywhere.
                            bitmap.recycle();
                        }
                    } else if (throwable instanceof SmileException && ((SmileException) throwable).getCode() != 0) {
                        ToastUtils.show(String.format(activity.getString(R.string.toast_get_order_info_failed), ((SmileException) throwable).getCode() + ""));
                    } else {
                        ToastUtils.show(activity.getString(R.string.toast_no_frames_screenshot));
                    }
                } else {

                    // Preview mode: clears the image's animation and shows it, then hides the
                    // refresh overlay, whether or not the capture succeeded.
                    ImageView img = imageViewRef.get();
                    if (img != null) {
                        img.clearAnimation();
                        img.invalidate();
                        img.setVisibility(View.VISIBLE);
                    }
                    FrameLayout frameLayout = refreshGroupRef.get();
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.GONE);
                    }
                    if (throwable == null) {
                        // On success the raw image bytes go to HWFactory.setImage to fill the
                        // preview view.
                        HWFactory.setImage(activity, imageData.getImageBytes(), img);
                    } else {
                        ToastUtils.show(activity.getString(R.string.toast_request_frequently));
                    }
                }
            }
        }

        @Override
        public void onStatus(int status) {
            // Unlike onCapture, this path checks only that the activity still exists, not whether
            // it is in the foreground.
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // In screenshot mode any status report ends in the no-frames toast.
            if (isScreenshot) {
                ToastUtils.show(activity.getString(R.string.toast_no_frames_screenshot));
            } else {
                ImageView img = imageViewRef.get();
                if(!activity.isFinishing()&&img!=null){
                    img.clearAnimation();
                    img.invalidate();
                    FrameLayout refreshGroup = refreshGroupRef.get();
                    if (refreshGroup != null) {
                        refreshGroup.setVisibility(View.GONE);
                    }
                    // Maps status codes to placeholders: -93 loads bg_maintain, 5 and 7 both load
                    // bg_restart, -90 loads bg_restore; any other code leaves the image as it is,
                    // with the overlay already hidden.
                    if (status == -93) {
                        ImageLoader.loadRoundedResource(activity, R.mipmap.bg_maintain, img);
                    } else if (status == 5) {
                        ImageLoader.loadRoundedResource(activity, R.mipmap.bg_restart, img);
                    } else if (status == 7) {
                        ImageLoader.loadRoundedResource(activity, R.mipmap.bg_restart, img);
                    } else if (status == -90) {
                        ImageLoader.loadRoundedResource(activity, R.mipmap.bg_restore, img);
                    }
                }
            }
        }
    }

    /**
     * Capture callback used by startScreenCap, receiving raw image bytes; the same class serves
     * both the preview and the screenshot button, selected by isScreenShot.
     */
    public static class ScreenshotBytesCallback implements ErrorBiConsumer<byte[]> {
        private WeakReference<Activity> activityRef;
        private WeakReference<ImageView> imageViewRef;
        private boolean isScreenShot;
        private WeakReference<FrameLayout> refreshGroupRef;
        /**
         * Used only to name saved screenshot files.
         */
        private int deviceId;

        public ScreenshotBytesCallback(Activity activity, boolean snap, ImageView img, FrameLayout refresh_group, int deviceId) {
            activityRef = new WeakReference<>(activity);
            imageViewRef = new WeakReference<>(img);
            isScreenShot = snap;
            refreshGroupRef = new WeakReference<>(refresh_group);
            this.deviceId = deviceId;
        }

        @Override
        public void accept(byte[] bytes, @Nullable Throwable throwable) {
            if (throwable == null) {
                if (isScreenShot) {
                    // An empty byte array with no error counts as a failed screenshot and produces
                    // failure toast 1.
                    if (bytes.length != 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String currentDateTime = sdf.format(new Date());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        Activity activity = activityRef.get();
                        if (null != bitmap && activity != null) {
                            // Example: device 1234 gives "1234_" followed by the 14-digit
                            // timestamp and ".png".
                            String path = ImageLoader.saveBitmap(bitmap, deviceId + "_" + currentDateTime + ".png", activity);
                            ToastUtils.show(path);
                            bitmap.recycle();
                        }
                    } else {
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            ToastUtils.show(activity.getString(R.string.toast_screenshot_failed1));
                        }
                    }
                } else {
                    // If the image view has already been collected, the frame is ignored and the
                    // overlay is left untouched.
                    ImageView img = imageViewRef.get();
                    if (img == null) {
                        return;
                    }
                    img.clearAnimation();
                    img.invalidate();
                    img.setVisibility(View.VISIBLE);
                    if (refreshGroupRef.get() != null) {
                        refreshGroupRef.get().setVisibility(View.GONE);
                    }
                    // The overlay is hidden before the new frame is set, so the refresh spinner
                    // disappears even if drawing the frame fails.
                    HWFactory.setImage(activityRef.get(), bytes, img);
                }
            } else {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                // Screenshot errors append the throwable's message to failure toast 2; preview
                // errors show the request-too-frequent toast.
                if (isScreenShot) {
                    ToastUtils.show(activity.getString(R.string.toast_screenshot_failed2) + throwable.getMessage());
                } else {
                    ToastUtils.show(activity.getString(R.string.toast_request_frequently));
                }
            }
        }
    }

    /**
     * Registers observers for five view-model streams (device info, replace, remark, restart,
     * reset) and one EventBus subscription, all tied to this activity.
     */
    @Override
    public void initObserver() {
        getViewModel().getPhoneInfoLiveData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp.RecordsBean>() {

            @Override
            public void onEmpty() {
                // An empty info result stops the polling timer; nothing restarts it until the next
                // onStart.
                stopRefreshTimer();
            }

            @Override
            public void onSuccess(PhoneRsp.RecordsBean info) {
                onDeviceLoaded(info);
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this,errorCode,errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                StateLiveDataHelper.onError(this, throwable);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.onComplete(this);
            }
        });

        // Both an empty and a successful replace result count as success; a failure shows the
        // server's message as a toast.
        getViewModel().getReplaceLiveData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp.RecordsBean>() {

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onEmpty() {
                onDeviceChanged(null);
            }

            @Override
            public void onSuccess(PhoneRsp.RecordsBean info) {
                onDeviceChanged(info);
            }

            @Override
            public void onError(Throwable throwable) {
                StateLiveDataHelper.onError(this, throwable);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.onComplete(this);
            }
        });

        // Only an empty result also posts event code 11 with value 5; a result carrying a body
        // shows the same toast without posting.
        getViewModel().getPhoneRemarkLiveData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {
            @Override
            public void onEmpty() {
                showToast(getString(R.string.toast_modify_remark_succeed));
                EventBus.getInstance().postEvent(11, 5);
            }

            @Override
            public void onSuccess(Object bean) {
                showToast(getString(R.string.toast_modify_remark_succeed));
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                StateLiveDataHelper.onError(this, throwable);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.onComplete(this);
            }
        });

        // Restart and reset treat empty and successful results the same way and close the screen
        // through their finished handlers.
        getViewModel().getRestartLiveData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {
            @Override
            public void onEmpty() {
                onRestartFinished();
            }

            @Override
            public void onSuccess(Object bean) {
                onRestartFinished();
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                StateLiveDataHelper.onError(this, throwable);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.onComplete(this);
            }
        });

        getViewModel().getResetLiveData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {
            @Override
            public void onEmpty() {
                onResetFinished();
            }

            @Override
            public void onSuccess(Object bean) {
                onResetFinished();
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable throwable) {
                StateLiveDataHelper.onError(this, throwable);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.onComplete(this);
            }
        });

        // Listens for code 11 events; onDeviceEvent reloads only for value 2, so the 0, 1 and 5
        // this activity posts under code 11 do not trigger a reload here.
        addDisposable(EventBus.subscriberForCode(11)
                .onNext(event -> onDeviceEvent(event))
                .subscribe());
    }

    private void onDeviceEvent(Object event) throws Exception {
        // The event payload's text is parsed as an int; a non-numeric payload throws
        // NumberFormatException, which the declared throws clause lets escape.
        int refreshType = Integer.parseInt(event.toString());
        if (refreshType == 2) {
            getViewModel().getPhoneInfo(currentDeviceId);
        }
    }

    /**
     * 定时循环获取数据
     */
    public void startRefreshTimer() {
        // A running device that already has a cached background waits 30 before the first poll;
        // otherwise the first poll comes after 1. Both then repeat every 30, in TimerUtil's time
        // unit.
        long delay = (record != null && record.bg != null && record.isRunning()) ? 30L : 1L;
        // Each tick calls pollDeviceStatus, which does nothing for non-VIP users.
        refreshTimer = TimerUtil.interval(delay, 30L, () -> pollDeviceStatus());
    }

    public void stopRefreshTimer() {
        TimerUtil.cancel(refreshTimer);
    }

    /**
     * Status checks run in a fixed order (restarting, resetting, data recovery, maintenance,
     * fault), and the first match sets both the placeholder and the tips; only a device in none of
     * these states gets a live capture.
     */
    public void onDeviceLoaded(PhoneRsp.RecordsBean bean) {
        if (bean == null) {
            return;
        }
        // record must be assigned before updateExpireTime, which reads record.ipVipType.
        record = bean;
        updateExpireTime(bean.endTime, bean.ipEndTime);
        if (record.isRestarting()) {
            ImageLoader.loadRoundedResource(this, R.mipmap.bg_restart, img);
            tipTitleTv.setText(getString(R.string.device_restart_status));
            tipSubTitleTv.setText(getString(R.string.device_restart_timeout_status));
            tipTitleTv.setVisibility(View.VISIBLE);
            tipSubTitleTv.setVisibility(View.VISIBLE);
        } else if (record.isResetting()) {
            ImageLoader.loadRoundedResource(this, R.mipmap.bg_restart, img);
            tipTitleTv.setText(getString(R.string.device_reset_status));
            tipSubTitleTv.setText(getString(R.string.device_reset_timeout_status));
            tipTitleTv.setVisibility(View.VISIBLE);
            tipSubTitleTv.setVisibility(View.VISIBLE);
        } else if (record.isDataRecovering()) {
            ImageLoader.loadRoundedResource(this, R.mipmap.bg_restore, img);
            tipTitleTv.setText(getString(R.string.device_optimize_status));
            tipSubTitleTv.setText(getString(R.string.device_optimize_timeout_status));
            tipTitleTv.setVisibility(View.VISIBLE);
            tipSubTitleTv.setVisibility(View.VISIBLE);
        } else if (record.isSysMaintaining()) {
            ImageLoader.loadRoundedResource(this, R.mipmap.bg_maintain, img);
            tipTitleTv.setText(getString(R.string.device_maintain_status));
            tipSubTitleTv.setText(getString(R.string.device_notice_facebook_status));
            tipTitleTv.setVisibility(View.VISIBLE);
            tipSubTitleTv.setVisibility(View.VISIBLE);
        } else if (record.isFaulting()) {
            ImageLoader.loadRoundedResource(this, R.mipmap.bg_fault, img);
            tipTitleTv.setText(getString(R.string.device_device_fail_notice_facebook_status));
            tipSubTitleTv.setText(getString(R.string.device_device_fail_sub_notice_facebook_status));
            tipTitleTv.setVisibility(View.VISIBLE);
            tipSubTitleTv.setVisibility(View.VISIBLE);
        } else {
            // 开始截屏
            tipTitleTv.setVisibility(View.GONE);
            tipSubTitleTv.setVisibility(View.GONE);
            refresh_group.setVisibility(View.VISIBLE);
            // The spinner animation goes on the refresh icon while the overlay is shown; the
            // capture callback later hides the overlay.
            img_refresh.setAnimation(createRotateAnimation());
            // Only records where isLDYun() is true are captured; for others the refresh overlay
            // stays visible.
            if (record.isLDYun()) {
                startScreenCap(false, record, 70, 90);
            }
        }
    }

    /**
     * Shows success and posts event 11 with value 1 whatever the payload is, including the null
     * passed from onEmpty, then closes the screen.
     */
    public void onDeviceChanged(PhoneRsp.RecordsBean bean) {
        showToast(getString(R.string.toast_change_device_succeed));
        EventBus.getInstance().postEvent(11, 1);
        finish();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Shared by the restart and reset buttons: a missing record shows the matching failure toast,
     * a device already busy shows a status toast, and otherwise a confirmation dialog is shown.
     */
    private void confirmRestartOrReset(boolean restart) {
        // Check if activity is still valid
        if (isFinishing()) return;

        if (null == record) {
            if (restart) {
                showToast(getString(R.string.toast_restart_failed));
            } else {
                showToast(getString(R.string.toast_reset_failed));
            }
            return;
        }
        if (record.isResetting()) {
            showToast(getString(R.string.toast_factory_reset1));
        } else if (record.isRestarting()) {
            showToast(getString(R.string.toast_device_restart));
        } else if (record.isDataRecovering()) {
            showToast(getString(R.string.toast_reoptimizing));
        } else if (record.isSysMaintaining()) {
            showToast(getString(R.string.tip_system_maintenance));
        } else {
            SelectDialog dialog = new SelectDialog();
            dialog.setShowIcon(false);
            dialog.setContent(getString(R.string.tip));
            dialog.setTitle(getString(restart ? R.string.yun_phone_restart_tips : R.string.yun_phone_reset_tips));
            dialog.setRightButtonText(getString(R.string.confirm));
            dialog.setLeftButtonText(getString(R.string.cancel));
            // Only the reset confirmation gets the countdown; the restart dialog can be confirmed
            // immediately.
            if (!restart) {
                // 设置5s倒计时
                dialog.setCountDown(false, 5100);
            }
            dialog.setRightListener(view -> {
                dialog.dismissSafely();
                if (restart) {
                    // The request uses record's device id converted to a string, together with its
                    // card type.
                    getViewModel().restart(String.valueOf(record.deviceId), record.cardType);
                } else {
                    getViewModel().reset(String.valueOf(record.deviceId), record.cardType);
                }
            });
            dialog.show(getSupportFragmentManager(), getActivityName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_preview;
    }

    @Override
    public void initData() {
        // Enter and exit fades of 500 ms pair with finishAfterTransition on the back button.
        getWindow().setEnterTransition(new Fade().setDuration(500));
        getWindow().setExitTransition(new Fade().setDuration(500));
        // The record comes from a static field on HomeFragment rather than the intent; if it is
        // null, no text or image is filled and currentDeviceId stays 0.
        PhoneRsp.RecordsBean selectedRecord = HomeFragment.selectedRecord;
        record = selectedRecord;
        if (selectedRecord != null) {
            currentDeviceId = selectedRecord.deviceId;
            // Name fallback order is note, then alias, then the default name plus the id; for
            // example, id 1234 with no note or alias gives the my_device2 string followed by
            // "_1234".
            String finalName = selectedRecord.note;
            String alias = selectedRecord.alias;
            if (TextUtils.isEmpty(finalName)) {
                if (TextUtils.isEmpty(alias)) {
                    finalName = getString(R.string.my_device2) + "_" + record.deviceId;
                } else {
                    finalName = alias;
                }
            }
            deviceName.setText(finalName);
            deviceId.setText(getString(R.string.device) + " ID " + selectedRecord.deviceId);
            updateExpireTime(record.endTime, record.ipEndTime);
            byte[] preBg = selectedRecord.bg;
            // The cached background, if present, is shown at once so the screen is not blank
            // before the first capture.
            if (preBg != null) {
                HWFactory.setImage(this, preBg, img);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling runs only while the activity is started; onStop cancels it, so background time
        // makes no requests.
        startRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshTimer();
    }

    private void pollDeviceStatus() {
        // Non-VIP users get no automatic refresh, though the timer keeps ticking.
        if (LoginFacade.getInstance().isVip()) {
            getViewModel().getPhoneInfo(currentDeviceId);
        }
    }

    private void updateDeviceNote(String note, int deviceId) {
        // The second argument is passed as null; only the note is changed.
        getViewModel().setPhoneRemark(deviceId, null, note);
    }

    /**
     * Builds one or two lines: the device's remaining time, or a past-due text when minutesUntil
     * returns 0 or less, then, when an IP plan exists, a line for the IP's remaining time.
     */
    private void updateExpireTime(String endTime, String ipEndTime) {
        StringBuilder builder = new StringBuilder();
        long minutesLeft = DateUtils.minutesUntil(endTime);
        builder.append((minutesLeft > 0 ? getString(R.string.device_time_end) + " " + DateUtils.formatRemainTime(minutesLeft, this) : getString(R.string.device_past_due)));
        // Reads record directly, so record must be non-null before this is called.
        int type = record.ipVipType;
        // Type 1 labels the line as static IP and type 2 as dynamic IP; another positive type
        // still adds the newline and the time, but with no label.
        if (type > 0 && !TextUtils.isEmpty(ipEndTime)) {
            builder.append("\n");
            if (type == 1) {
                builder.append(getString(R.string.static_) + "IP");
            } else if (type == 2) {
                builder.append(getString(R.string.dynamic_) + "IP");
            }
            minutesLeft = DateUtils.minutesUntil(ipEndTime);
            // The IP line is formatted without the past-due check, so an expired IP goes to
            // formatRemainTime with a zero or negative minute count.
            builder.append("：" + getString(R.string.device_time_end) + " " + DateUtils.formatRemainTime(minutesLeft, this));
        }
        time.setText(builder.toString());
    }

    /**
     * The annotation binds this handler to a fixed list of view ids while the branches dispatch on
     * R.id constants, so a new button has to appear in both places.
     */
    @OnClick({4732, 4997, 5114, 5149, 4794, 4947, 5117, 5116, 5115, 5110, 4931})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back) {
            finishAfterTransition();
        } else if (viewId == R.id.restart) {
            // restart
            confirmRestartOrReset(true);
        } else if (viewId == R.id.reset) {
            // reset
            confirmRestartOrReset(false);
        } else if (viewId == R.id.replace_device) {
            showReplaceDeviceDialog();
        } else if (viewId == R.id.renew) {
            if (record == null) {
                return;
            }
            // Renewal passes the card type, IP plan type, device id and alias; there is nothing to
            // renew without a record.
            ActivityNavigator.startRenewWithAlias(this, record.cardType, record.ipVipType, String.valueOf(record.deviceId), record.alias);
        } else if (viewId == R.id.change_name) {
            if (isFinishing()) return;
            final CustomEditTextDialog dialog = new CustomEditTextDialog(this);
            // An empty current name shows a hint; otherwise the dialog is prefilled with the
            // displayed name.
            if (TextUtils.isEmpty(deviceName.getText().toString())) {
                dialog.setHintText(getString(R.string.tip_input_remark));
            } else {
                dialog.setContentText(deviceName.getText().toString());
            }
            dialog.setTitleText(getString(R.string.modify_remark));
            dialog.setSureListener(text -> saveRemark(dialog, text));
            dialog.show();
        } else if (viewId == R.id.screenshot) {
            requestScreenshot();
        } else if (viewId == R.id.into_device || viewId == R.id.img) {// 进入设备
            if (record == null) {
                return;
            }
            // Remaining time above 0 and a non-zero useStatus are both required; otherwise the
            // device is treated as invalid, event 11 with value 0 is posted and the screen closes.
            if (record.remainTime > 0 && record.useStatus != 0) {
                if (record.isRunning()) {
                    if (record.isLDYun()) {
                        // The launch id is padCode for records where isBDYun() is true and phoneId
                        // for all others.
                        String launchId = record.isBDYun() ? record.padCode : record.phoneId;
                        LauncherArouterHelper.launchYunPhone(launchId, record.deviceId,
                                record.publicIp, record.accessPort, record.deviceStatus, record.ipVipType, record.cardType
                        );
                    }
                    // A running device always closes this screen, even when isLDYun() is false and
                    // nothing was launched.
                    finish();
                } else if (record.isResetting()) {
                    showToast(getString(R.string.toast_factory_reset1));
                } else if (record.isRestarting()) {
                    showToast(getString(R.string.toast_device_restart));
                } else if (record.isDataRecovering()) {
                    SelectDialog dialog = new SelectDialog(false, true);
                    dialog.setContent(getString(R.string.tip));
                    dialog.setTitle(getString(R.string.tip_data_recovering));
                    dialog.setRightButtonText(getString(R.string.confirm));
                    dialog.setRightListener(clicked -> dialog.dismiss());
                    dialog.show(getSupportFragmentManager(), getActivityName());
                } else if (record.isSysMaintaining()) {
                    showToast(getString(R.string.tip_system_maintenance));
                } else if (record.isFaulting()) {
                    showToast(getString(R.string.toast_device_fault));
                } else {
                    showToast(getString(R.string.toast_device_abnormal));
                }
            } else {
                showToast(getString(R.string.toast_device_failure));
                EventBus.getInstance().postEvent(11, 0);
                finish();
            }
        } else if (viewId == R.id.refresh) {
            if (LoginFacade.getInstance().isVip()) {
                // Repeated taps are throttled so a burst of clicks sends one info request.
                if (!ClickThrottle.getInstance().isFastClick()) {
                    getViewModel().getPhoneInfo(currentDeviceId);
                }
            } else {
                LauncherArouterHelper.launchLogin();
            }
        }
    }

    private void showReplaceDeviceDialog() {
        // Replacement is blocked during maintenance and does nothing without a record; the dialog
        // uses the same 5100 countdown as reset.
        if (isFinishing()) return;
        if (null != record) {
            if (record.isSysMaintaining()) {
                showToast(getString(R.string.toast_system_maintenance));
                return;
            }
            SelectDialog dialog = new SelectDialog();
            dialog.setShowIcon(false);
            dialog.setContent(getString(R.string.tip));
            dialog.setTitle(getString(R.string.yun_phone_change_tips));
            dialog.setRightButtonText(getString(R.string.confirm));
            dialog.setLeftButtonText(getString(R.string.cancel));
            dialog.setCountDown(false, 5100);
            dialog.setRightListener(view -> {
                dialog.dismissSafely();
                // startChangeDevice repeats the login check and rejects a device id of 0.
                PreViewActivity.this.startChangeDevice(currentDeviceId);
            });
            dialog.show(getSupportFragmentManager(), getActivityName());
        }
    }

    private void saveRemark(CustomEditTextDialog dialog, String name) {
        // An empty name keeps the dialog open with a prompt; otherwise the request is sent, the
        // dialog is closed and the shown name is updated at once, before the server answers.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.toast_input_remark));
        } else {
            updateDeviceNote(name, currentDeviceId);
            dialog.cancel();
            deviceName.setText(name);
        }
    }

    private void requestScreenshot() {
        if (null == record) {
            return;
        }
        // Write-storage permission is requested before every screenshot; only a grant continues to
        // the capture.
        new RxPermissions(PreViewActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                if (record.isLDYun()) {
                    // Screenshots request a 100 by 100 capture and are saved by
                    // ScreenshotBytesCallback rather than displayed.
                    startScreenCap(true, record, 100, 100);
                }
            } else {
                ToastUtils.show(getString(R.string.save_picture_no_permission));
            }
        });
    }

    public void onResetFinished() {
        // Posts event code 29 with the device id, then closes; record must be set because its
        // deviceId is read.
        EventBus.getInstance().postEvent(29, record.deviceId);
        finish();
    }

    public void onRestartFinished() {
        // Posts event code 28 with the device id, then closes; like reset, this relies on record
        // being non-null.
        EventBus.getInstance().postEvent(28, record.deviceId);
        finish();
    }
}
