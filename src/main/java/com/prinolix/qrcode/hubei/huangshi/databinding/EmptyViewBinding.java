/*
 * Binds the empty_view layout: an ImageView and a TextView inside a LinearLayout root, which is
 * also exposed as rootLayout. The inflate overloads create the layout and hand it to bind. bind
 * checks the two children in order and throws, naming the first missing id, if either is absent.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * This is the same object as rootView, filled from the root during bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEmpty;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.rootLayout = rootLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      // The cast happens between the two lookups, so a root of the wrong type throws
      // ClassCastException even when tv_empty would also be missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyViewBinding((LinearLayout) rootView, imgEmpty, rootLayout, tvEmpty);
    }
    // Control reaches this point only through a break, and id then holds the resource id that was
    // not found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
