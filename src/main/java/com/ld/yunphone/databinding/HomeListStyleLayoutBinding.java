/*
 * Binds the home_list_style_layout layout, an RLinearLayout root holding one RecyclerView, to
 * typed fields. Inflation always funnels into bind, which finds the single child by id and throws
 * if it is absent.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.yunphone.R;
import com.ruffian.library.widget.RLinearLayout;

public final class HomeListStyleLayoutBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  private HomeListStyleLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. The manual
    // addView below is what attaches the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.home_list_style_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListStyleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id for the error message.
    int id;
    // With only one lookup, a break always reports the recyclerview id in the exception message.
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds; a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      return new HomeListStyleLayoutBinding((RLinearLayout) rootView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
