/*
 * Builds its view from a supplied view-binding function instead of a layout resource, then wires a
 * RefreshLayout found after view creation to pull-to-refresh and load-more callbacks. Each
 * IRefreshView method below forwards to that RefreshLayout only when one is present, and does
 * nothing otherwise. updateRefreshState reads the view model's page to decide whether to end a
 * refresh or a load-more, and whether to mark that no more data remains.
 */
package com.ld.base.arch.base.android.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.base.arch.base.android.BaseFragment;

import common.base.arch.core.mvvm.contract.refresh.IRefreshView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.functions.Function3;

/**
 * 带有刷新的fragment
 */
public abstract class BaseRefreshFragment<VM extends BaseRefreshViewModel<?>, VB extends ViewBinding> extends BaseFragment<VM>
        implements IRefreshView {

    private VB binding;
    /**
     * Invoked once in onCreateView with false as the third argument, so the container is passed in
     * but the returned root is not attached to it there.
     */
    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingBlock;

    public BaseRefreshFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingBlock) {
        // Unchecked cast that only drops the wildcards; the function is only invoked, and its
        // result is stored as VB.
        this.bindingBlock = (Function3<LayoutInflater, ViewGroup, Boolean, VB>) bindingBlock;
    }

    public final Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingBlock() {
        return bindingBlock;
    }

    /**
     * Null until onCreateView has run.
     */
    public final VB getBinding() {
        return binding;
    }

    /**
     * Null until onViewCreated assigns it, and stays null when findRefreshLayout finds none. The
     * setter can replace it, and every forwarding method reads the current value.
     */
    protected RefreshLayout refreshLayout;

    public final RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public final void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRetry() {
    }

    /**
     * Page 1 goes to startRefreshing and any other page to finishLoadMore. Load more ends with no
     * more data once the page reaches the total, e.g. page 3 of 3. A total of zero or less never
     * ends it.
     */
    public final void updateRefreshState(int totalPages) {
        if (getViewModel().isFirstPage()) {
            startRefreshing();
        } else {
            finishLoadMore();
        }
        if (totalPages > 0 && getViewModel().getPage() >= totalPages) {
            finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    @Override
    public void autoRefresh() {
        if (refreshLayout != null) {
            // Clearing the no-more-data flag first lets a list that earlier reached its end load
            // more again after this refresh.
            refreshLayout.resetNoMoreData();
            refreshLayout.autoRefresh(); // 自动刷新
        }
    }

    @Override
    public void startRefreshing() {
        // Ends a running refresh and clears the no-more-data flag; updateRefreshState calls it
        // when page 1 has arrived.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(); // 下拉刷新
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void autoLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.autoLoadMore(); // 自动加载
        }
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMoreWhenContentNotFull(enable);
        }
    }

    @Override
    public void setNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * No layout resource is used here; the view comes from the binding in onCreateView.
     */
    @Override
    public boolean isLayoutIdEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before the root is returned, so getBinding is usable from onViewCreated onward.
        binding = bindingBlock.invoke(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // When this is null, no listeners are attached and the later refresh calls have no effect.
        refreshLayout = findRefreshLayout();
        if (refreshLayout == null) {
            return;
        }

        // Lets load-more trigger on its own when the list scrolls to the bottom, not only on a
        // drag.
        refreshLayout.setEnableAutoLoadMore(true);
        // The callbacks ignore the layout argument and only call onRefresh or onLoadMore.
        refreshLayout.setOnRefreshListener(it -> {
            onRefresh();
        });

        refreshLayout.setOnLoadMoreListener(it -> {
            onLoadMore();
        });
    }
}
