/*
 * Runs the launch screen: it checks for an app update, routes to login or main, and can show a
 * stored launch ad with a skip countdown. initData reads the first-launch flag, asks the view
 * model for the version check and initialises Singular; the check's result reaches onUpdateChecked
 * through the observer set in initObserver. A null result, an offered version no newer than the
 * installed one, or either dialog button all lead to routeAfterAd. routeAfterAd sends users who
 * are not logged in to login, goes straight to main when no ad JSON is stored, and otherwise shows
 * the ad and starts a once-a-second countdown posted on the time view; ad clicks pause it through
 * adClicked and onResume resumes it.
 */
package com.brireria.cloudphonenet.ui.activity.splash;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.CardRsp;
import com.ld.common.bean.UpdateRsp;
import com.brireria.cloudphonenet.LdApplication;
import com.brireria.cloudphonenet.R;
import com.brireria.cloudphonenet.ui.view.UpdateDialogFragment;
import com.brireria.cloudphonenet.ui.viewmodel.MainViewModel;
import com.ruffian.library.widget.RTextView;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.common.util.KeyValueStore;
import app.config3.AppConfig;
import app.common.util.BrowserUtils;
import app.media.ImageLoader;
import app.common.util.SingularEvents;
import app.device.util.ActivityNavigator;
import login.session.LoginFacade;

import java.util.Locale;

public class SplashActivity extends BaseActivity<MainViewModel> {

