/*
 * Holds typed references to the act_yun_phone layout: a SurfaceViewRenderer, six ImageButtons,
 * three LinearLayouts, a LimitEditText, a DragFloatActionButton and a TextView. Both inflate
 * overloads pass the layout root to bind, which resolves thirteen child ids in order. It builds
 * the holder only if all are found and otherwise throws a NullPointerException naming the first
 * missing id. contentRl is not looked up: it is the root itself, so it and getRoot return the same
 * RelativeLayout.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.yunphone.R;
import com.ld.yunphone.view.DragFloatActionButton;
import com.ld.yunphone.view.LimitEditText;

public final class ActYunPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * Not bound by id. bind assigns the root view to it, so layout changes made through it apply to
   * the whole tree that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final LimitEditText edit;

  @NonNull
  public final ImageButton home;

  @NonNull
  public final LinearLayout loadingStatus;

  /**
   * Here manage is a DragFloatActionButton, while ActPreviewBinding binds the same id name to a
   * TextView. The two fields are not interchangeable.
   */
  @NonNull
  public final DragFloatActionButton manage;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final ImageButton rightBack;

  @NonNull
  public final ImageButton rightHome;

  @NonNull
  public final ImageButton rightMenu;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final SurfaceViewRenderer videoView;

  /**
   * Takes contentRl separately, even though bind passes the root for both it and rootView.
   */
  private ActYunPhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout bottomView, @NonNull RelativeLayout contentRl,
      @NonNull LimitEditText edit, @NonNull ImageButton home, @NonNull LinearLayout loadingStatus,
      @NonNull DragFloatActionButton manage, @NonNull ImageButton menu,
      @NonNull ImageButton rightBack, @NonNull ImageButton rightHome,
      @NonNull ImageButton rightMenu, @NonNull LinearLayout rightView, @NonNull TextView tip,
      @NonNull SurfaceViewRenderer videoView) {
    this.rootView = rootView;
    this.back = back;
    this.bottomView = bottomView;
    this.contentRl = contentRl;
    this.edit = edit;
    this.home = home;
    this.loadingStatus = loadingStatus;
    this.manage = manage;
    this.menu = menu;
    this.rightBack = rightBack;
    this.rightHome = rightHome;
    this.rightMenu = rightMenu;
    this.rightView = rightView;
    this.tip = tip;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-typed layout params,
    // and it keeps the returned view the layout root for bind. The manual addView then attaches
    // it.
    View root = inflater.inflate(R.layout.act_yun_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so ids inside nested containers are still
   * found.
   */
  @NonNull
  public static ActYunPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      // Unchecked cast that runs between lookups. A root that is not a RelativeLayout throws
      // ClassCastException once back and bottomView are found, before any later id is checked.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.edit;
      LimitEditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.home;
      ImageButton home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.loadingStatus;
      LinearLayout loadingStatus = rootView.findViewById(id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.manage;
      DragFloatActionButton manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageButton menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.right_back;
      ImageButton rightBack = rootView.findViewById(id);
      if (rightBack == null) {
        break missingId;
      }

      id = R.id.right_home;
      ImageButton rightHome = rootView.findViewById(id);
      if (rightHome == null) {
        break missingId;
      }

      id = R.id.right_menu;
      ImageButton rightMenu = rootView.findViewById(id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.rightView;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.videoView;
      SurfaceViewRenderer videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ActYunPhoneBinding((RelativeLayout) rootView, back, bottomView, contentRl, edit,
          home, loadingStatus, manage, menu, rightBack, rightHome, rightMenu, rightView, tip,
          videoView);
    }
    // id holds the value from the lookup that failed, for example R.id.videoView when only the
    // renderer is absent. getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
