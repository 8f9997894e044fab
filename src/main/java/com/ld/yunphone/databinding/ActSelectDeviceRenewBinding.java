/*
 * Holds typed references to the act_select_device_renew layout: a top bar, an RCheckBox, a
 * RadioGroup, a RecyclerView, a TextView, an RTextView and a plain View. Inflating goes through
 * bind, which looks up all seven child ids in a fixed order. It builds the holder only when each
 * one is present; a missing one aborts with a NullPointerException naming its id.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class ActSelectDeviceRenewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCheckBox defaultIp;

  /**
   * Typed only as View, so bind accepts any view class found under R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcyDefault;

  @NonNull
  public final RadioGroup rgRenew;

  @NonNull
  public final RTextView sure;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView tvDefaultNum;

  /**
   * Reachable only from bind, which has already checked that every argument is non-null before
   * calling it.
   */
  private ActSelectDeviceRenewBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox defaultIp, @NonNull View line, @NonNull RecyclerView rcyDefault,
      @NonNull RadioGroup rgRenew, @NonNull RTextView sure, @NonNull TopBarLayout topBar,
      @NonNull TextView tvDefaultNum) {
    this.rootView = rootView;
    this.defaultIp = defaultIp;
    this.line = line;
    this.rcyDefault = rcyDefault;
    this.rgRenew = rgRenew;
    this.sure = sure;
    this.topBar = topBar;
    this.tvDefaultNum = tvDefaultNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectDeviceRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectDeviceRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_select_device_renew, parent, false);
    // parent is dereferenced here, so a null parent combined with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectDeviceRenewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    // Each failed lookup breaks out past the return, so the code after this labelled block runs
    // only on failure.
    missingId: {
      id = R.id.default_ip;
      RCheckBox defaultIp = rootView.findViewById(id);
      if (defaultIp == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rcy_default;
      RecyclerView rcyDefault = rootView.findViewById(id);
      if (rcyDefault == null) {
        break missingId;
      }

      id = R.id.rg_renew;
      RadioGroup rgRenew = rootView.findViewById(id);
      if (rgRenew == null) {
        break missingId;
      }

      id = R.id.sure;
      RTextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      TextView tvDefaultNum = rootView.findViewById(id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      return new ActSelectDeviceRenewBinding((LinearLayout) rootView, defaultIp, line, rcyDefault,
          rgRenew, sure, topBar, tvDefaultNum);
    }
    // Builds the message from the resource name of the last id assigned. For example, it names
    // R.id.tv_default_num when only the final lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
