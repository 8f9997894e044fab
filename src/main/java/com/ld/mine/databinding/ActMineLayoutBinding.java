/*
 * Exposes the views of act_mine_layout: four TextViews for company info, privacy, user and
 * version, plus a top bar, under a LinearLayout root. inflate inflates the layout and passes it to
 * bind. bind looks each view up by id in a fixed order and builds the binding only when every one
 * is present. The fields are final and set once in the private constructor, so a binding stays
 * tied to the view tree it was built from.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;

public final class ActMineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyInfoTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView userTv;

  @NonNull
  public final TextView versionTv;

  /**
   * The constructor does no checks of its own. The non-null promise on the fields holds because
   * bind passes only views it has found.
   */
  private ActMineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyInfoTv, @NonNull TextView privacyTv,
      @NonNull TopBarLayout topBar, @NonNull TextView userTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.companyInfoTv = companyInfoTv;
    this.privacyTv = privacyTv;
    this.topBar = topBar;
    this.userTv = userTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is company_info_tv, privacy_tv, top_bar, user_tv, version_tv. The first
    // null breaks out with id still set to that view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.company_info_tv;
      TextView companyInfoTv = rootView.findViewById(id);
      if (companyInfoTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = rootView.findViewById(id);
      if (userTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ActMineLayoutBinding((LinearLayout) rootView, companyInfoTv, privacyTv, topBar,
          userTv, versionTv);
    }
    // For example, a layout without user_tv throws a NullPointerException whose message ends with
    // user_tv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
