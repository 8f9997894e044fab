/*
 * The abstract methods leave the refresh actions to the implementing base screen. The default
 * methods instead reach the SmartRefreshLayout directly through findRefreshLayout() and do nothing
 * when it returns null. startRefreshing delegates to autoRefresh, and setNoMoreData() is
 * setNoMoreData(true).
 */
package common.base.arch.core.mvvm.contract.refresh;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Pull-to-refresh contract of BaseRefreshActivity and BaseRefreshFragment. The base finds the
 * layout through findRefreshLayout() and reports a pull to onRefresh() and a load-more to
 * onLoadMore().
 */
public interface IRefreshView {

    /**
     * The screen's refresh layout, or null when it has none.
     */
    @Nullable
    RefreshLayout findRefreshLayout();

    void onRefresh();

    void onLoadMore();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void autoRefresh();

    void autoLoadMore();

    void setEnableRefresh(boolean enable);

    void setEnableLoadMore(boolean enable);

    /**
     * Retry after a failed load; nothing by default.
     */
    default void onRetry() {
    }

    default void startRefreshing() {
        autoRefresh();
    }

    default void closeRefreshViews() {
        RefreshLayout layout = findRefreshLayout();
        if (layout != null) {
            // Closes the header or the footer, whichever is open.
            layout.closeHeaderOrFooter();
        }
    }

    default void resetNoMoreData() {
        RefreshLayout layout = findRefreshLayout();
        if (layout != null) {
            // Lets the footer load more again after a no-more-data state.
            layout.resetNoMoreData();
        }
    }

    default void setNoMoreData() {
        setNoMoreData(true);
    }

    default void setNoMoreData(boolean noMoreData) {
        RefreshLayout layout = findRefreshLayout();
        if (layout != null) {
            layout.setNoMoreData(noMoreData);
        }
    }

    default void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        RefreshLayout layout = findRefreshLayout();
        if (layout != null) {
            // When enabled, load-more works even if the list is too short to fill the screen.
            layout.setEnableLoadMoreWhenContentNotFull(enable);
        }
    }
}
