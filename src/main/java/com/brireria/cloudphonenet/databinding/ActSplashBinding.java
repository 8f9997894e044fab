/*
 * Holds the splash layout's LinearLayout root, its two ImageViews and its RTextView as typed
 * fields. inflate builds the tree from the layout resource and hands it to bind. bind finds each
 * child by id in a fixed order and throws, naming the first one missing.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

public final class ActSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView diView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RTextView timeView;

  private ActSplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView diView,
      @NonNull ImageView imgView, @NonNull RTextView timeView) {
    this.rootView = rootView;
    this.diView = diView;
    this.imgView = imgView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to derive layout params. The root is added with addView only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order di, img, time. id is updated before each one, so the throw below
    // reports the first absent view.
    missingId: {
      id = R.id.di;
      ImageView diView = rootView.findViewById(id);
      if (diView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.time;
      RTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; any other root type fails this cast.
      return new ActSplashBinding((LinearLayout) rootView, diView, imgView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
