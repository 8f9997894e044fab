/*
 * Only layoutId and initLibraries must be implemented. Every other hook has an empty body or a
 * null default, so a screen overrides just the steps it needs.
 */
package lib.common.base.core.mvvm.contract

import android.os.Bundle
import android.view.View

/**
 * The start-up hooks of a screen. BaseActivity.onCreate calls them in this order: initLibraries,
 * (content and view binding), initStatusBar, initView, initListeners, initObserver, initData,
 * restoreState, initViewModel.
 */
interface ActivityConfig {
    /**
     * Layout set as content; 0 when the screen sets its content another way.
     */
    val layoutId: Int

    /**
     * Bar placed below the status bar; null when the screen has none.
     */
    fun getToolbar(): View? = null

    fun initLibraries()

    /**
     * Runs before initView, so screens read their intent extras here.
     */
    fun initStatusBar() {}

    fun initView(savedInstanceState: Bundle?) {}

    fun initObserver() {}

    fun initData() {}

    /**
     * Receives the same bundle as initView, but after initData; it is null on a fresh start.
     */
    fun restoreState(savedInstanceState: Bundle?) {}

    fun initViewModel() {}
}
