/*
 * Binds the Bluetooth pay-type item layout, a LinearLayout holding an image view and a text view.
 * inflate loads the layout and delegates to bind. bind finds the two children by ID and builds an
 * immutable instance; if either is missing it raises NullPointerException naming that ID.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ItemBluetoothPaytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaytype;

  @NonNull
  public final LinearLayout llPaytype;

  @NonNull
  public final TextView tvPaytype;

  private ItemBluetoothPaytypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPaytype, @NonNull LinearLayout llPaytype,
      @NonNull TextView tvPaytype) {
    this.rootView = rootView;
    this.ivPaytype = ivPaytype;
    this.llPaytype = llPaytype;
    this.tvPaytype = tvPaytype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothPaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and parent only shapes its layout params. addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bluetooth_paytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothPaytypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_paytype;
      ImageView ivPaytype = rootView.findViewById(id);
      if (ivPaytype == null) {
        break missingId;
      }

      // llPaytype is not looked up: it is the root itself, so llPaytype and getRoot() return the
      // same LinearLayout object. The cast fails if the layout root is another type.
      LinearLayout llPaytype = (LinearLayout) rootView;

      id = R.id.tv_paytype;
      TextView tvPaytype = rootView.findViewById(id);
      if (tvPaytype == null) {
        break missingId;
      }

      return new ItemBluetoothPaytypeBinding((LinearLayout) rootView, ivPaytype, llPaytype,
          tvPaytype);
    }
    // Reached only by a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
