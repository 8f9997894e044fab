/*
 * Gives typed access to the item_yun_newbie layout, a FrameLayout root holding an RRelativeLayout
 * card, an image view and three text views. The inflate overloads turn the layout resource into a
 * view tree and pass it to bind. bind resolves the five children in a fixed order and either
 * builds the holder or throws for the first ID it cannot find.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemYunNewbieBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RRelativeLayout card;

  @NonNull
  public final ImageView ivYun;

  @NonNull
  public final TextView tvYunDesc;

  @NonNull
  public final TextView tvYunDeviceInfo;

  @NonNull
  public final TextView tvYunPrice;

  private ItemYunNewbieBinding(@NonNull FrameLayout rootView, @NonNull RRelativeLayout card,
      @NonNull ImageView ivYun, @NonNull TextView tvYunDesc, @NonNull TextView tvYunDeviceInfo,
      @NonNull TextView tvYunPrice) {
    this.rootView = rootView;
    this.card = card;
    this.ivYun = ivYun;
    this.tvYunDesc = tvYunDesc;
    this.tvYunDeviceInfo = tvYunDeviceInfo;
    this.tvYunPrice = tvYunPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call yields the item root. parent, when non-null,
    // only supplies layout params, and is required if attachToParent is true.
    View root = inflater.inflate(R.layout.item_yun_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunNewbieBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor. Because id is set before each lookup, it
    // names the failing view.
    missingId: {
      id = R.id.card;
      RRelativeLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      ImageView ivYun = rootView.findViewById(id);
      if (ivYun == null) {
        break missingId;
      }

      id = R.id.tv_yun_desc;
      TextView tvYunDesc = rootView.findViewById(id);
      if (tvYunDesc == null) {
        break missingId;
      }

      // The field tvYunDeviceInfo is filled from the ID tv_yun_deviceInfo, written here exactly as
      // the layout declares it.
      id = R.id.tv_yun_deviceInfo;
      TextView tvYunDeviceInfo = rootView.findViewById(id);
      if (tvYunDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_yun_price;
      TextView tvYunPrice = rootView.findViewById(id);
      if (tvYunPrice == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. The root must be a FrameLayout for the cast to
      // succeed.
      return new ItemYunNewbieBinding((FrameLayout) rootView, card, ivYun, tvYunDesc,
          tvYunDeviceInfo, tvYunPrice);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
