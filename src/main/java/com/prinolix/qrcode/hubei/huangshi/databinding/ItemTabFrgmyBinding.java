/*
 * Binds item_tab_frgmy, a tab item whose RelativeLayout root holds an image, an inner
 * RelativeLayout rl_tab and a title TextView. The inflate overloads inflate the layout and hand
 * its root to bind, which gathers the three children into final fields or throws naming the first
 * absent id.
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

public final class ItemTabFrgmyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabImg;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvTabTitle;

  private ItemTabFrgmyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabImg,
      @NonNull RelativeLayout rlTab, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabImg = ivTabImg;
    this.rlTab = rlTab;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabFrgmyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabFrgmyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is done separately below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_frgmy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabFrgmyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out to the throw after this block.
    missingId: {
      ImageView ivTabImg = rootView.findViewById(R.id.iv_tab_img);
      if (ivTabImg == null) {
        id = R.id.iv_tab_img;
        break missingId;
      }

      // rl_tab is found like any child; findViewById would also return the root itself if the root
      // carried this id.
      RelativeLayout rlTab = rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        id = R.id.rl_tab;
        break missingId;
      }

      TextView tvTabTitle = rootView.findViewById(R.id.tv_tab_title);
      if (tvTabTitle == null) {
        id = R.id.tv_tab_title;
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs the root to be a
      // RelativeLayout or ClassCastException is thrown.
      return new ItemTabFrgmyBinding((RelativeLayout) rootView, ivTabImg, rlTab, tvTabTitle);
    }
    // Shared failure path: the stored id becomes a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
