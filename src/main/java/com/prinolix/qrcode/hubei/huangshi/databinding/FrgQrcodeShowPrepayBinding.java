/*
 * Binds the prepaid QR-code screen layout to typed fields. inflate loads the layout and passes its
 * root to bind. bind looks up six child views by ID and stores them, with the ConstraintLayout
 * root, in a new immutable instance. Callers can use either inflate overload, or call bind
 * directly on a view that already holds this layout. Every path ends in bind, so a layout missing
 * any of the six IDs fails the same way.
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

public final class FrgQrcodeShowPrepayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvPurse;

  @NonNull
  public final TextView tvQrcodeCardnum;

  @NonNull
  public final TextView tvQrcodePaytype;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final ImageView viewRec;

  private FrgQrcodeShowPrepayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrcode, @NonNull TextView tvPurse, @NonNull TextView tvQrcodeCardnum,
      @NonNull TextView tvQrcodePaytype, @NonNull TextView tvRefresh,
      @NonNull ImageView viewRec) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.tvPurse = tvPurse;
    this.tvQrcodeCardnum = tvQrcodeCardnum;
    this.tvQrcodePaytype = tvQrcodePaytype;
    this.tvRefresh = tvRefresh;
    this.viewRec = viewRec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgQrcodeShowPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgQrcodeShowPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Passing parent still lets it build layout
    // params for that parent, and the view is attached just below only when asked; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.frg_qrcode_show_prepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgQrcodeShowPrepayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block leaves it holding the first ID that
    // was not found, and the later IDs are never checked.
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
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

      id = R.id.tv_qrcode_paytype;
      TextView tvQrcodePaytype = rootView.findViewById(id);
      if (tvQrcodePaytype == null) {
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

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FrgQrcodeShowPrepayBinding((ConstraintLayout) rootView, ivQrcode, tvPurse,
          tvQrcodeCardnum, tvQrcodePaytype, tvRefresh, viewRec);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
