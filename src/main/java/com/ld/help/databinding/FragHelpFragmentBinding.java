/*
 * Binds the help fragment layout by inflating it, looking up the card view and top bar by ID, and
 * wrapping them together with the root LinearLayout. Both inflate overloads end in bind, which
 * throws with the resource name of the first required view it cannot find.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class FragHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView helpCv;

  @NonNull
  public final FrameLayout topBar;

  private FragHelpFragmentBinding(@NonNull LinearLayout rootView, @NonNull CardView helpCv,
      @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.helpCv = helpCv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only when asked, so the layout params
    // still come from the parent.
    View root = inflater.inflate(R.layout.frag_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block leaves id naming
    // exactly the view that was missing.
    missingId: {
      id = R.id.helpCv;
      CardView helpCv = rootView.findViewById(id);
      if (helpCv == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragHelpFragmentBinding((LinearLayout) rootView, helpCv, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
