/*
 * Binds the frg_card_careful layout: a submit Button, three EditTexts and two TextViews under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind. bind looks up all
 * six children in a fixed order and stops at the first one missing. Only when all six are found
 * does it build the instance, whose final fields keep those references.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class FrgCardCarefulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCradcarefulCard;

  @NonNull
  public final EditText etCradcarefulIdcard;

  @NonNull
  public final EditText etCradcarefulName;

  @NonNull
  public final TextView tvCardrechargearea;

  @NonNull
  public final TextView tvCardrechargetype;

  private FrgCardCarefulBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etCradcarefulCard, @NonNull EditText etCradcarefulIdcard,
      @NonNull EditText etCradcarefulName, @NonNull TextView tvCardrechargearea,
      @NonNull TextView tvCardrechargetype) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCradcarefulCard = etCradcarefulCard;
    this.etCradcarefulIdcard = etCradcarefulIdcard;
    this.etCradcarefulName = etCradcarefulName;
    this.tvCardrechargearea = tvCardrechargearea;
    this.tvCardrechargetype = tvCardrechargetype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCardCarefulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCardCarefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind works the same whether or not the caller attaches
    // it. addView runs only for attachToParent true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_card_careful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCardCarefulBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six lookups stop at the first failure. For example, if et_cradcareful_idcard and
    // tv_cardrechargetype are both missing, the search ends at the idcard check, its id is
    // reported, and the last three lookups never run.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_cradcareful_card;
      // Each assignment casts the found view to the declared type, so an id that exists on a
      // different kind of view throws ClassCastException instead of the missing-view error.
      EditText etCradcarefulCard = rootView.findViewById(id);
      if (etCradcarefulCard == null) {
        break missingId;
      }

      id = R.id.et_cradcareful_idcard;
      EditText etCradcarefulIdcard = rootView.findViewById(id);
      if (etCradcarefulIdcard == null) {
        break missingId;
      }

      id = R.id.et_cradcareful_name;
      EditText etCradcarefulName = rootView.findViewById(id);
      if (etCradcarefulName == null) {
        break missingId;
      }

      id = R.id.tv_cardrechargearea;
      TextView tvCardrechargearea = rootView.findViewById(id);
      if (tvCardrechargearea == null) {
        break missingId;
      }

      id = R.id.tv_cardrechargetype;
      TextView tvCardrechargetype = rootView.findViewById(id);
      if (tvCardrechargetype == null) {
        break missingId;
      }

      // The root cast is done last, after all six children are confirmed, so a root that is not a
      // LinearLayout fails only when no child is missing.
      return new FrgCardCarefulBinding((LinearLayout) rootView, btnSubmit, etCradcarefulCard,
          etCradcarefulIdcard, etCradcarefulName, tvCardrechargearea, tvCardrechargetype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
