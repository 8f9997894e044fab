/*
 * Binds the act_yun_group layout's top bar, SmartRefreshLayout and RecyclerView to typed fields.
 * Both inflate overloads go through bind, which fetches the three children by id in a fixed order.
 * It either returns a filled holder or throws a NullPointerException naming the first id not
 * found.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActYunGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyGroup;

  /**
   * Here refresh is a SmartRefreshLayout, while the field of the same name in ActPreviewBinding is
   * an RTextView. Code that uses one should not assume the type of the other.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopBarLayout topBar;

  private ActYunGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyGroup,
      @NonNull SmartRefreshLayout refresh, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyGroup = rcyGroup;
    this.refresh = refresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get layout params but attached by hand, so the view
    // handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.act_yun_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYunGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.rcy_group;
      RecyclerView rcyGroup = rootView.findViewById(id);
      if (rcyGroup == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActYunGroupBinding((LinearLayout) rootView, rcyGroup, refresh, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
