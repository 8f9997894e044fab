/*
 * Gives typed access to the main screen's RelativeLayout root, its BottomGroupBar and its
 * ViewPager2. inflate creates the tree, and bind checks that both children exist before building
 * the holder. Otherwise bind throws a NullPointerException that names the missing id.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brireria.cloudphonenet.R;
import com.brireria.cloudphonenet.ui.view.BottomGroupBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomGroupBar bottomBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters named after the layout ids are stored under the shorter field names bottomBar and
   * viewPager.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomGroupBar activityMainBootomBar, @NonNull ViewPager2 mainViewpager) {
    this.rootView = rootView;
    this.bottomBar = activityMainBootomBar;
    this.viewPager = mainViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only attach step. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The bar is looked up before the pager, so if both are absent the error names
    // activity_main_bootomBar.
    missingId: {
      id = R.id.activity_main_bootomBar;
      BottomGroupBar activityMainBootomBar = rootView.findViewById(id);
      if (activityMainBootomBar == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager2 mainViewpager = rootView.findViewById(id);
      if (mainViewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMainBootomBar,
          mainViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
