/*
 * Binds layout_consumrecords_typeselect, a LinearLayout holding three type options (consume,
 * qr_recharge and recharge), each a RelativeLayout container paired with a TextView label. inflate
 * creates the view tree and passes the root to bind, which resolves all six children. If any one
 * is missing, bind throws instead of returning a partly filled holder, so every field is non-null
 * once an instance exists.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class LayoutConsumrecordsTypeselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three RelativeLayout fields are the option containers; their matching labels are the
   * tvType fields below.
   */
  @NonNull
  public final RelativeLayout rlTypeConsume;

  @NonNull
  public final RelativeLayout rlTypeQrRecharge;

  @NonNull
  public final RelativeLayout rlTypeRecharge;

  @NonNull
  public final TextView tvTypeConsume;

  @NonNull
  public final TextView tvTypeQrRecharge;

  @NonNull
  public final TextView tvTypeRecharge;

  private LayoutConsumrecordsTypeselectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTypeConsume, @NonNull RelativeLayout rlTypeQrRecharge,
      @NonNull RelativeLayout rlTypeRecharge, @NonNull TextView tvTypeConsume,
      @NonNull TextView tvTypeQrRecharge, @NonNull TextView tvTypeRecharge) {
    this.rootView = rootView;
    this.rlTypeConsume = rlTypeConsume;
    this.rlTypeQrRecharge = rlTypeQrRecharge;
    this.rlTypeRecharge = rlTypeRecharge;
    this.tvTypeConsume = tvTypeConsume;
    this.tvTypeQrRecharge = tvTypeQrRecharge;
    this.tvTypeRecharge = tvTypeRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsumrecordsTypeselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsumrecordsTypeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root's layout params; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_consumrecords_typeselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsumrecordsTypeselectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: the three containers, then the three labels. Example: if
    // rl_type_recharge and tv_type_consume are both absent, rl_type_recharge is hit first, so it
    // alone is named in the exception.
    missingId: {
      RelativeLayout rlTypeConsume = rootView.findViewById(R.id.rl_type_consume);
      if (rlTypeConsume == null) {
        id = R.id.rl_type_consume;
        break missingId;
      }

      RelativeLayout rlTypeQrRecharge = rootView.findViewById(R.id.rl_type_qr_recharge);
      if (rlTypeQrRecharge == null) {
        id = R.id.rl_type_qr_recharge;
        break missingId;
      }

      RelativeLayout rlTypeRecharge = rootView.findViewById(R.id.rl_type_recharge);
      if (rlTypeRecharge == null) {
        id = R.id.rl_type_recharge;
        break missingId;
      }

      TextView tvTypeConsume = rootView.findViewById(R.id.tv_type_consume);
      if (tvTypeConsume == null) {
        id = R.id.tv_type_consume;
        break missingId;
      }

      TextView tvTypeQrRecharge = rootView.findViewById(R.id.tv_type_qr_recharge);
      if (tvTypeQrRecharge == null) {
        id = R.id.tv_type_qr_recharge;
        break missingId;
      }

      TextView tvTypeRecharge = rootView.findViewById(R.id.tv_type_recharge);
      if (tvTypeRecharge == null) {
        id = R.id.tv_type_recharge;
        break missingId;
      }

      // Runs only after all six lookups returned non-null views; the cast requires the root to be
      // a LinearLayout.
      return new LayoutConsumrecordsTypeselectBinding((LinearLayout) rootView, rlTypeConsume,
          rlTypeQrRecharge, rlTypeRecharge, tvTypeConsume, tvTypeQrRecharge, tvTypeRecharge);
    }
    // The id left by the failed check is turned into its resource name, such as
    // package:id/rl_type_consume, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
