/*
 * Base screen that pairs a pull-to-refresh layout with a paged RecyclerView list. initView reads
 * the overridable defaults (background color, page size and first page), attaches the subclass's
 * adapter and empty layout, and registers the refresh and load-more listeners. A pull-to-refresh
 * resets the page counter and calls the PageListener onComplete callback. Reaching the end of the
 * list advances the counter and calls onScrolled with the new page and the page size, unless the
 * reported total size, the reported page count or a short last page shows there is nothing more.
 * Subclasses report totals through setTotalSize and setTotalPages.
 */
package com.ld.common.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.arch.base.android.BaseViewModel;
import com.ld.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.rx.callback.PageListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class BaseActivityWithRefresh<VM extends BaseViewModel<?>, T>
        extends BaseActivity<VM>
        implements PageListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    private int firstPage;
    private int pageSize;
    private int currentPage;
    /**
     * Both totals start at -1, meaning unknown, so loadMore falls through to its next check; they
     * keep their last reported value across refreshes.
     */
    private int totalSize = -1;
    private int totalPages = -1;
    private int backgroundColor;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        backgroundColor = getBackgroundColor();
        pageSize = getDefaultPageSize();
        firstPage = getInitialPage();
        currentPage = firstPage;

        refreshLayout = findViewById(R.id.refreshView);
        // getBackgroundColor returns a color resource id, which is resolved to a color value here.
        refreshLayout.setBackgroundColor(getResources().getColor(backgroundColor));
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        adapter.setEmptyView(getEmptyLayoutId(), recyclerView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more is tied to the same RecyclerView that the adapter was just attached to.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // When refreshing is turned off, the indicator is finished at once so the pull does not
        // leave it spinning.
        if (!isRefreshable()) {
            this.refreshLayout.finishRefresh();
            return;
        }
        // Load-more is disabled first so that a refresh and a page load cannot run together.
        adapter.setEnableLoadMore(false);
        // If a page load is already in progress, the refresh does not reset the counter or call
        // onComplete.
        if (!adapter.isLoading()) {
            // getInitialPage is read again, so firstPage and currentPage both restart from its
            // current value.
            currentPage = firstPage = getInitialPage();
           onComplete();
        }
    }

    private void loadMore() {
        int count = adapter.getData().size();
        // Another page exists if the known total size, the known page count,
        // or a completely filled last page says so
        if (totalSize > 0) {
            if (totalSize > count) {
                ++currentPage;
                onScrolled(currentPage, pageSize);
            } else {
                adapter.loadMoreEnd(true);
            }
        } else if (totalPages > 0) {
            if (totalPages > currentPage) {
                ++currentPage;
                onScrolled(currentPage, pageSize);
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            // With pageSize 10, currentPage 2 and 20 items, page 3 is requested; with 17 items,
            // the end is reached. This check assumes the list holds exactly currentPage full
            // pages.
            if (currentPage * pageSize == count) {
                ++currentPage;
                onScrolled(currentPage, pageSize);
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    public int getInitialPage() {
        return 1;
    }

    public boolean isRefreshable() {
        return true;
    }

    public int getBackgroundColor() {
        return R.color.white;
    }

    public int getDefaultPageSize() {
        return 10;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * A positive value is used only while totalSize is not positive, and it is compared against
     * currentPage.
     */
    public void setTotalPages(int totalPage) {
        this.totalPages = totalPage;
    }

    /**
     * A positive value takes precedence over the page count and the full-page check in loadMore.
     */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return this.adapter;
    }

    public abstract int getEmptyLayoutId();

    public int getCurrentPage() {
        return currentPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
