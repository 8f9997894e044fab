/*
 * Binds the item_my_message layout, a RelativeLayout row with two TextViews, an RImageView and an
 * ImageView. inflate creates the row and hands it to bind, or a caller can pass an existing row to
 * bind directly. bind looks up the four children in a fixed order: content, header, img, time. It
 * stops at the first one that is absent and reports that id in a NullPointerException.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;

public final class ItemMyMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RImageView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView time;

  private ItemMyMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull RImageView header, @NonNull ImageView image, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.image = image;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      RImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The layout id is img, while the field it fills is named image.
      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a RelativeLayout, or the
      // cast throws.
      return new ItemMyMessageBinding((RelativeLayout) rootView, content, header, image, time);
    }
    // id still holds the last id tried. If header is missing, the message names header, and img
    // and time are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
