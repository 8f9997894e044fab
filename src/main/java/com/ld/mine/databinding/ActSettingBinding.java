/*
 * Gives typed handles to the settings layout act_setting under a LinearLayout root. These cover
 * rows for about, cache cleaning, update and logout, their text and icon views, a version label
 * and a top bar. inflate builds the layout and passes it to bind, which resolves nine ids in a
 * fixed order and builds the binding only if none is missing. The first gap aborts with a
 * NullPointerException naming that id.
 */
package com.ld.mine.databinding;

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

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitLogin;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RTextView newVersion;

  /**
   * This row is typed RRelativeLayout while the other rows are plain RelativeLayout. The view with
   * this id must be that subclass, or the lookup's cast fails.
   */
  @NonNull
  public final RRelativeLayout rlAboutLd;

  @NonNull
  public final RelativeLayout rlCleanCache;

  @NonNull
  public final RelativeLayout rlExitLogin;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView version;

  /**
   * No checks happen here. The non-null guarantee on the fields comes from bind, which reaches
   * this constructor only after all nine views are found.
   */
  private ActSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exitLogin, @NonNull ImageView ivMore, @NonNull RTextView newVersion,
      @NonNull RRelativeLayout rlAboutLd, @NonNull RelativeLayout rlCleanCache,
      @NonNull RelativeLayout rlExitLogin, @NonNull RelativeLayout rlUpdate,
      @NonNull TopBarLayout topBar, @NonNull TextView version) {
    this.rootView = rootView;
    this.exitLogin = exitLogin;
    this.ivMore = ivMore;
    this.newVersion = newVersion;
    this.rlAboutLd = rlAboutLd;
    this.rlCleanCache = rlCleanCache;
    this.rlExitLogin = rlExitLogin;
    this.rlUpdate = rlUpdate;
    this.topBar = topBar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent afterwards only on request. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is exit_login, iv_more, new_version, rl_about_ld, rl_clean_cache, rl_exit_login,
    // rl_update, top_bar, version. Each step records its id first, so a break carries the failing
    // id out of the block.
    missingId: {
      id = R.id.exit_login;
      TextView exitLogin = rootView.findViewById(id);
      if (exitLogin == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.new_version;
      // findViewById casts to the declared type, so a view with this id that is not an RTextView
      // throws ClassCastException rather than returning null.
      RTextView newVersion = rootView.findViewById(id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.rl_about_ld;
      RRelativeLayout rlAboutLd = rootView.findViewById(id);
      if (rlAboutLd == null) {
        break missingId;
      }

      id = R.id.rl_clean_cache;
      RelativeLayout rlCleanCache = rootView.findViewById(id);
      if (rlCleanCache == null) {
        break missingId;
      }

      id = R.id.rl_exit_login;
      RelativeLayout rlExitLogin = rootView.findViewById(id);
      if (rlExitLogin == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type fails with
      // ClassCastException.
      return new ActSettingBinding((LinearLayout) rootView, exitLogin, ivMore, newVersion,
          rlAboutLd, rlCleanCache, rlExitLogin, rlUpdate, topBar, version);
    }
    // For example, if exit_login and iv_more exist but new_version does not, the message names
    // new_version and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
