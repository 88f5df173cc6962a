/*
 * Binds my_item, a ConstraintLayout holding an ImageView iv_indexItem and a plain View rightLines.
 * The inflate overloads inflate the layout and pass its root to bind, which finds both children or
 * throws NullPointerException naming the first id missing.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class MyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndexItem;

  /**
   * Typed as a plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View rightLines;

  private MyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIndexItem,
      @NonNull View rightLines) {
    this.rootView = rootView;
    this.ivIndexItem = ivIndexItem;
    this.rightLines = rightLines;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_indexItem is checked first, so if both ids are absent only iv_indexItem is reported.
    missingId: {
      ImageView ivIndexItem = rootView.findViewById(R.id.iv_indexItem);
      if (ivIndexItem == null) {
        id = R.id.iv_indexItem;
        break missingId;
      }

      View rightLines = rootView.findViewById(R.id.rightLines);
      if (rightLines == null) {
        id = R.id.rightLines;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new MyItemBinding((ConstraintLayout) rootView, ivIndexItem, rightLines);
    }
    // The failing id is reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
