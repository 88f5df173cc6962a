/*
 * Binds the activity_bluetooth_card_recharge layout, which exposes no child views: the binding
 * holds only the ConstraintLayout root, so inflate and bind do no lookups.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityBluetoothCardRechargeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityBluetoothCardRechargeBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBluetoothCardRechargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBluetoothCardRechargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bluetooth_card_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBluetoothCardRechargeBinding bind(View rootView) {
    // With no child lookups there is no missing-id case, so a null root is the only failure
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout from the support library package, or this cast throws.
    return new ActivityBluetoothCardRechargeBinding((ConstraintLayout) rootView);
  }
}
