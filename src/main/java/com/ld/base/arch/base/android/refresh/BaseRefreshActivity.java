/*
 * Base activity that ties a RefreshLayout to the paging state of a BaseRefreshViewModel. bindViews
 * looks up the layout with findRefreshLayout, stores it and registers pull-to-refresh and
 * load-more listeners. Each listener skips its work while the other operation is running;
 * otherwise it calls updatePage on the view model (true for refresh, false for load-more) and then
 * the matching onRefresh or onLoadMore. The IRefreshView methods forward to the stored layout and
 * do nothing while it is null. After a page arrives, updateRefreshState ends the matching
 * animation and marks the end of data.
 */
package com.ld.base.arch.base.android.refresh;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import common.base.arch.core.mvvm.contract.refresh.IRefreshView;

import com.ld.base.arch.base.android.ViewBindingActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRefreshActivity<VM extends BaseRefreshViewModel<?>, VB extends ViewBinding> extends ViewBindingActivity<VM, VB> implements IRefreshView {
   @Nullable
   private RefreshLayout refreshLayout;

   public BaseRefreshActivity(@NotNull Function1<? super LayoutInflater, ? extends VB> block) {
      super(block);
   }

   @Nullable
   public final RefreshLayout getRefreshLayout() {
      return this.refreshLayout;
   }

   /**
    * Registers no listeners; only bindViews wires the refresh and load-more callbacks.
    */
   public final void setRefreshLayout(@Nullable RefreshLayout refreshLayout) {
      this.refreshLayout = refreshLayout;
   }

   /**
    * Empty because listener wiring is done in bindViews.
    */
   @Override
   public void initListeners() {
   }

   @Override
   public void closeRefreshViews() {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.closeHeaderOrFooter();
      }

   }

   @Override
   public void setEnableLoadMore(boolean enable) {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.setEnableLoadMore(enable);
      }

   }

   @Override
   public void finishLoadMoreWithNoMoreData() {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.finishLoadMoreWithNoMoreData();
      }

   }

   @Override
   public void autoLoadMore() {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.autoLoadMore();
      }

   }

   @Override
   public void finishLoadMore() {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.finishLoadMore();
      }

   }

   @Override
   public void resetNoMoreData() {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.resetNoMoreData();
      }

   }

   @Override
   public void finishRefresh() {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.finishRefresh();
         // Clears any no-more-data mark so load-more works again after the first page is reloaded.
         layout.resetNoMoreData();
      }

   }

   @Override
   public void autoRefresh() {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.autoRefresh();
      }

   }

   @Override
   public void setEnableRefresh(boolean enable) {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.setEnableRefresh(enable);
      }

   }

   @Override
   public void setNoMoreData(boolean enable) {
      RefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         layout.setNoMoreData(enable);
      }

   }

   @Override
   public void bindViews() {
      // Called first so the base class binds its views before the refresh layout is looked up.
      super.bindViews();
      RefreshLayout layout = this.findRefreshLayout();
      this.refreshLayout = layout;
      if (layout != null) {
         layout.setEnableAutoLoadMore(true);
         // The callback argument is ignored; the helpers read the stored layout instead.
         layout.setOnRefreshListener(it -> onRefreshTriggered(this, it));
         layout.setOnLoadMoreListener(it -> onLoadMoreTriggered(this, it));
      }

   }

   public final void updateRefreshState() {
      // A first-page result ends the refresh animation; any later page ends the load-more
      // animation.
      if (this.getViewModel().isFirstPage()) {
         this.finishRefresh();
      } else {
         this.finishLoadMore();
      }

      // A totalPages of 0 or less skips the check. For example, page 5 of 5 marks no more data,
      // while page 4 of 5 does not.
      if (this.getViewModel().getTotalPages() > 0 && this.getViewModel().getPage() >= this.getViewModel().getTotalPages()) {
         this.finishLoadMoreWithNoMoreData();
      }

   }

   private static final void onRefreshTriggered(BaseRefreshActivity activity, RefreshLayout refreshLayout) {
      RefreshLayout layout = activity.getRefreshLayout();
      Boolean busy;
      if (layout == null) {
         busy = null;
      } else {
         busy = layout.isLoading();
      }

      // Throws when no layout is stored, so this handler needs a non-null refreshLayout.
      Intrinsics.checkNotNull(busy);
      // A refresh is ignored while load-more is running. updatePage runs before onRefresh so the
      // subclass sees the new page.
      if (!busy) {
         ((BaseRefreshViewModel)activity.getViewModel()).updatePage(true);
         activity.onRefresh();
      }

   }

   private static final void onLoadMoreTriggered(BaseRefreshActivity activity, RefreshLayout refreshLayout) {
      RefreshLayout layout = activity.getRefreshLayout();
      Boolean busy;
      if (layout == null) {
         busy = null;
      } else {
         busy = layout.isRefreshing();
      }

      // Throws when no layout is stored, as in the refresh handler.
      Intrinsics.checkNotNull(busy);
      // Load-more is ignored while a refresh is running, so the two never change the page at the
      // same time.
      if (!busy) {
         ((BaseRefreshViewModel)activity.getViewModel()).updatePage(false);
         activity.onLoadMore();
      }

   }
}
