/*
 * Binds the bottom navigation layout to typed fields. The layout has three groups, help, home and
 * mine, each with an ImageView, a TextView and a LinearLayout, plus an RView and a FrameLayout.
 * Unlike the other holders, the layout is inflated straight into a caller-supplied parent, and
 * that parent becomes the root handed to bind; no inflate overload works without a parent. bind
 * checks eleven ids in a fixed order and throws on the first one absent.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RView;

import java.util.Objects;

/**
 * rootView is typed View rather than a concrete layout because it is whatever parent the layout
 * was inflated into, or whatever view was passed to bind.
 */
public final class BottomNavigationViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView helpIv;

  @NonNull
  public final LinearLayout helpLl;

  @NonNull
  public final TextView helpTv;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final LinearLayout homeLl;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final RView messageTv;

  @NonNull
  public final FrameLayout mineCl;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final LinearLayout mineLl;

  @NonNull
  public final TextView mineTv;

  /**
   * Parameters named after the layout ids map onto shorter fields. For example,
   * bootomNavigationViewMeassageTv is stored as messageTv and bootomNavigationViewMineCl as
   * mineCl.
   */
  private BottomNavigationViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView bootomNavigationViewHelpIv,
      @NonNull LinearLayout bootomNavigationViewHelpLl,
      @NonNull TextView bootomNavigationViewHelpTv, @NonNull ImageView bootomNavigationViewHomeIv,
      @NonNull LinearLayout bootomNavigationViewHomeLl,
      @NonNull TextView bootomNavigationViewHomeTv,
      @NonNull RView bootomNavigationViewMeassageTv,
      @NonNull FrameLayout bootomNavigationViewMineCl,
      @NonNull ImageView bootomNavigationViewMineIv,
      @NonNull LinearLayout bootomNavigationViewMineLl,
      @NonNull TextView bootomNavigationViewMineTv) {
    this.rootView = rootView;
    this.helpIv = bootomNavigationViewHelpIv;
    this.helpLl = bootomNavigationViewHelpLl;
    this.helpTv = bootomNavigationViewHelpTv;
    this.homeIv = bootomNavigationViewHomeIv;
    this.homeLl = bootomNavigationViewHomeLl;
    this.homeTv = bootomNavigationViewHomeTv;
    this.messageTv = bootomNavigationViewMeassageTv;
    this.mineCl = bootomNavigationViewMineCl;
    this.mineIv = bootomNavigationViewMineIv;
    this.mineLl = bootomNavigationViewMineLl;
    this.mineTv = bootomNavigationViewMineTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory. If it is null, requireNonNull throws NullPointerException with the
   * message "parent" before any inflation happens.
   */
  @NonNull
  public static BottomNavigationViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views into parent, so the children are found
    // by searching parent itself rather than a separate returned root.
    inflater.inflate(R.layout.bottom_navigation_view_layout, parent);
    return bind(parent);
  }

  /**
   * The root is not cast, so any view containing all eleven ids can be bound, including a parent
   * that also holds other children.
   */
  @NonNull
  public static BottomNavigationViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // This order decides which id is reported when several are missing. The help views are checked
    // first and bootom_navigation_view_mine_tv last.
    missingId: {
      id = R.id.bootom_navigation_view_help_iv;
      ImageView bootomNavigationViewHelpIv = rootView.findViewById(id);
      if (bootomNavigationViewHelpIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_help_ll;
      LinearLayout bootomNavigationViewHelpLl = rootView.findViewById(id);
      if (bootomNavigationViewHelpLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_help_tv;
      TextView bootomNavigationViewHelpTv = rootView.findViewById(id);
      if (bootomNavigationViewHelpTv == null) {
        break missingId;
      }

      // This id uses the camel-case entry homeIv, unlike the other snake_case ids in this layout.
      id = R.id.bootom_navigation_view_homeIv;
      ImageView bootomNavigationViewHomeIv = rootView.findViewById(id);
      if (bootomNavigationViewHomeIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_home_ll;
      LinearLayout bootomNavigationViewHomeLl = rootView.findViewById(id);
      if (bootomNavigationViewHomeLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_home_tv;
      TextView bootomNavigationViewHomeTv = rootView.findViewById(id);
      if (bootomNavigationViewHomeTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_meassage_tv;
      RView bootomNavigationViewMeassageTv = rootView.findViewById(id);
      if (bootomNavigationViewMeassageTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_cl;
      FrameLayout bootomNavigationViewMineCl = rootView.findViewById(id);
      if (bootomNavigationViewMineCl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_iv;
      ImageView bootomNavigationViewMineIv = rootView.findViewById(id);
      if (bootomNavigationViewMineIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_ll;
      LinearLayout bootomNavigationViewMineLl = rootView.findViewById(id);
      if (bootomNavigationViewMineLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_tv;
      TextView bootomNavigationViewMineTv = rootView.findViewById(id);
      if (bootomNavigationViewMineTv == null) {
        break missingId;
      }

      // rootView is passed as given, so getRoot returns the parent used in inflate.
      return new BottomNavigationViewLayoutBinding(rootView, bootomNavigationViewHelpIv,
          bootomNavigationViewHelpLl, bootomNavigationViewHelpTv, bootomNavigationViewHomeIv,
          bootomNavigationViewHomeLl, bootomNavigationViewHomeTv, bootomNavigationViewMeassageTv,
          bootomNavigationViewMineCl, bootomNavigationViewMineIv, bootomNavigationViewMineLl,
          bootomNavigationViewMineTv);
    }
    // id still holds the failing lookup, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
