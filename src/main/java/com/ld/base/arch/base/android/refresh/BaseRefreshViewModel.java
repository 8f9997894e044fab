/*
 * Keeps the paging state for a refreshable list: the current page, the page size and the total
 * page count. updatePage(true) resets the list to page 1 and updatePage(false) moves it ahead by
 * one. BaseRefreshFragment reads isFirstPage and getPage from it. setPageSize and setDataPageSize
 * write the same field.
 */
package com.ld.base.arch.base.android.refresh;

import com.ld.base.arch.base.android.BaseViewModel;

import common.base.arch.core.mvvm.contract.IModel;

/**
 * ViewModel 父类
 */
public abstract class BaseRefreshViewModel<M extends IModel> extends BaseViewModel<M> {

    public static final Companion COMPANION = new Companion();

    /**
     * 页面当前页码
     */
    private int page;

    private int pageSize;
    private int totalPages;

    /**
     * Page starts at 0, so isFirstPage is false until updatePage or setPage runs. Page size and
     * total pages both start at 15.
     */
    public BaseRefreshViewModel() {
        this.pageSize = DEFAULT_DATA_PAGE_SIZE;
        this.totalPages = DEFAULT_DATA_PAGE_SIZE;
    }

    public static final int DEFAULT_DATA_PAGE_SIZE = 15;

    public final int getPageSize() {
        return pageSize;
    }

    public final int getPage() {
        return page;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    /**
     * There is no upper bound here. For example, one refresh followed by two load-mores gives 1,
     * then 2, then 3, even if totalPages is 2.
     */
    public final void updatePage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
    }


    /**
     * 设置数据请求分页大小
     * @param pageSize size
     */
    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The initial page of 0 is not treated as the first page.
     */
    public final boolean isFirstPage() {
        return page == 1;
    }

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public final void setDataPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置当前的分页
     */
    public final void setPage(int page) {
        this.page = page;
    }


    public static final class Companion {

        private Companion() {
        }
    }
}
