/*
 * Holds typed references to the views of the frg_cloudrechargecard_topay layout under a
 * ConstraintLayout root: a Button, two EditText fields, two MyGridView fields, four plain View
 * fields and two TextView fields. inflate loads the layout and passes its root to bind, which
 * looks up the eleven children in a fixed order and builds the binding only when all of them
 * exist. The constructor is private, so bind is the only way an instance is made, and callers can
 * read any field without a null check.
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
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.view.MyGridView;

public final class FrgCloudrechargecardTopayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBusCard;

  @NonNull
  public final EditText etBusCard1;

  @NonNull
  public final MyGridView gvPaytype;

  @NonNull
  public final MyGridView gvmoney;

  /**
   * Held as a plain View, so any widget type placed under theme_bg satisfies the lookup, and only
   * View methods can be reached through this field.
   */
  @NonNull
  public final View themeBg;

  @NonNull
  public final View themeBg0;

  @NonNull
  public final View themeBg1;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vBusCardLine;

  private FrgCloudrechargecardTopayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etBusCard, @NonNull EditText etBusCard1,
      @NonNull MyGridView gvPaytype, @NonNull MyGridView gvmoney, @NonNull View themeBg,
      @NonNull View themeBg0, @NonNull View themeBg1, @NonNull TextView tvCardNo,
      @NonNull TextView tvTip, @NonNull View vBusCardLine) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etBusCard = etBusCard;
    this.etBusCard1 = etBusCard1;
    this.gvPaytype = gvPaytype;
    this.gvmoney = gvmoney;
    this.themeBg = themeBg;
    this.themeBg0 = themeBg0;
    this.themeBg1 = themeBg1;
    this.tvCardNo = tvCardNo;
    this.tvTip = tvTip;
    this.vBusCardLine = vBusCardLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCloudrechargecardTopayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCloudrechargecardTopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cloudrechargecard_topay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCloudrechargecardTopayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that failed. If several views are missing, only the first in this order is
    // reported, for example btn_submit ahead of et_bus_card.
    missingId: {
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

      id = R.id.et_bus_card1;
      EditText etBusCard1 = rootView.findViewById(id);
      if (etBusCard1 == null) {
        break missingId;
      }

      id = R.id.gv_paytype;
      MyGridView gvPaytype = rootView.findViewById(id);
      if (gvPaytype == null) {
        break missingId;
      }

      id = R.id.gvmoney;
      MyGridView gvmoney = rootView.findViewById(id);
      if (gvmoney == null) {
        break missingId;
      }

      id = R.id.theme_bg;
      View themeBg = rootView.findViewById(id);
      if (themeBg == null) {
        break missingId;
      }

      id = R.id.theme_bg_0;
      View themeBg0 = rootView.findViewById(id);
      if (themeBg0 == null) {
        break missingId;
      }

      id = R.id.theme_bg_1;
      View themeBg1 = rootView.findViewById(id);
      if (themeBg1 == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_bus_card_line;
      View vBusCardLine = rootView.findViewById(id);
      if (vBusCardLine == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new FrgCloudrechargecardTopayBinding((ConstraintLayout) rootView, btnSubmit, etBusCard,
          etBusCard1, gvPaytype, gvmoney, themeBg, themeBg0, themeBg1, tvCardNo, tvTip,
          vBusCardLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
