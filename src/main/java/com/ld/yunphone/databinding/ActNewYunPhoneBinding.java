/*
 * Binds the act_new_yun_phone layout, whose root is a LinearLayout, to ten child views, including
 * a DiscreteScrollView picker, a RecyclerView, a refresh layout and a nested RelativeLayout with
 * the ID root. inflate builds the tree detached and passes it to bind, which resolves each ID in
 * turn. bind returns a binding only when all ten are found and otherwise throws a
 * NullPointerException with the missing ID's name.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ActNewYunPhoneBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. It is distinct from the public field root,
   * which is a RelativeLayout child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView buy;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RTextView menu;

  /**
   * Typed as DiscreteScrollView, so the layout must declare that class for picker_phone or bind
   * fails on the cast.
   */
  @NonNull
  public final DiscreteScrollView pickerPhone;

  @NonNull
  public final RecyclerView rcyPhone;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A child RelativeLayout with the ID root, not the binding's root view. getRoot still returns
   * the outer LinearLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tadNum;

  @NonNull
  public final RTextView tvRefresh;

  /**
   * Private, so instances are created only by bind after every lookup has returned a non-null
   * view.
   */
  private ActNewYunPhoneBinding(@NonNull LinearLayout rootView, @NonNull RTextView buy,
      @NonNull ImageView dropdown, @NonNull LinearLayout llTab, @NonNull RTextView menu,
      @NonNull DiscreteScrollView pickerPhone, @NonNull RecyclerView rcyPhone,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout root,
      @NonNull TextView tadNum, @NonNull RTextView tvRefresh) {
    this.rootView = rootView;
    this.buy = buy;
    this.dropdown = dropdown;
    this.llTab = llTab;
    this.menu = menu;
    this.pickerPhone = pickerPhone;
    this.rcyPhone = rcyPhone;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.tadNum = tadNum;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewYunPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout parameters are left unresolved until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewYunPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local variable root here is the inflated LinearLayout and is unrelated to the root
    // field. attachToRoot false keeps that LinearLayout as the value bind receives.
    View root = inflater.inflate(R.layout.act_new_yun_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewYunPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id on the view that was not
    // found. The error below relies on that.
    missingId: {
      id = R.id.buy;
      RTextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.dropdown;
      ImageView dropdown = rootView.findViewById(id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.menu;
      RTextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.picker_phone;
      DiscreteScrollView pickerPhone = rootView.findViewById(id);
      if (pickerPhone == null) {
        break missingId;
      }

      id = R.id.rcy_phone;
      RecyclerView rcyPhone = rootView.findViewById(id);
      if (rcyPhone == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.root;
      // Searches the subtree for the ID root. If the outer view itself carried that ID,
      // findViewById would return it and the RelativeLayout cast would fail.
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tad_num;
      TextView tadNum = rootView.findViewById(id);
      if (tadNum == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      RTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The outer cast assumes a LinearLayout root. The positional arguments must stay in
      // constructor order because buy, menu and tvRefresh share the RTextView type.
      return new ActNewYunPhoneBinding((LinearLayout) rootView, buy, dropdown, llTab, menu,
          pickerPhone, rcyPhone, refreshLayout, root, tadNum, tvRefresh);
    }
    // Resolves the failing integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
