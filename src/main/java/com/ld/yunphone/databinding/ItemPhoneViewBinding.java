/*
 * Binds the item_phone_view layout, whose root is a LinearLayout, to nine typed child fields: five
 * text views, one RTextView, two image views and a RelativeLayout. The inflate overloads create
 * the tree and defer to bind. bind finds every child under the root in a fixed order and builds
 * the immutable holder. The first failed lookup stops binding with an exception that names the
 * missing ID, so no partly filled instance is ever returned.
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
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView manage;

  @NonNull
  public final RTextView name;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tipSubtitleTv;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final ImageView vip;

  private ItemPhoneViewBinding(@NonNull LinearLayout rootView, @NonNull TextView exit,
      @NonNull ImageView img, @NonNull TextView manage, @NonNull RTextView name,
      @NonNull TextView remainTime, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tipSubtitleTv, @NonNull TextView tipTitleTv, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.exit = exit;
    this.img = img;
    this.manage = manage;
    this.name = name;
    this.remainTime = remainTime;
    this.rlBottom = rlBottom;
    this.tipSubtitleTv = tipSubtitleTv;
    this.tipTitleTv = tipTitleTv;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout width and
    // height attributes are not applied until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root itself. Attaching afterwards via
    // addView gives the same tree as attaching during inflation, but keeps the result usable by
    // bind.
    View root = inflater.inflate(R.layout.item_phone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all nine checks. A break skips the constructor and
    // falls through to the error path, with id still naming the lookup that failed.
    missingId: {
      id = R.id.exit;
      TextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.name;
      // findViewById infers its type from the assignment, so if the view with ID name is not an
      // RTextView, this line throws ClassCastException rather than breaking out.
      RTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = rootView.findViewById(id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tip_subtitle_tv;
      TextView tipSubtitleTv = rootView.findViewById(id);
      if (tipSubtitleTv == null) {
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

      // Reached only when all nine lookups returned non-null. The cast requires the root to be a
      // LinearLayout.
      return new ItemPhoneViewBinding((LinearLayout) rootView, exit, img, manage, name,
          remainTime, rlBottom, tipSubtitleTv, tipTitleTv, vip);
    }
    // Raised as NullPointerException carrying the resource name, so a layout missing one of the
    // IDs fails as soon as it is bound rather than later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
