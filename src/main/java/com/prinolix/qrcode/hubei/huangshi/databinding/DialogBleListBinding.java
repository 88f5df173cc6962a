/*
 * Binds the dialog_ble_list layout, a RelativeLayout root holding a close ImageView and a
 * ListView. The inflate overloads create the tree and bind checks that both children exist before
 * it builds the instance. The references are final, so each instance stays tied to one view tree.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class DialogBleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView lvBle;

  private DialogBleListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ListView lvBle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lvBle = lvBle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView is called only when asked. A non-null
    // parent still matters, because the root gets its layout params from it.
    View root = inflater.inflate(R.layout.dialog_ble_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The close image is checked before the list. If both are missing, the exception names
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_ble;
      ListView lvBle = rootView.findViewById(id);
      if (lvBle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogBleListBinding((RelativeLayout) rootView, ivClose, lvBle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
