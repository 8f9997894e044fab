/*
 * Gives typed access to the act_yun_newbie layout's top bar, RecyclerView and TextView. inflate
 * builds the layout and passes its root to bind. bind looks up the three children in the order
 * pay, rcy_game, top_bar and builds the holder only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ld.yunphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.yunphone.R;

public final class ActYunNewbieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pay;

  @NonNull
  public final RecyclerView rcyGame;

  @NonNull
  public final TopBarLayout topBar;

  /**
   * Private; each argument has already passed its null check in bind.
   */
  private ActYunNewbieBinding(@NonNull LinearLayout rootView, @NonNull TextView pay,
      @NonNull RecyclerView rcyGame, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.pay = pay;
    this.rcyGame = rcyGame;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_yun_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYunNewbieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    // The lookup order decides which id is reported. If both rcy_game and top_bar are absent, the
    // message names rcy_game.
    missingId: {
      id = R.id.pay;
      TextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.rcy_game;
      RecyclerView rcyGame = rootView.findViewById(id);
      if (rcyGame == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another type throws ClassCastException here.
      return new ActYunNewbieBinding((LinearLayout) rootView, pay, rcyGame, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
