package com.ld.base.arch.base.android.refresh;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.base.arch.ui.refresh.api.view.RefreshView;

import com.ld.base.arch.base.android.ViewBindingActivity;

import e.r.a.b.d.a.f_2;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
    bv = {1, 0, 3},
    d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\0*\f\b\0\u0010\u0002*\u0006\u0012\u0002\b\u00030\u0001*\b\b\u0001\u0010\u0004*\u00020\u00032\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\u00052\u00020\u0006B\u001b\u0012\u0012\u0010\"\u001a\u000e\u0012\u0004\u0012\u00020!\u0012\u0004\u0012\u00028\u00010 \u00a2\u0006\u0004\b#\u0010$J\u000f\u0010\b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\b\u0010\tJ\u000f\u0010\n\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\n\u0010\tJ\u000f\u0010\u000b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u000b\u0010\tJ\u000f\u0010\f\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\f\u0010\tJ\u000f\u0010\r\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\r\u0010\tJ\u0017\u0010\u0010\u001a\u00020\u00072\u0006\u0010\u000f\u001a\u00020\u000eH\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u000f\u0010\u0012\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0012\u0010\tJ\u0017\u0010\u0013\u001a\u00020\u00072\u0006\u0010\u000f\u001a\u00020\u000eH\u0016\u00a2\u0006\u0004\b\u0013\u0010\u0011J\u000f\u0010\u0014\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0014\u0010\tJ\u000f\u0010\u0015\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0015\u0010\tJ\u0017\u0010\u0016\u001a\u00020\u00072\u0006\u0010\u000f\u001a\u00020\u000eH\u0016\u00a2\u0006\u0004\b\u0016\u0010\u0011J\r\u0010\u0017\u001a\u00020\u0007\u00a2\u0006\u0004\b\u0017\u0010\tR$\u0010\u001f\u001a\u0004\u0018\u00010\u00188\u0004@\u0004X\u0084\u000e\u00a2\u0006\u0012\n\u0004\b\u0019\u0010\u001a\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001e\u00a8\u0006%",
  d2 = {
        "Lcom/ld/base/arch/base/android/refresh/BaseRefreshActivity;",
        "Lcom/ld/base/arch/base/android/refresh/BaseRefreshViewModel;",
        "VM",
        "Landroidx/viewbinding/ViewBinding;",
        "VB",
        "Lcom/ld/base/arch/base/android/ViewBindingActivity;",
        "Le/l/a/a/c/a/e/e;",
        "Lk/u1;",
        "L",
        "()V",
        "i",
        "b",
        "d",
        "v",
        "",
        "enable",
        "f",
        "(Z)V",
        "e",
        "l",
        "h",
        "j",
        "k",
        "h0",
        "Le/r/a/b/d/a/f;",
        "M",
        "Le/r/a/b/d/a/f;",
        "b0",
        "()Le/r/a/b/d/a/f;",
        "g0",
        "(Le/r/a/b/d/a/f;)V",
        "mRefreshLayout",
        "Lkotlin/Function1;",
        "Landroid/view/LayoutInflater;",
        "block",
        "<init>",
        "(Lk/l2/u/l;)V",
        "arch_release"
      },
  k = 1,
  mv = {1, 5, 1}
)
public abstract class BaseRefreshActivity<VM extends BaseRefreshViewModel<?>, VB extends ViewBinding> extends ViewBindingActivity<VM, VB> implements RefreshView {
   @Nullable
   private f_2 refreshLayout;

   public BaseRefreshActivity(@NotNull Function1<? super LayoutInflater, ? extends VB> block) {
      super(block);
   }

   @Nullable
   public final f_2 getRefreshLayout() {
      return this.refreshLayout;
   }

   public final void setRefreshLayout(@Nullable f_2 refreshLayout) {
      this.refreshLayout = refreshLayout;
   }

   @Override
   public void initListeners() {
   }

   @Override
   public void closeRefreshViews() {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.e();
      }

   }

   @Override
   public void setLoadMoreEnabled(boolean enable) {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.k(enable);
      }

   }

   @Override
   public void finishLoadMoreWithNoMoreData() {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.d();
      }

   }

   @Override
   public void autoLoadMore() {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.j();
      }

   }

   @Override
   public void finishLoadMore() {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.b();
      }

   }

   @Override
   public void resetNoMoreData() {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.o0();
         layout.h();
      }

   }

   @Override
   public void finishRefresh() {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.i();
         layout.K();
      }

   }

   @Override
   public void autoRefresh() {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.c(true);
      }

   }

   @Override
   public void setRefreshEnabled(boolean enable) {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.f(enable);
      }

   }

   @Override
   public void setNoMoreData(boolean enable) {
      f_2 layout = this.refreshLayout;
      if (layout != null) {
         layout.l(enable);
      }

   }

   @Override
   public void bindViews() {
      super.bindViews();
      f_2 layout = this.findRefreshLayout();
      this.refreshLayout = layout;
      if (layout != null) {
         layout.j0(true);
         layout.X(it -> onRefreshTriggered(this, it));
         layout.r0(it -> onLoadMoreTriggered(this, it));
      }

   }

   public final void updateRefreshState() {
      if (((BaseRefreshViewModel)this.getViewModel()).isFirstPage()) {
         this.finishRefresh();
      } else {
         this.finishLoadMore();
      }

      if (((BaseRefreshViewModel)this.getViewModel()).getFallbackPageSize() > 0 && ((BaseRefreshViewModel)this.getViewModel()).getPage() >= ((BaseRefreshViewModel)this.getViewModel()).getFallbackPageSize()) {
         this.finishLoadMoreWithNoMoreData();
      }

   }

   private static final void onRefreshTriggered(BaseRefreshActivity activity, f_2 it) {
      f_2 layout = activity.getRefreshLayout();
      Boolean busy;
      if (layout == null) {
         busy = null;
      } else {
         busy = layout.M();
      }

      Intrinsics.checkNotNull(busy);
      if (!busy) {
         ((BaseRefreshViewModel)activity.getViewModel()).updatePage(true);
         activity.refreshData();
      }

   }

   private static final void onLoadMoreTriggered(BaseRefreshActivity activity, f_2 it) {
      f_2 layout = activity.getRefreshLayout();
      Boolean busy;
      if (layout == null) {
         busy = null;
      } else {
         busy = layout.x();
      }

      Intrinsics.checkNotNull(busy);
      if (!busy) {
         ((BaseRefreshViewModel)activity.getViewModel()).updatePage(false);
         activity.loadMoreData();
      }

   }
}
