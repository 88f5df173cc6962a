/*
 * Binds the frg_cloudrechargecheckcard_topay layout: a ConstraintLayout root holding a submit
 * Button, three EditText fields (etBusCard, etIdCard, etName) and three ImageView fields. Both
 * inflate overloads end in bind, which resolves all seven children by ID and builds the instance
 * only if each one is present. Otherwise it throws with the missing ID's resource name.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class FrgCloudrechargecheckcardTopayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBusCard;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBusCard;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final ImageView ivName;

  private FrgCloudrechargecheckcardTopayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etBusCard, @NonNull EditText etIdCard,
      @NonNull EditText etName, @NonNull ImageView ivBusCard, @NonNull ImageView ivIdCard,
      @NonNull ImageView ivName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etBusCard = etBusCard;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.ivBusCard = ivBusCard;
    this.ivIdCard = ivIdCard;
    this.ivName = ivName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCloudrechargecheckcardTopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCloudrechargecheckcardTopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cloudrechargecheckcard_topay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCloudrechargecheckcardTopayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it refers to exactly
    // the view that was null.
    missingId: {
      // R.id.btn_submit and R.id.et_bus_card are the same constants that
      // FrgCloudrechargecardTopayBinding looks up; each binding searches only the tree under its
      // own root, so the shared IDs do not collide.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_bus_card;
      EditText etBusCard = rootView.findViewById(id);
      if (etBusCard == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_bus_card;
      ImageView ivBusCard = rootView.findViewById(id);
      if (ivBusCard == null) {
        break missingId;
      }

      id = R.id.iv_id_card;
      ImageView ivIdCard = rootView.findViewById(id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = rootView.findViewById(id);
      if (ivName == null) {
        break missingId;
      }

      return new FrgCloudrechargecheckcardTopayBinding((ConstraintLayout) rootView, btnSubmit,
          etBusCard, etIdCard, etName, ivBusCard, ivIdCard, ivName);
    }
    // Example: if et_id_card is absent, the block breaks at the third lookup with id equal to
    // R.id.et_id_card, and the message ends with that entry's full name in the form
    // package:id/et_id_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
