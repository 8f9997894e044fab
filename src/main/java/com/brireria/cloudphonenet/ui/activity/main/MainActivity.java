/*
 * Hosts the main screen, a ViewPager2 of home, help and mine fragments switched by BottomGroupBar
 * taps rather than swipes. initObserver subscribes to event bus codes that toggle the message
 * badge, select the home tab or close the screen. It also observes the view model's live data for
 * auto-login, splash ad, update check, log upload and hot message. initData starts an auto-login
 * when no session exists. The first window focus, guarded by the view model's isFirst flag,
 * triggers the data loads once.
 */
package com.brireria.cloudphonenet.ui.activity.main;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.arouter.FragmentArouterHelper;
import com.ld.common.bean.CardRsp;
import com.ld.common.bean.GlobalData;
import com.ld.common.bean.LoginBean;
import com.ld.common.bean.UpdateRsp;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.pay.util.GooglePayHelper;
import com.brireria.cloudphonenet.LdApplication;
import com.brireria.cloudphonenet.R;
import com.brireria.cloudphonenet.ui.activity.main.adapter.MainPagerAdapter;
import com.brireria.cloudphonenet.ui.view.BottomGroupBar;
import com.brireria.cloudphonenet.ui.view.UpdateDialogFragment;
import com.brireria.cloudphonenet.ui.viewmodel.MainViewModel;