    private boolean isFirstLaunch;
    /**
     * Assigned only in routeAfterAd when a stored ad exists; each run either reposts itself a
     * second later or ends the screen.
     */
    private Runnable countdownTask;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.di)
    public ImageView di;
    @BindView(R.id.time)
    public RTextView time;
    /**
     * Seconds still to show. Starting at 4, the first tick shows 4 at once, then 3, 2 and 1 a
     * second apart, and the tick at 0, about four seconds in, opens main. It is not reset when the
     * countdown restarts after an ad click, so it resumes from where it stopped.
     */
    private int secondsLeft = 4;
    private boolean adClicked = false;
    private CardRsp adCard;

    @Override
    public void initObserver() {
        getViewModel().getCheckUpdateLiveData().observe(this, this::onUpdateChecked);
    }

    @Override
    public void initData() {
        // Must run before initSdks, which writes false to the same key; read afterwards it would
        // always be false.
        isFirstLaunch = KeyValueStore.getInstance().getBoolean("key_is_first", true);
        // The result arrives through the LiveData observed in initObserver and drives
        // onUpdateChecked.
        getViewModel().checkVersion();
        initSdks();
    }

    private void launchMainScreen() {
        LauncherArouterHelper.launchMain();
        finish();
    }

    private void initSdks() {
        SingularConfig config = new SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET").withOAIDCollection();
        Singular.init(this, config);
        // The flag is cleared before the event is sent, so the first-open event goes out only on
        // the launch that first finds it true.
        if (isFirstLaunch) {
            KeyValueStore.getInstance().putBoolean("key_is_first", false);
            SingularEvents.trackFirstOpen();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @OnClick({R.id.img, R.id.di, R.id.time})
    public void onViewClicked(View view) {
        // Set before branching so the countdown stops rescheduling itself. It is reset when the ad
        // has no target or an unknown link type, and on return from the page the ad opened, so the
        // countdown goes on.
        adClicked = true;
        int id = view.getId();
        if (id == R.id.img || id == R.id.di) {
            if (adCard == null || TextUtils.isEmpty(adCard.url)) {
                adClicked = false;
                return;
            }
            handleAdClick();
        } else if (id == R.id.time) {
            // Skip leaves at once; adClicked, already set above, also stops any tick still
            // pending.
            launchMainScreen();
        }
    }

    private void handleAdClick() {
        // Type 1 opens the in-app web page and closes the splash; types 2 and 5 keep it in the
        // back stack, and onResume picks up the countdown when the user returns.
        switch (adCard.linkType) {
            case 1:
                LauncherArouterHelper.launchWeb(getString(R.string.details), adCard.url, adCard.id);
                finish();
                break;
            case 2:
                BrowserUtils.openUrl(this, adCard.url);
                break;
            case 5:
                ActivityNavigator.startYunPhonePay(this);
                break;
            default:
                adClicked = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from a page opened by the ad restarts the countdown, from the remaining
        // secondsLeft; an ordinary first resume does nothing here.
        if (adClicked) {
            adClicked = false;
            startCountdown();
        }
    }

    private void onUpdateChecked(UpdateRsp updateRsp) {
        if (updateRsp == null) {
            routeAfterAd();
        } else {
            showUpdateDialog(updateRsp);
        }
    }

    private void showAd(CardRsp ad) {
        adCard = ad;
        // A missing image or URL makes both ad views ignore taps, though routeAfterAd still starts
        // the countdown.
        if (TextUtils.isEmpty(adCard.img) || TextUtils.isEmpty(adCard.url)) {
            img.setClickable(false);
            di.setClickable(false);
        }
        // With a video set no image is loaded, and secondsLeft of 0 makes the first tick that runs
        // open main instead of counting down.
        if (!TextUtils.isEmpty(adCard.video)) {
            time.removeCallbacks(countdownTask);
            time.setVisibility(View.VISIBLE);
            di.setVisibility(View.VISIBLE);
            secondsLeft = 0;
            return;
        }
        di.setVisibility(View.GONE);
        Glide.with(this).load(ImageLoader.normalizeUrl(ad.img)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // routeAfterAd has already started the ticks; startCountdown drops the pending one
                // before posting, so only one chain runs.
                startCountdown();
                return false;
            }
        }).apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).skipMemoryCache(true).error(R.color.bg_divider_line).disallowHardwareConfig()).into(img);
    }

    private void startCountdown() {
        time.removeCallbacks(countdownTask);
        time.setVisibility(View.VISIBLE);
        time.post(countdownTask);
    }

    private void showUpdateDialog(UpdateRsp updateRsp) {
        // Example: offered 12 with 12 installed skips the dialog; only a strictly higher
        // version_code shows it.
        if (updateRsp.version_code <= AppConfig.VERSION_CODE) {
            routeAfterAd();
            return;
        }
        UpdateDialogFragment.newInstance(updateRsp)
                .setOnUpdateClickListener(new UpdateDialogFragment.OnUpdateClickListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming only records the choice in LdApplication.updateRequired; both
                        // buttons then take the same route.
                        LdApplication.updateRequired = true;
                        routeAfterAd();
                    }

                    @Override
                    public void onCancel() {
                        routeAfterAd();
                    }
                }).show(getSupportFragmentManager(), "update");
    }

    private void routeAfterAd() {
        di.setVisibility(View.GONE);
        if (!LoginFacade.getInstance().isLogin()) {
            LauncherArouterHelper.launchLogin();
            finish();
            return;
        }

        String adJson = KeyValueStore.getInstance().getString("key_laucher_ad");
        if (TextUtils.isEmpty(adJson)) {
            launchMainScreen();
        } else {
            CardRsp card = new Gson().fromJson(adJson, CardRsp.class);
            showAd(card);

            // Ticks once a second until the countdown reaches zero or the ad is clicked
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    // time is set to null when the view binding is unbound, so a tick posted
                    // before teardown ends here.
                    if (time == null) return;
                    // Returning without reposting ends the chain; a later startCountdown posts it
                    // again.
                    if (adClicked) return;
                    if (secondsLeft == 0) {
                        launchMainScreen();
                    } else {
                        // The next tick is scheduled before the text changes, so each run shows
                        // the current value and then decrements it.
                        time.postDelayed(this, 1000L);
                        time.setText(String.format(Locale.CHINA, getString(R.string.skip), String.valueOf(secondsLeft)));
                        secondsLeft--;
                    }
                }
            };
            startCountdown();
        }
    }
}
