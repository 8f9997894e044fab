/*
 * Runs the sign-in screen, where a Google or a Facebook button starts sign-in with that provider
 * once the agreement checkbox is ticked. Each provider's result ends in login(), which sends the
 * provider uid, the token and the device language to the view model. The Google result comes back
 * through onActivityResult. The Facebook result comes through the CallbackManager stored by the
 * last Facebook click and through onFacebookTokenResult. The observer registered in initObserver
 * reacts to the view model's login result: it stores the session, opens the main screen and
 * finishes this activity. initView also acts once on the shared LdApplication.updateRequired flag.
 */
package com.brireria.cloudphonenet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.LoginBean;
import com.ld.login.model.LoginModel;
import com.ld.login.viewmodel.LoginViewModel;
import com.ld.network.observer.CallbackStateLiveData;
import com.brireria.cloudphonenet.LdApplication;
import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RCheckBox;

import app.login.LoginCallback;
import app.common.util.LogUtil;
import app.common.util.DeviceUtils;
import app.common.util.BrowserUtils;
import app.common.util.SingularEvents;
import login.GoogleLogin;
import login.session.LoginFacade;
import network.observer.StateLiveDataHelper;
import app.common.util.ClickThrottle;

import kotlin.Unit;

@Route(path = "/module_login/login")
public class LoginActivity extends BaseActivity<LoginViewModel> {

    /**
     * Assigned directly by LoginActivity_ViewBinding and set back to null on unbind, so these are
     * usable only between bind and unbind.
     */
    @BindView(R.id.google_login_ll)
    public LinearLayout google_login_ll;
    @BindView(R.id.fackbook_login_ll)
    public LinearLayout fackbook_login_ll;
    @BindView(R.id.login_agree_cb)
    public RCheckBox login_agree_cb;

    /**
     * Stays null until the first Facebook click, and each later Facebook click replaces it;
     * onActivityResult forwards results only when it is set.
     */
    private CallbackManager facebookCallbackManager = null;

    /**
     * Static helper that lets the anonymous login observer show a string-resource toast on this
     * activity.
     */
    public static void showMessage(LoginActivity loginActivity, int resId) {
        loginActivity.showToastResource(resId);
    }


