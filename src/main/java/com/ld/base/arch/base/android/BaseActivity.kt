/*
 * Provides a base activity that runs a fixed setup sequence in onCreate, gets its ViewModel lazily
 * from the subclass's first type argument, and owns a loading dialog, a ButterKnife unbinder and a
 * set of Rx disposables. The unbinder and disposables are released in onDestroy. Any code can show
 * a toast by posting a String on the SHOW_TOAST_KEY channel of LiveEventBus, observed with this
 * activity as lifecycle owner.
 */
package com.ld.base.arch.base.android

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.utils.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import lib.common.base.core.mvvm.contract.ActivityConfig
import app.util.ext.ToastUtils
import lib.common.base.ui.activity.ActivityUtil
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel<*>> : AppCompatActivity(), ActivityConfig {
    /**
     * Created on first access through viewModel and scoped to this activity by ViewModelProvider,
     * which returns the same instance after a configuration change.
     */
    private val mViewModel: VM by lazy { ViewModelProvider(this).get(vmClassOf()) }
    var mRootView: View? = null
    private var loadingDialog: LoadingDialog? = null
    var unbinder: Unbinder? = null
    private var compositeDisposable: CompositeDisposable? = null

    open fun addDisposable(disposable: Disposable?) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable!!)
    }

    fun isLoadingDialogShowing(): Boolean {
        return loadingDialog != null && loadingDialog!!.isShowing
    }

    fun hideLoadingDialog() {
        if (loadingDialog != null && isLoadingDialogShowing()) {
            loadingDialog!!.closeLoading()
        }
    }

    fun disposeAll() {
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
            // Dropping the disposed container lets a later addDisposable start a fresh one; adding
            // to a disposed CompositeDisposable would dispose the new item at once.
            compositeDisposable = null
        }
    }

    /**
     * The content view must be set before bindViews so ButterKnife finds the views, and
     * initViewModel runs only after initData and restoreState, so those hooks must not rely on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLibraries()
        initContentView()
        bindViews()
        initStatusBar()
        initView(savedInstanceState)
        initListeners()
        initObserver()
        initData()
        restoreState(savedInstanceState)
        initViewModel()
        observeToastEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != Unbinder.EMPTY) {
            if (unbinder != null) {
                unbinder!!.unbind()
            }
            unbinder = null
        }
        disposeAll()
    }

    override fun initLibraries() {
        ActivityUtil.setup(this, null)
        ActivityUtil.setupLibrary(this)
    }

    open fun initContentView() {
        // A layoutId of 0 leaves the content to subclasses and mRootView null; otherwise mRootView
        // is the first child of the android.R.id.content frame.
        if (layoutId != 0) {
            setContentView(layoutId)
            mRootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        }
    }

    open fun bindViews() {
        if (useButterKnife()) {
            unbinder = ButterKnife.bind(this)
        }
        if (getToolbar() != null) {
            ActivityUtil.setToolbar(this, getToolbar())
        }
    }

    fun showToastResource(@StringRes res: Int) {
        ToastUtils.show(res)
    }

    fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    open fun useButterKnife(): Boolean {
        return true
    }

    /**
     * The dialog is built once and reused: back can cancel it but an outside touch cannot, and
     * show is skipped while it is already showing or the activity is destroyed.
     */
    fun showLoadingDialog(msg: String? = "") {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setOnDismissListener {
                loadingDialog?.onDismissed()
            }
        }
        if (!isLoadingDialogShowing() && !isDestroyed) {
            loadingDialog!!.show()
        }
    }

    open fun initListeners() {}

    open fun onRetry() {}

    private fun observeToastEvents() {
        LiveEventBus.get<String>(SHOW_TOAST_KEY).observe(this) {
            showToast(it)
        }
    }

    val viewModel: VM
        get() = mViewModel

    val activityName: String
        get() = javaClass.simpleName

    // VM is resolved from the first type argument of the concrete subclass
    private fun vmClassOf(): Class<VM> {
        // Works only when the concrete class directly extends a generic base with VM first, e.g.
        // Main : BaseActivity<MainVM> yields MainVM; a subclass of Main fails this cast.
        return (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VM>
    }

    companion object {
        const val SHOW_TOAST_KEY = "show_toast"
    }
}
