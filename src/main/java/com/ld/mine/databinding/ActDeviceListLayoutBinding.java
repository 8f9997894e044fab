/*
 * Gives typed access to the views of act_device_list_layout: a device RecyclerView, an REditText
 * search field and a top bar under a LinearLayout root. inflate creates the layout and hands it to
 * bind. bind looks up rcy_device, search and top_bar in that order and returns a binding only when
 * all three are found.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.REditText;

public final class ActDeviceListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyDevice;

  @NonNull
  public final REditText search;

  @NonNull
  public final TopBarLayout topBar;

  private ActDeviceListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyDevice, @NonNull REditText search, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyDevice = rcyDevice;
    this.search = search;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent manually and only when asked. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.act_device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view and
    // skips every later lookup.
    missingId: {
      id = R.id.rcy_device;
      RecyclerView rcyDevice = rootView.findViewById(id);
      if (rcyDevice == null) {
        break missingId;
      }

      id = R.id.search;
      // findViewById casts to the declared field type, so a view with this id that is not an
      // REditText throws ClassCastException.
      REditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActDeviceListLayoutBinding((LinearLayout) rootView, rcyDevice, search, topBar);
    }
    // getResourceName turns the numeric id into its resource name. A layout lacking search reports
    // search even if top_bar is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
