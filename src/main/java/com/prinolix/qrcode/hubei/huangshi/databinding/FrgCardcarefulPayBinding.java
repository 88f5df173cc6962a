/*
 * Gives typed access to the frg_cardcareful_pay layout's submit button, pay-type list and amount
 * text. Both inflate overloads load the layout and pass its root to bind, which finds each child
 * by ID and builds the instance through the private constructor only after all three are found.
 * Once an instance exists every field is non-null, and getRoot returns the same LinearLayout that
 * bind received.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class FrgCardcarefulPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitPay;

  @NonNull
  public final ListView lvPaytype;

  @NonNull
  public final TextView tvAmount;

  private FrgCardcarefulPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmitPay,
      @NonNull ListView lvPaytype, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btnSubmitPay = btnSubmitPay;
    this.lvPaytype = lvPaytype;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCardcarefulPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCardcarefulPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while attaching happens in the next step; when attachToParent is true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frg_cardcareful_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCardcarefulPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit_pay;
      Button btnSubmitPay = rootView.findViewById(id);
      if (btnSubmitPay == null) {
        break missingId;
      }

      id = R.id.lv_paytype;
      ListView lvPaytype = rootView.findViewById(id);
      if (lvPaytype == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new FrgCardcarefulPayBinding((LinearLayout) rootView, btnSubmitPay, lvPaytype,
          tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
