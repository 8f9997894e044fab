/*
 * Shows the logged-in user's profile header and a message badge, and sends taps on its rows to
 * other screens. The view fields are set by MineFragment_ViewBinding. initView fills the header
 * once from LoginFacade. Each onResume calls refreshLoginState. For a logged-in user it asks the
 * view model for dotMsg, whose dot-message observer passes its results through updateMessageBadge
 * into applyMessageData. For a logged-out user it hides the badge directly. The badge paths in
 * applyMessageData, refreshLoginState and the message tap post event code 25 when showing the
 * badge and 26 when hiding it.
 */
package com.ld.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.base.arch.base.android.BaseFragment;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.GlobalData;
import com.ld.common.bean.MessageInfo;
import com.ld.common.ui.view.BadgeHelper;
import com.ld.mine.R;
import com.ld.mine.R2;
import com.ld.mine.viewmodel.MineViewModel;
import com.ld.network.observer.CallbackStateLiveData;
import com.ruffian.library.widget.RImageView;

import login.session.LoginFacade;
import app.common.util.ScreenUtils;
import app.event.EventBus;
import app.common.util.ClipboardUtils;
import app.media.ImageLoader;
import network.observer.StateLiveDataHelper;
import e.l.f.router.MineRouter;

import java.util.List;

/**
 * 个人中心
 */
@Route(path = "/module_mine/mine")
public class MineFragment extends BaseFragment<MineViewModel> {
    /**
     * Like the other bound views, this field is set by MineFragment_ViewBinding and set back to
     * null on unbind, so it is only usable while the view is bound.
     */
    @BindView(R2.id.account)
    public TextView account;

    @BindView(R2.id.icon_header)
    public RImageView iconHeader;

    @BindView(R2.id.copy_iv)
    public ImageView copyIv;

    @BindView(R2.id.tv_phone)
    public TextView tvPhone;

    @BindView(R2.id.iv_message)
    public ImageView messageIv;

    /**
     * Created on first use in setBadgeVisible and bound to messageIv, then reused for every later
     * call.
     */
    private BadgeHelper badgeHelper;

    /**
     * Static entry point used by the dot-message observer; it only forwards to the private
     * applyMessageData.
     */
    public static void updateMessageBadge(MineFragment fragment, GlobalData data) {
        fragment.applyMessageData(data);
    }

    private void applyMessageData(GlobalData data) {
        // The badge shows only when data and its message field are both non-null; onEmpty passes
        // null and so hides it. Showing sets the badge before posting 25, and hiding posts 26
        // before clearing it.
        if (data != null && data.message != null) {
            setBadgeVisible(true);
            EventBus.getInstance().postEvent(25, 0);
        } else {
            EventBus.getInstance().postEvent(26, 0);
            setBadgeVisible(false);
        }
    }

    private void setBadgeVisible(boolean isShow) {
        // Lazy creation binds to whatever messageIv holds at that moment, so the first call must
        // come after the view binding has set it.
        if (badgeHelper == null) {
            badgeHelper = new BadgeHelper(getContext());
            badgeHelper.setBadgeType(BadgeHelper.TYPE_POINT)
                    .setBadgeOverlap(true)
                    .bindToTargetView(messageIv);
        }
        badgeHelper.setBadgeEnable(isShow);
    }

    private void refreshUserInfo() {
        if (LoginFacade.getInstance().isLogin()) {
            // The uid is shown with an ID prefix, e.g. uid 1024 becomes "ID 1024". It is the same
            // value that a tap on rl_head copies.
            tvPhone.setText("ID " + LoginFacade.getInstance().getUid());
            account.setText(LoginFacade.getInstance().getNickname());

            copyIv.setVisibility(View.VISIBLE);
            String avatar = LoginFacade.getInstance().getUserInfo().avatarUrl;
            // A loaded avatar gets no border, while the logged-out branch puts a 1dp border around
            // the default image. default_header also covers the time while loading and a failed
            // load.
            iconHeader.setBorderWidth(0);
            ImageLoader.with(getContext())
                    .load(avatar)
                    .placeholder(R.drawable.default_header)
                    .error(R.drawable.default_header)
                    .into(iconHeader);
        } else {
            copyIv.setVisibility(View.GONE);
            account.setText(getString(R.string.log_in_register));
            tvPhone.setText(getString(R.string.str_enjoy_your_yun_phone));
            iconHeader.setImageResource(R.drawable.default_header);
            iconHeader.setBorderWidth(ScreenUtils.dp2px(getContext(), 1));

            // Logging out clears the badge here without posting an event, unlike
            // refreshLoginState.
            setBadgeVisible(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObserver() {
        // Failures and errors from the message list are shown through StateLiveDataHelper; empty
        // and complete both hide the loading indicator.
        getViewModel().getMyMsgListLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<MessageInfo>>() {
            @Override
            public void onFailed(Integer code, String error) {
                StateLiveDataHelper.showErrorMessage(this, code, error);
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
            public void onSuccess(List<MessageInfo> data) {

            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });

        // Feeds the badge: success passes the GlobalData on, and empty passes null so the badge
        // hides. Failures and errors only show a message and leave the badge as it was.
        getViewModel().getDotMsgLiveData().observeState(this, new CallbackStateLiveData.StateCallback<GlobalData>() {
            @Override
            public void onEmpty() {
                updateMessageBadge(MineFragment.this, null);
            }

            @Override
            public void onSuccess(GlobalData data) {
                updateMessageBadge(MineFragment.this, data);
            }

            @Override
            public void onFailed(Integer code, String error) {
                StateLiveDataHelper.showErrorMessage(this, code, error);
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

    /**
     * Runs on every onResume. A logged-in user gets a fresh dotMsg check. Otherwise 26 is posted
     * and the badge is hidden at once.
     */
    public void refreshLoginState() {
        if (LoginFacade.getInstance().isLogin()) {
            // 检查是否有消息
            getViewModel().dotMsg();
        } else {
            EventBus.getInstance().postEvent(26, 0);
            setBadgeVisible(false);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Profile text and avatar are set only here; onResume refreshes the badge but not these
        // views.
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    @OnClick({R2.id.rl_my_device, R2.id.rl_head, R2.id.rl_my_pay, R2.id.rl_wallet, R2.id.fl_message, R2.id.rl_setting})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Compares against R.id because getId returns runtime ids, while the click annotation
        // above uses the R2 constants that ButterKnife needs in library modules.
        if (id == R.id.rl_my_device) {
            MineRouter.openMineDevice(getContext());
        } else if (id == R.id.rl_my_pay) {
            MineRouter.openBuyRecord(getContext());
        } else if (id == R.id.rl_setting) {
            MineRouter.openSettings(getContext());
        } else if (id == R.id.rl_head) {
            // A header tap copies the uid only when logged in; otherwise it does nothing.
            if (LoginFacade.getInstance().isLogin()) {
                ClipboardUtils.copyText(getContext(), LoginFacade.getInstance().getUid());
            }
        } else if (id == R.id.rl_wallet) {
            LauncherArouterHelper.launcherWallet();
        } else if (id == R.id.fl_message) {
            // The badge is cleared as soon as the message screen is launched, without waiting for
            // a new dotMsg result.
            LauncherArouterHelper.launcherMessage();
            EventBus.getInstance().postEvent(26, 0);
            setBadgeVisible(false);
        }
    }
}
