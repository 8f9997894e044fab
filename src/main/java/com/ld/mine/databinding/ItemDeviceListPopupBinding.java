/*
 * Binds the item_device_list_popup layout, whose ShadowLayout root holds two RTextViews with the
 * ids sort_device_tv and sort_ip_tv. Both inflate paths end in bind. bind checks the ids in order
 * and throws on the first one that is missing, so the fields of a built instance are never null.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.mine.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemDeviceListPopupBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RTextView sortDeviceTv;

  @NonNull
  public final RTextView sortIpTv;

  private ItemDeviceListPopupBinding(@NonNull ShadowLayout rootView,
      @NonNull RTextView sortDeviceTv, @NonNull RTextView sortIpTv) {
    this.rootView = rootView;
    this.sortDeviceTv = sortDeviceTv;
    this.sortIpTv = sortIpTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added to parent by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.sort_device_tv;
      RTextView sortDeviceTv = rootView.findViewById(id);
      if (sortDeviceTv == null) {
        break missingId;
      }

      id = R.id.sort_ip_tv;
      RTextView sortIpTv = rootView.findViewById(id);
      if (sortIpTv == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast needs a ShadowLayout root.
      return new ItemDeviceListPopupBinding((ShadowLayout) rootView, sortDeviceTv, sortIpTv);
    }
    // Turns the saved id into its resource name for the message. If only the second lookup failed,
    // the name ends in id/sort_ip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
