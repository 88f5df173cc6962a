/*
 * Binds item_rechargecard_paytype, a row with a RelativeLayout root, two ImageViews and a
 * TextView, exposed as final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks the children up in a fixed order and stops at the first one absent, so only
 * that id is reported even if later ones are missing too.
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

public final class ItemRechargecardPaytypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaytype;

  @NonNull
  public final ImageView ivPaytypeSelect;

  @NonNull
  public final TextView tvPaytype;

  private ItemRechargecardPaytypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPaytype, @NonNull ImageView ivPaytypeSelect,
      @NonNull TextView tvPaytype) {
    this.rootView = rootView;
    this.ivPaytype = ivPaytype;
    this.ivPaytypeSelect = ivPaytypeSelect;
    this.tvPaytype = tvPaytype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargecardPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargecardPaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; a null parent with
    // attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_rechargecard_paytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargecardPaytypeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_paytype is found but iv_paytype_select is not, id becomes iv_paytype_select
    // and control skips the tv_paytype lookup and the constructor, going straight to the throw.
    missingId: {
      ImageView ivPaytype = rootView.findViewById(R.id.iv_paytype);
      if (ivPaytype == null) {
        id = R.id.iv_paytype;
        break missingId;
      }

      ImageView ivPaytypeSelect = rootView.findViewById(R.id.iv_paytype_select);
      if (ivPaytypeSelect == null) {
        id = R.id.iv_paytype_select;
        break missingId;
      }

      TextView tvPaytype = rootView.findViewById(R.id.tv_paytype);
      if (tvPaytype == null) {
        id = R.id.tv_paytype;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemRechargecardPaytypeBinding((RelativeLayout) rootView, ivPaytype,
          ivPaytypeSelect, tvPaytype);
    }
    // The resource name of the first missing id ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
