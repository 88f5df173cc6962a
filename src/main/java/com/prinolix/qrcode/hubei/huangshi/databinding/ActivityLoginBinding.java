/*
 * Binds the login screen rooted in a ConstraintLayout and keeps references to two buttons, a
 * checkbox, two text inputs, four images and one text view. Either inflate overload builds the
 * tree and passes its root to bind. bind searches for the ten views in a fixed order and throws on
 * the first one not found; otherwise it hands them all to the private constructor. Callers then
 * read the inputs and attach listeners through these fields.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetverify;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDeletePhone;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final TextView tvRule;

  /**
   * Parameters of the same type sit side by side: two Buttons, two EditTexts and four ImageViews.
   * The call in bind must therefore keep this exact order; a swap would compile yet, for example,
   * point etMobile at the verify input.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetverify,
      @NonNull Button btnSubmit, @NonNull CheckBox cbSelect, @NonNull EditText etMobile,
      @NonNull EditText etVerify, @NonNull ImageView ivBg, @NonNull ImageView ivDeletePhone,
      @NonNull ImageView ivPhone, @NonNull ImageView ivVerify, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.btnGetverify = btnGetverify;
    this.btnSubmit = btnSubmit;
    this.cbSelect = cbSelect;
    this.etMobile = etMobile;
    this.etVerify = etVerify;
    this.ivBg = ivBg;
    this.ivDeletePhone = ivDeletePhone;
    this.ivPhone = ivPhone;
    this.ivVerify = ivVerify;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams for the root. Attachment is done below by addView, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported below.
    int id;
    // The search order is btn_getverify, btn_submit, cb_select, et_mobile, et_verify, iv_bg,
    // iv_delete_phone, iv_phone, iv_verify, tv_rule. If et_verify were absent, the first four
    // lookups succeed, id equals R.id.et_verify at the break, and the message names it.
    missingId: {
      id = R.id.btn_getverify;
      Button btnGetverify = rootView.findViewById(id);
      if (btnGetverify == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = rootView.findViewById(id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      ImageView ivDeletePhone = rootView.findViewById(id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      ImageView ivVerify = rootView.findViewById(id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnGetverify, btnSubmit, cbSelect,
          etMobile, etVerify, ivBg, ivDeletePhone, ivPhone, ivVerify, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