import app.main.observer.MainListObserver;
import app.common.util.KeyValueStore;
import app.config3.AppConfig;
import app.event.EventBus;
import app.common.util.DeviceUtils;
import app.common.util.BrowserUtils;
import app.device.util.TimerUtil;
import login.session.LoginFacade;
import network.observer.StateLiveDataHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_main/main")
public class MainActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.main_viewpager)
    public ViewPager2 mViewPager;

    @BindView(R.id.activity_main_bootomBar)
    public BottomGroupBar mBottomBar;

    private MainPagerAdapter pagerAdapter;

    /**
     * The order matters: onTabChanged uses HomeTab.ordinal() as the page index, so list positions
     * must follow the enum order.
     */
    private void addFragments(List<Fragment> fragmentList) {
        fragmentList.add(FragmentArouterHelper.getHomeFrag());
        fragmentList.add(FragmentArouterHelper.getHelpFrag());
        fragmentList.add(FragmentArouterHelper.getMineFrag());
    }

    private void initBottomBar() {
        mBottomBar.setOnTabClickListener(new BottomGroupBar.OnTabClickListener() {
            @Override
            public void onTabChanged(BottomGroupBar.HomeTab homeTab) {
                // The ordinal is used directly as the page index; false switches pages without
                // smooth scrolling.
                mViewPager.setCurrentItem(homeTab.ordinal(), false);
            }

            @Override
            public void onHomeReselected() {
            }

            @Override
            public void onHelpReselected() {

            }

            @Override
            public void onMineReselected() {

            }
        });
    }

    /**
     * The event payload is ignored by this and the next three handlers; only the arrival of the
     * event matters.
     */
    private void showMessageBadge(Object o) throws Exception {
        mBottomBar.setMessageBadgeVisible(true);

    }

    private void hideMessageBadge(Object o) throws Exception {
        mBottomBar.setMessageBadgeVisible(false);
    }

    private void selectHomeTab(Object o) throws Exception {
        mBottomBar.setCurrentTab(BottomGroupBar.HomeTab.TAB_HOME);
    }

    private void closeActivity(Object o) throws Exception {
        finish();
    }

    /**
     * Only the first element is cast to CardRsp and stored as JSON under "key_laucher_ad"; a null
     * or empty list leaves the store untouched.
     */
    public static void cacheLaunchAd(List ads) {
        if (ads != null && !ads.isEmpty()) {
            CardRsp ad = (CardRsp) ads.get(0);
            KeyValueStore.getInstance().putString("key_laucher_ad", new Gson().toJson(ad));
        }
    }

    private void showUpdateDialog(UpdateRsp updateRsp) {
        // Shown only for a strictly newer version: a version_code of 121 against 120 opens the
        // dialog, while 120 against 120 does nothing.
        if (updateRsp != null && updateRsp.version_code > AppConfig.VERSION_CODE) {
            UpdateDialogFragment.newInstance(updateRsp).show(getSupportFragmentManager(), "update");
        }
    }

    private void loadData() {
        getViewModel().getGlobalMy();
    }

    @Override
    public void initObserver() {
        // Codes 25 and 26 show and hide the badge, 35 selects the home tab and 1 finishes the
        // activity; each subscription is passed to addDisposable.
        addDisposable(EventBus.subscriberForCode(25).onNext(this::showMessageBadge).subscribe());
        addDisposable(EventBus.subscriberForCode(26).onNext(this::hideMessageBadge).subscribe());
        addDisposable(EventBus.subscriberForCode(35).onNext(this::selectHomeTab).subscribe());
        addDisposable(EventBus.subscriberForCode(1).onNext(this::closeActivity).subscribe());
        //自动登录
        getViewModel().getLoginLiveData().observeState(this, new CallbackStateLiveData.StateCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                LoginFacade.getInstance().login(bean);
            }

            @Override
            public void onComplete() {
                MainActivity.this.hideLoadingDialog();
            }

            @Override
            public void onFailed(Integer code, String message) {
                StateLiveDataHelper.showErrorMessage(this, code, message);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);

            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
        //开机广告
        getViewModel().getSplashAdLiveData().observeState(this, MainListObserver.INSTANCE);

        //检测更新数据返回
        getViewModel().getCheckUpdateLiveData().observe(this, (UpdateRsp updateRsp) -> showUpdateDialog(updateRsp));

        getViewModel().getUploadLiveData().observeState(this, new CallbackStateLiveData.StateCallback<GlobalData>() {
            @Override
            public void onSuccess(GlobalData bean) {
                //上传日志标志
                if (bean != null && bean.uploadLog != null && bean.uploadLog.flag == 1){
                    String logDir = MainActivity.this.getCacheDir().getAbsolutePath()+ "/ld/log";
                    MainActivity.this.getViewModel().clearCache(logDir);
                }
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onFailed(Integer code, String message) {
                StateLiveDataHelper.showErrorMessage(this, code, message);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }
        });

        //消息中心红标提示
        getViewModel().getHotMsgLiveData().observeState(this, new CallbackStateLiveData.StateCallback<GlobalData>() {
            @Override
            public void onEmpty() {
                // The bar is null-checked because bound fields become null after unbind.
                if (mBottomBar != null){
                    mBottomBar.setMessageBadgeVisible(false);
                }
            }

            @Override
            public void onSuccess(GlobalData bean) {
                if (bean != null && bean.message != null){
                    if (mBottomBar != null){
                        mBottomBar.setMessageBadgeVisible(true);
                    }
                }
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onFailed(Integer code, String message) {
                StateLiveDataHelper.showErrorMessage(this, code, message);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
            }



        });
    }


    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // Auto-login runs only when LoginFacade holds no session, with the device language passed
        // along.
        if (!LoginFacade.getInstance().isLogin()) {
            getViewModel().autoLogin(DeviceUtils.getLanguage(this));
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Same one-shot update flag as LoginActivity; whichever screen reaches initView first
        // consumes it.
        if (LdApplication.updateRequired) {
            BrowserUtils.openMarket(this);
            LdApplication.updateRequired = false;
        }

        List<Fragment> fragmentList = new ArrayList<>(3);
        addFragments(fragmentList);
        // A limit equal to the page count (3) keeps every page alive; swiping is disabled so only
        // the bottom bar changes pages.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setUserInputEnabled(false);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        initBottomBar();
        GooglePayHelper.getInstance().startConnection(null, false, true);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes fire many times; the isFirst flag is cleared before loading so these
        // requests run once per view model.
        if (hasFocus && getViewModel().isFirst()) {
            getViewModel().setFirst(false);
            loadData();
            getViewModel().getSplashAD();
            getViewModel().getBuyOrder();
            getViewModel().checkVersion();

            // Hands loadData to TimerUtil.timer with a value of 2, so the global data is requested
            // again after the first call.
            TimerUtil.timer(2L, this::loadData);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
