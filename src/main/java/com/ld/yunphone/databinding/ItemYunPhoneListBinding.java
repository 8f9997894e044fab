/*
 * Holds typed references to the item_yun_phone_list layout, a LinearLayout root with six required
 * children: two image views, an RTextView, two text views and an RRelativeLayout. The inflate
 * overloads create the tree and call bind. bind finds each child in a fixed order and passes all
 * six to the private constructor. The first child not found ends binding with an exception that
 * names its ID, so a returned instance always has every field set.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemYunPhoneListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RTextView name;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final RRelativeLayout rlPic;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final ImageView vip;

  private ItemYunPhoneListBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull RTextView name, @NonNull TextView remainTime, @NonNull RRelativeLayout rlPic,
      @NonNull TextView tipTitleTv, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.remainTime = remainTime;
    this.rlPic = rlPic;
    this.tipTitleTv = tipTitleTv;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater builds no layout params for the root and its own size
    // attributes are not applied on their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the item root rather than parent. Attachment, when
    // asked for, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_yun_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunPhoneListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so the error path reports the first absent child. With
    // img present but both name and vip missing, the message names name.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      // The view with ID name must be an RTextView. A plain TextView there throws
      // ClassCastException on this assignment instead of taking the missing-ID path.
      RTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = rootView.findViewById(id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RRelativeLayout rlPic = rootView.findViewById(id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = rootView.findViewById(id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new ItemYunPhoneListBinding((LinearLayout) rootView, img, name, remainTime, rlPic,
          tipTitleTv, vip);
    }
    // Resolves the failing ID to its resource name and throws NullPointerException rather than
    // return a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
