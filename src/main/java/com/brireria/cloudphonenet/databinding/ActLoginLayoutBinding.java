/*
 * Wraps the inflated login layout so callers reach its root and five child views through typed
 * fields instead of repeated findViewById calls. Both inflate methods build the view tree and pass
 * it to bind. bind can also take a tree inflated elsewhere; it looks up every required child and
 * builds the holder, and fails at once if any child is absent.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RCheckBox;

public final class ActLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout facebookLoginLl;

  @NonNull
  public final LinearLayout googleLoginLl;

  @NonNull
  public final RCheckBox loginAgreeCb;

  @NonNull
  public final TextView loginPrivacyTv;

  @NonNull
  public final TextView loginUserTv;

  /**
   * Parameter fackbookLoginLl is stored in field facebookLoginLl. Every argument comes from bind,
   * which has already checked that it is non-null.
   */
  private ActLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fackbookLoginLl, @NonNull LinearLayout googleLoginLl,
      @NonNull RCheckBox loginAgreeCb, @NonNull TextView loginPrivacyTv,
      @NonNull TextView loginUserTv) {
    this.rootView = rootView;
    this.facebookLoginLl = fackbookLoginLl;
    this.googleLoginLl = googleLoginLl;
    this.loginAgreeCb = loginAgreeCb;
    this.loginPrivacyTv = loginPrivacyTv;
    this.loginUserTv = loginUserTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build layout params for the root; attaching is
   * done separately by addView. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first child that was not found.
    // The block returns only when all five are found.
    missingId: {
      id = R.id.fackbook_login_ll;
      LinearLayout fackbookLoginLl = rootView.findViewById(id);
      if (fackbookLoginLl == null) {
        break missingId;
      }

      id = R.id.google_login_ll;
      LinearLayout googleLoginLl = rootView.findViewById(id);
      if (googleLoginLl == null) {
        break missingId;
      }

      id = R.id.login_agree_cb;
      RCheckBox loginAgreeCb = rootView.findViewById(id);
      if (loginAgreeCb == null) {
        break missingId;
      }

      id = R.id.login_privacy_tv;
      TextView loginPrivacyTv = rootView.findViewById(id);
      if (loginPrivacyTv == null) {
        break missingId;
      }

      id = R.id.login_user_tv;
      TextView loginUserTv = rootView.findViewById(id);
      if (loginUserTv == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActLoginLayoutBinding((LinearLayout) rootView, fackbookLoginLl, googleLoginLl,
          loginAgreeCb, loginPrivacyTv, loginUserTv);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
