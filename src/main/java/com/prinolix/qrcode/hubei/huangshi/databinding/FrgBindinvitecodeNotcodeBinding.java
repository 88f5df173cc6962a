/*
 * Binds the frg_bindinvitecode_notcode layout, which has the same two children as the havecode
 * binding: a submit Button and a VerificationCodeEditText in a RelativeLayout root. The inflate
 * overloads create the tree, and bind verifies the children and builds the instance.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.prinolix.qrcode.hubei.huangshi.R;

public final class FrgBindinvitecodeNotcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final VerificationCodeEditText etInvitecode;

  private FrgBindinvitecodeNotcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull VerificationCodeEditText etInvitecode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInvitecode = etInvitecode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBindinvitecodeNotcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBindinvitecodeNotcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A null parent is fine unless
    // attachToParent is true, because then addView is called on it.
    View root = inflater.inflate(R.layout.frg_bindinvitecode_notcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBindinvitecodeNotcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides the error: btn_submit is reported first if both children are
      // missing, and et_invitecode is reported only when the button exists.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_invitecode;
      VerificationCodeEditText etInvitecode = rootView.findViewById(id);
      if (etInvitecode == null) {
        break missingId;
      }

      // Both children have been found at this point, so only a root that is not a RelativeLayout
      // can fail, with ClassCastException.
      return new FrgBindinvitecodeNotcodeBinding((RelativeLayout) rootView, btnSubmit,
          etInvitecode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
