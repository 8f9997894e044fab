/*
 * Binds frag_mine under a LinearLayout root. Its views are account and phone text, a copy icon, a
 * header image, a message icon and its container, and rounded rows for head, device, payment,
 * settings and wallet with a wallet label. inflate creates the tree and hands it to bind. bind
 * looks up twelve ids in alphabetical order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first absent id. The fields are final and
 * set once, so the binding always points at the tree it was built from.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class FragMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final FrameLayout flMessage;

  /**
   * Typed as RImageView, so the header view in the layout must be that class for the lookup's cast
   * to succeed.
   */
  @NonNull
  public final RImageView iconHeader;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Five rows, including this one, are typed RRelativeLayout, so each view with these ids must be
   * that subclass.
   */
  @NonNull
  public final RRelativeLayout rlHead;

  @NonNull
  public final RRelativeLayout rlMyDevice;

  @NonNull
  public final RRelativeLayout rlMyPay;

  @NonNull
  public final RRelativeLayout rlSetting;

  @NonNull
  public final RRelativeLayout rlWallet;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final RTextView walletTv;

  private FragMineBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull ImageView copyIv, @NonNull FrameLayout flMessage, @NonNull RImageView iconHeader,
      @NonNull ImageView ivMessage, @NonNull RRelativeLayout rlHead,
      @NonNull RRelativeLayout rlMyDevice, @NonNull RRelativeLayout rlMyPay,
      @NonNull RRelativeLayout rlSetting, @NonNull RRelativeLayout rlWallet,
      @NonNull TextView tvPhone, @NonNull RTextView walletTv) {
    // The constructor does no validation of its own. The non-null guarantee rests on bind passing
    // only views it has found.
    this.rootView = rootView;
    this.account = account;
    this.copyIv = copyIv;
    this.flMessage = flMessage;
    this.iconHeader = iconHeader;
    this.ivMessage = ivMessage;
    this.rlHead = rlHead;
    this.rlMyDevice = rlMyDevice;
    this.rlMyPay = rlMyPay;
    this.rlSetting = rlSetting;
    this.rlWallet = rlWallet;
    this.tvPhone = tvPhone;
    this.walletTv = walletTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand only when attachToParent is true, and a null parent
    // in that case throws.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run account, copy_iv, fl_message, icon_header, iv_message, rl_head, rl_my_device,
    // rl_my_pay, rl_setting, rl_wallet, tv_phone, wallet_tv. The first null breaks out with id
    // still holding that view's id.
    missingId: {
      id = R.id.account;
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.copy_iv;
      ImageView copyIv = rootView.findViewById(id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.fl_message;
      FrameLayout flMessage = rootView.findViewById(id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.icon_header;
      // A view with this id of the wrong class fails here with ClassCastException, not with the
      // missing-view error.
      RImageView iconHeader = rootView.findViewById(id);
      if (iconHeader == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RRelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_my_device;
      RRelativeLayout rlMyDevice = rootView.findViewById(id);
      if (rlMyDevice == null) {
        break missingId;
      }

      id = R.id.rl_my_pay;
      RRelativeLayout rlMyPay = rootView.findViewById(id);
      if (rlMyPay == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RRelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_wallet;
      RRelativeLayout rlWallet = rootView.findViewById(id);
      if (rlWallet == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.wallet_tv;
      // The last lookup also needs an RTextView. A plain TextView under wallet_tv would fail the
      // cast.
      RTextView walletTv = rootView.findViewById(id);
      if (walletTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException.
      return new FragMineBinding((LinearLayout) rootView, account, copyIv, flMessage, iconHeader,
          ivMessage, rlHead, rlMyDevice, rlMyPay, rlSetting, rlWallet, tvPhone, walletTv);
    }
    // For example, if only wallet_tv is missing, all eleven earlier lookups succeed and the
    // message ends with wallet_tv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
