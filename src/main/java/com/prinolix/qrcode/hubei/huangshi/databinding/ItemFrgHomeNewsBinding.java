/*
 * Binds the home news item layout: a RelativeLayout root holding an icon, a title and a time text
 * view. inflate loads the layout and delegates to bind, which resolves the children by ID and
 * returns them in an immutable instance. rlItemNews is the root itself rather than a child. A
 * missing child raises NullPointerException carrying its resource name.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ItemFrgHomeNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlItemNews;

  @NonNull
  public final TextView tvMaintitle;

  @NonNull
  public final TextView tvTime;

  private ItemFrgHomeNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlItemNews, @NonNull TextView tvMaintitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlItemNews = rlItemNews;
    this.tvMaintitle = tvMaintitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrgHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrgHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent below only when attachToParent is true, and a null parent is
    // then invalid.
    View root = inflater.inflate(R.layout.item_frg_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrgHomeNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // rlItemNews is not looked up; the root is reused, so rlItemNews and getRoot() are one
      // object, and listeners or styling set through either apply to both.
      RelativeLayout rlItemNews = (RelativeLayout) rootView;

      id = R.id.tv_maintitle;
      TextView tvMaintitle = rootView.findViewById(id);
      if (tvMaintitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFrgHomeNewsBinding((RelativeLayout) rootView, ivIcon, rlItemNews, tvMaintitle,
          tvTime);
    }
    // id holds the first absent ID; for example, it is tv_maintitle if the title is missing, even
    // when tv_time is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
