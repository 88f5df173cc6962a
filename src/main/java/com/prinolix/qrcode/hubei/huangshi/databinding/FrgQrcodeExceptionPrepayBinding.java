/*
 * Binds the frg_qrcode_exception_prepay layout, a ConstraintLayout with five TextView fields, two
 * ImageView fields and a plain View. Loading goes through inflate into bind, which resolves the
 * eight children in order and either builds the binding or throws with the first absent ID's name.
 * The fields are public final and fixed at construction, so a binding keeps referring to the tree
 * it was built from.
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

public final class FrgQrcodeExceptionPrepayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, unlike the Button-typed btnSubmit fields of the other bindings that
   * share R.id.btn_submit; the view must be a TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView ivQrcodeException;

  @NonNull
  public final View tipBg;

  @NonNull
  public final TextView tvExceptionInfo;

  @NonNull
  public final TextView tvPurse;

  @NonNull
  public final TextView tvQrcodeCardnum;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Declared as ImageView, so the view under view_rec must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView viewRec;

  private FrgQrcodeExceptionPrepayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ImageView ivQrcodeException, @NonNull View tipBg,
      @NonNull TextView tvExceptionInfo, @NonNull TextView tvPurse,
      @NonNull TextView tvQrcodeCardnum, @NonNull TextView tvRefresh, @NonNull ImageView viewRec) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivQrcodeException = ivQrcodeException;
    this.tipBg = tipBg;
    this.tvExceptionInfo = tvExceptionInfo;
    this.tvPurse = tvPurse;
    this.tvQrcodeCardnum = tvQrcodeCardnum;
    this.tvRefresh = tvRefresh;
    this.viewRec = viewRec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgQrcodeExceptionPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgQrcodeExceptionPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_qrcode_exception_prepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgQrcodeExceptionPrepayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Assigning the generic findViewById result to a TextView variable inserts a cast, so a view
      // of an unrelated type under this ID throws ClassCastException instead of taking the
      // missing-view path.
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_exception;
      ImageView ivQrcodeException = rootView.findViewById(id);
      if (ivQrcodeException == null) {
        break missingId;
      }

      id = R.id.tip_bg;
      View tipBg = rootView.findViewById(id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.tv_exception_info;
      TextView tvExceptionInfo = rootView.findViewById(id);
      if (tvExceptionInfo == null) {
        break missingId;
      }

      id = R.id.tv_purse;
      TextView tvPurse = rootView.findViewById(id);
      if (tvPurse == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_cardnum;
      TextView tvQrcodeCardnum = rootView.findViewById(id);
      if (tvQrcodeCardnum == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.view_rec;
      ImageView viewRec = rootView.findViewById(id);
      if (viewRec == null) {
        break missingId;
      }

      return new FrgQrcodeExceptionPrepayBinding((ConstraintLayout) rootView, btnSubmit,
          ivQrcodeException, tipBg, tvExceptionInfo, tvPurse, tvQrcodeCardnum, tvRefresh, viewRec);
    }
    // Example: with every view present except tv_refresh, the block breaks at the seventh check,
    // and the message is the fixed prefix followed by the full resource name of tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
