/*
 * Builds the About screen: it sets the toolbar title and a fixed version label, then wires the
 * back arrow and the two policy rows to click handlers. Each policy row hands a localized title
 * and a fixed page address to LauncherArouterHelper.launchWeb. The back arrow runs the normal
 * back-press path. The observer, listener and data hooks are left empty.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.View
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.mine.R
import com.ld.mine.databinding.ActMineLayoutBinding
import com.ld.mine.viewmodel.NonViewModel

class AboutLdActivity : ViewBindingActivity<NonViewModel, ActMineLayoutBinding>(ActMineLayoutBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle(getString(R.string.about_leidian))
        binding.versionTv.text = "Version 1.2.3"
        // Method references keep click handling in named private functions; each handler takes the
        // clicked View but ignores it.
        binding.topBar.getBackView().setOnClickListener(::onBackClicked)
        binding.userTv.setOnClickListener(::onUserAgreementClicked)
        binding.privacyTv.setOnClickListener(::onPrivacyPolicyClicked)
    }

    override fun getToolbar(): View? {
        return binding.topBar
    }

    override fun initObserver() {

    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    private fun onUserAgreementClicked(v: View) {
        LauncherArouterHelper.launchWeb(getString(R.string.ld_user_agreement), "https://www.vendor.example/en/terms-of-service.html")
    }

    private fun onPrivacyPolicyClicked(v: View) {
        LauncherArouterHelper.launchWeb(getString(R.string.privacy_policy), "https://www.vendor.example/en/privacy-policy.html")
    }

}
