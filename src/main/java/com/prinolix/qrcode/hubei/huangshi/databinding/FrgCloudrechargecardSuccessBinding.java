/*
 * Binds the frg_cloudrechargecard_success layout, whose only looked-up child is a submit button.
 * inflate loads the layout and hands the root to bind, which returns an instance only when that
 * button is found under the root and throws otherwise.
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

import com.prinolix.qrcode.hubei.huangshi.R;

public final class FrgCloudrechargecardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitSuccess;

  private FrgCloudrechargecardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitSuccess) {
    this.rootView = rootView;
    this.btnSubmitSuccess = btnSubmitSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCloudrechargecardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCloudrechargecardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the inflated root is what
    // reaches bind; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_cloudrechargecard_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCloudrechargecardSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit_success;
      Button btnSubmitSuccess = rootView.findViewById(id);
      if (btnSubmitSuccess == null) {
        break missingId;
      }

      return new FrgCloudrechargecardSuccessBinding((LinearLayout) rootView, btnSubmitSuccess);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the exception
    // names btn_submit_success instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
