/*
 * Binds the index item layout. inflate loads it and hands the root to bind, which finds one image
 * view and one text view by ID and keeps them with the ConstraintLayout root in an immutable
 * instance. Every creation path ends in bind, which throws if either view is absent.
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
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class IndexItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndexItem;

  @NonNull
  public final TextView tvNames;

  private IndexItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIndexItem,
      @NonNull TextView tvNames) {
    this.rootView = rootView;
    this.ivIndexItem = ivIndexItem;
    this.tvNames = tvNames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below, only when attachToParent is true, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, so if both views are absent the error names iv_indexItem.
      id = R.id.iv_indexItem;
      ImageView ivIndexItem = rootView.findViewById(id);
      if (ivIndexItem == null) {
        break missingId;
      }

      id = R.id.tv_names;
      TextView tvNames = rootView.findViewById(id);
      if (tvNames == null) {
        break missingId;
      }

      return new IndexItemBinding((ConstraintLayout) rootView, ivIndexItem, tvNames);
    }
    // id still holds the lookup that failed, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
