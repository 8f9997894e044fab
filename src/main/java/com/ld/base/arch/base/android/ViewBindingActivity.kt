/*
 * Replaces BaseActivity's layout-id and ButterKnife setup with a ViewBinding built by the inflater
 * function passed to the constructor.
 */
package com.ld.base.arch.base.android

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<VM : BaseViewModel<*>, VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) :
    BaseActivity<VM>() {
    /**
     * Inflated on first access, which initContentView triggers during onCreate; its root becomes
     * both the content view and mRootView.
     */
    val binding: VB by lazy { getBindingInflater().invoke(layoutInflater) }
    open fun getBindingInflater(): (LayoutInflater) -> VB {
        return bindingInflater
    }

    override val layoutId: Int
        get() = 0

    override fun initContentView() {
        setContentView(binding.getRoot())
        mRootView = binding.getRoot()
    }

    public override fun useButterKnife(): Boolean {
        return false
    }

    public override fun initListeners() {}

}
