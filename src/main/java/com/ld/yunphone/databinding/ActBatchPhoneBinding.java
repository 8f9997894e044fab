/*
 * Binds the act_batch_phone layout, whose root must be a LinearLayout, to typed view fields.
 * inflate builds the view tree and passes it to bind, which looks up every required child by ID.
 * The binding is created only when all seven children are found; otherwise bind throws.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActBatchPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btReboot;

  @NonNull
  public final RTextView btReset;

  @NonNull
  public final RTextView btRenew;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final TopBarLayout topBar;

  private ActBatchPhoneBinding(@NonNull LinearLayout rootView, @NonNull RTextView btReboot,
      @NonNull RTextView btReset, @NonNull RTextView btRenew, @NonNull CheckBox cbAll,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPhoneList,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.btReset = btReset;
    this.btRenew = btRenew;
    this.cbAll = cbAll;
    this.refreshLayout = refreshLayout;
    this.rvPhoneList = rvPhoneList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBatchPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's own layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBatchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
    // receives the layout's own root and never the parent. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.act_batch_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBatchPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path. Because id
    // always holds the last ID tried, the message names the first missing view in lookup order.
    missingId: {
      id = R.id.bt_reboot;
      // findViewById searches the whole subtree and casts to the declared type on assignment. A
      // view with this ID but a different class throws ClassCastException here instead of reaching
      // the missing-view path.
      RTextView btReboot = rootView.findViewById(id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.bt_renew;
      RTextView btRenew = rootView.findViewById(id);
      if (btRenew == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      RTextView btReset = rootView.findViewById(id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_phone_list;
      RecyclerView rvPhoneList = rootView.findViewById(id);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the view handed to bind is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActBatchPhoneBinding((LinearLayout) rootView, btReboot, btReset, btRenew, cbAll,
          refreshLayout, rvPhoneList, topBar);
    }
    // Converts the numeric ID into its resource name, which is readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
