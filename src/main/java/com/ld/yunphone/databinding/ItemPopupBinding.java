/*
 * Gives typed access to the item_popup layout, a ShadowLayout root holding five RTextView entries.
 * inflate creates the tree from the layout resource and passes it to bind. bind looks up each
 * entry by ID in a fixed order and constructs the binding, or throws if an entry is absent. The
 * binding keeps only these references and does not change them after construction.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemPopupBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RTextView tvBatch;

  @NonNull
  public final RTextView tvBuy;

  @NonNull
  public final RTextView tvGroup;

  @NonNull
  public final RTextView tvRenew;

  @NonNull
  public final RTextView tvStyle;

  private ItemPopupBinding(@NonNull ShadowLayout rootView, @NonNull RTextView tvBatch,
      @NonNull RTextView tvBuy, @NonNull RTextView tvGroup, @NonNull RTextView tvRenew,
      @NonNull RTextView tvStyle) {
    this.rootView = rootView;
    this.tvBatch = tvBatch;
    this.tvBuy = tvBuy;
    this.tvGroup = tvGroup;
    this.tvRenew = tvRenew;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path below always reports the ID of the
    // first entry found missing.
    missingId: {
      id = R.id.tv_batch;
      RTextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      RTextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_group;
      RTextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      RTextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_style;
      RTextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      // All five entries were found. The root must be a ShadowLayout or this cast throws
      // ClassCastException.
      return new ItemPopupBinding((ShadowLayout) rootView, tvBatch, tvBuy, tvGroup, tvRenew,
          tvStyle);
    }
    // Turns the failed ID into its resource name and throws NullPointerException with it, instead
    // of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
