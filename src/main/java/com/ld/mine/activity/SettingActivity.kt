/*
 * Drives the settings screen, where four rows clear the cache, check for updates, open About and
 * log out. initObserver both subscribes to checkUpdateLiveData and attaches the row click
 * listeners, so the rows respond only once the base class has called it. A tap on the update row
 * calls viewModel.checkUpdate, and onVersionChecked handles whatever the LiveData emits, with this
 * activity as lifecycle owner.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.View
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.UpdateRsp
import com.ld.mine.R
import com.ld.mine.databinding.ActSettingBinding
import com.ld.mine.viewmodel.SettingViewModel
import app.lib.common.util.CacheUtils
import app.common.util.BrowserUtils
import app.event.EventBus
import e.l.f.router.MineRouter
import login.session.LoginFacade

class SettingActivity : ViewBindingActivity<SettingViewModel, ActSettingBinding>(ActSettingBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle(getString(R.string.setting))
        binding.topBar.getBackView().setOnClickListener(::onBackClicked)
    }

    override fun getToolbar(): View {
        return binding.topBar
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onVersionChecked(info: UpdateRsp?) {
// 检查更新结果，18 为当前版本号
        if (info != null && info.version_code > 18) {
            // 更新版本
            BrowserUtils.openMarket(this)
        } else {
            showToast(getString(R.string.current_version_is_laster))
        }
    }

    override fun initObserver() {
        viewModel.checkUpdateLiveData.observe(this, ::onVersionChecked)
        binding.rlCleanCache.setOnClickListener(::onClearCacheClicked)
        binding.rlUpdate.setOnClickListener(::onCheckUpdateClicked)
        binding.rlAboutLd.setOnClickListener(::onAboutClicked)
        binding.rlExitLogin.setOnClickListener(::onLogoutClicked)
    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    private fun onClearCacheClicked(v: View) {
        // The done toast appears only when clearCache returns true; a false result gives the user
        // no feedback.
        if (CacheUtils.clearCache(this)) {
            showToast(getString(R.string.clear_done))
        }
    }

    private fun onCheckUpdateClicked(v: View) {
        viewModel.checkUpdate()
    }

    private fun onAboutClicked(v: View) {
        MineRouter.openAbout(this)
    }

    private fun onLogoutClicked(v: View) {
        // The session is cleared before the login screen launches and the event with code 1 is
        // posted; finish runs last and removes this screen from the back stack.
        LoginFacade.getInstance().logout()
        showToast(getString(R.string.logged_out))
        LauncherArouterHelper.launchLogin()
        EventBus.getInstance().postEvent(1, 0)
        finish()
    }

}
