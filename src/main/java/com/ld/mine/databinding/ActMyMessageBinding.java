/*
 * Binds act_my_message, giving typed access to a message RecyclerView and a top bar under a
 * LinearLayout root. inflate creates the view tree and defers to bind. bind checks rcy_message and
 * then top_bar, and returns a binding only when both exist.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;

public final class ActMyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyMessage;

  @NonNull
  public final TopBarLayout topBar;

  private ActMyMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyMessage, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyMessage = rcyMessage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating and only when requested, so a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.act_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If rcy_message is missing, top_bar is never looked up, so the error reports only the first
    // absent view.
    missingId: {
      id = R.id.rcy_message;
      RecyclerView rcyMessage = rootView.findViewById(id);
      if (rcyMessage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ActMyMessageBinding((LinearLayout) rootView, rcyMessage, topBar);
    }
    // The numeric id left in id is resolved to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