    /**
     * Called from initData. It turns on auto-init and fully initializes the Facebook SDK before
     * asking for deferred app link data, whose callback only logs the target URI when data exists.
     */
    private void initFacebookSdk() {

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
            //process applink data
            if (appLinkData != null) {
                LogUtil.d("deepLink = " +appLinkData.getTargetUri().toString());
            }
        });
    }



    /**
     * Both button listeners go to handleLoginClick, which picks the provider by comparing the
     * clicked view with the bound fields.
     */
    private void onGoogleLoginClick(View view) {
        handleLoginClick(view);
    }

    private void onFacebookLoginClick(View view) {
        handleLoginClick(view);
    }


    /**
     * On success the loading dialog stays open until the login observer's onComplete hides it. On
     * failure it is hidden here and the provider's error message is shown as a toast.
     */
    private Unit handleFacebookToken(Boolean isSuccess, @Nullable String errorMessage, @Nullable String facebookToken, @Nullable String facebookUid) {

        if (isSuccess) {
            LogUtil.d("facebook get token succeed ....");
            login(LoginModel.LoginMethod.FACEBOOK, facebookUid, facebookToken);
        } else {
            LogUtil.d("facebook get token fail  " + errorMessage);
            hideLoadingDialog();
            showToast(errorMessage);
        }
        return null;
    }

    /**
     * Shared final step for both providers; the result arrives later through the login live data
     * observed in initObserver.
     */
    private void login(LoginModel.LoginMethod loginMethod, String uid, String token) {
        // The language code is sent together with the provider uid and token.
        getViewModel().loginByGF(loginMethod, uid, token, DeviceUtils.getLanguage(this));
    }


    /**
     * The agreement check comes first: while the box is unchecked only a toast appears and no
     * provider flow starts.
     */
    private void handleLoginClick(View view) {
        if (!login_agree_cb.isChecked()){
            showToast(getString(R.string.read_and_agree_policy));
            return;
        }
        if (view == google_login_ll) {  //google login
            // Without Google Play services the Google flow is not started and a toast from
            // R.string.google_service is shown instead.
            if (GoogleLogin.actions.isGooglePlayAvailable(this)) {
                // Throttles the clicked view for 1200 ms and shows the loading dialog before
                // sign-in starts, so that later hide calls close it.
                ClickThrottle.throttle(google_login_ll, 1200L);
                showLoadingDialog("");
                GoogleLogin.actions.signInWithGoogle(this, getString(R.string.default_web_client_id));
            } else {
                showToastResource(R.string.google_service);
            }
        } else if (view == fackbook_login_ll) {
            ClickThrottle.throttle(fackbook_login_ll, 1200L);
            showLoadingDialog("");
            // A fresh manager per click means onActivityResult forwards to the one tied to the
            // most recent Facebook attempt.
            facebookCallbackManager = CallbackManager.Factory.create();
            GoogleLogin.actions.loginWithFacebook(facebookCallbackManager, this, new LoginCallback(this));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_layout;
    }

    @Override
    public void initObserver() {
        // login result observe
        getViewModel().getLoginLiveData().observeState(this, new CallbackStateLiveData.StateCallback<LoginBean>() {
            @Override
            public void onFailed(Integer code, String message) {
                LogUtil.d("login fail " + message);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("login exception " + e.getMessage());
            }

            @Override
            public void onSuccess(LoginBean loginData) {
                LogUtil.d("login onSuccess --- ");
                LoginActivity.showMessage(LoginActivity.this, R.string.login_succ);
                LoginFacade.getInstance().login(loginData);
                // Only a status of 0 triggers SingularEvents.trackIdCreate().
                if (loginData.status == 0){
                    SingularEvents.trackIdCreate();
                }
                LauncherArouterHelper.launchMain();
                LoginActivity.this.finish();
            }

            @Override
            public void onComplete() {
                LoginActivity.this.hideLoadingDialog();
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }
        });

        // Instance method references, so each click reaches handleLoginClick with the clicked
        // view.
        google_login_ll.setOnClickListener(this::onGoogleLoginClick);
        fackbook_login_ll.setOnClickListener(this::onFacebookLoginClick);

    }

    @Override
    public void initData() {
        initFacebookSdk();
        getViewModel().setInstallReferrer(this);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The flag is cleared after opening the market, so it is acted on once. MainActivity uses
        // the same flag, and whichever screen runs initView first consumes it.
        if (LdApplication.updateRequired) {
            BrowserUtils.openMarket(this);
            LdApplication.updateRequired = false;
        }

    }

    /**
     * Facebook and google callback
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The Facebook manager gets every result first, whatever the request code, and only after
        // a Facebook click has created it.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);


        //google login
        if (requestCode == GoogleLogin.GOOGLE_SIGN_IN_REQUEST_CODE) {
            //登录google的回调，需要处理该回调且根据回调结果，最终拉起我们的登录
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnFailureListener(e -> LogUtil.d("google login error:" + e.getMessage()));
            // On success the account id and id token go to login(); an ApiException while reading
            // the result is only printed.
            if (task.isSuccessful()) {
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    login(LoginModel.LoginMethod.GOOGLE, account.getId(), account.getIdToken());
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            } else {
                // Failure hides the loading dialog and shows R.string.login_fail after logging the
                // task's exception message.
                hideLoadingDialog();
                LogUtil.d("google login fail : " + task.getException().getMessage());
                showToastResource(R.string.login_fail);
            }
        }

    }
    //------facebook and google callback end----

    @OnClick({R.id.login_user_tv, R.id.login_privacy_tv})
    public void onViewClicked(View view) {
        // Each text view opens an in-app web page titled from a string resource with a fixed URL.
        if (view.getId() == R.id.login_user_tv) {
            LauncherArouterHelper.launchWeb(getString(R.string.ld_user_agreement),
                    "https://www.phonehost.example/en/terms-of-service.html");
        } else if (view.getId() == R.id.login_privacy_tv) {
            LauncherArouterHelper.launchWeb(getString(R.string.privacy_policy),
                    "https://www.phonehost.example/en/privacy-policy.html");
        }
    }

    /**
     * Public entry that forwards a Facebook token result to handleFacebookToken and returns null
     * as its Unit.
     */
    public Unit onFacebookTokenResult(Boolean isSuccess, @Nullable String errorMessage, @Nullable String facebookToken, @Nullable String facebookUid) {
        handleFacebookToken(isSuccess, errorMessage, facebookToken, facebookUid);
        return null;
    }

}
