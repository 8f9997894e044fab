/*
 * Base fragment that inflates its layout, binds ButterKnife views, and lazily gets a
 * fragment-scoped ViewModel whose class comes from the subclass's type argument. It collects Rx
 * subscriptions in one CompositeDisposable. The binding is released in onDestroyView, and the
 * subscriptions are disposed only in onDestroy.
 */
package com.ld.base.arch.base.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.ext.ToastUtils
import butterknife.ButterKnife
import butterknife.Unbinder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType

/**
 * Fragment twin of BaseActivity. Once the view exists the hooks run in this order:
 * onViewCreated(view), initView, initObserver, initData, onRefresh.
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment() {
    /**
     * Created on first access and scoped to this fragment.
     */
    private val mViewModel: VM by lazy { ViewModelProvider(this).get(vmClassOf()) }
    private var mRootView: View? = null
    private var unbinder: Unbinder? = null
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * The first read creates the ViewModel, so it must come after the fragment is attached;
     * ViewModelProvider throws on a detached fragment.
     */
    val viewModel: VM
        get() = mViewModel

    abstract fun getLayoutId(): Int

    /**
     * When false, onCreateView uses getRootView() instead of inflating getLayoutId().
     */
    open fun isLayoutIdEnabled(): Boolean {
        return true
    }

    open fun getRootView(): View? {
        // The default returns whatever onCreateView last stored, which is null on the first call,
        // so a subclass that turns off the layout id must override this.
        return mRootView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = if (isLayoutIdEnabled()) inflater.inflate(getLayoutId(), container, false) else getRootView()
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs first so initView and the later hooks already see the bound views.
        onViewCreated(view)
        initView(savedInstanceState)
        initObserver()
        initData()
        onRefresh()
    }

    /**
     * Binds the ButterKnife fields against the new view.
     */
    open fun onViewCreated(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun initData() {}

    /**
     * First load after initData; refreshing screens call it again on pull.
     */
    open fun onRefresh() {}

    open fun addDisposable(disposable: Disposable?) {
        if (compositeDisposable == null) {
            // The container is created on the first add and again after onDestroy has cleared it.
            compositeDisposable = CompositeDisposable()
        }
        // The disposable must not be null; the !! throws NullPointerException on null.
        compositeDisposable?.add(disposable!!)
    }

    fun toast(msg: String?) {
        ToastUtils.show(msg)
    }

    fun getFragmentTag(): String {
        // The simple class name is shared by every instance of a subclass, so two of them get the
        // same tag.
        return javaClass.simpleName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings, and unbinding that
        // would do nothing.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder!!.unbind()
        }
        // The bound fields point into the destroyed view, so the unbinder is dropped and the next
        // view binds afresh.
        unbinder = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal waits for onDestroy, so subscriptions added for a view outlive that view being
        // recreated.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    // VM is resolved from the first type argument of the concrete subclass
    private fun vmClassOf(): Class<VM> {
        // This assumes the concrete class extends BaseFragment<SomeVM> directly: class Home :
        // BaseFragment<HomeVM>() yields HomeVM, while a generic intermediate subclass makes the
        // cast throw.
        return (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VM>
    }
}
