/*
 * Binds pop_request_privacy, a LinearLayout panel with a title, a message, a privacy TextView, a
 * CheckBox and two buttons. inflate creates the tree and passes its root to bind, which resolves
 * all six children in a fixed order. If any is missing it throws with that id's resource name, so
 * a returned instance always has every field non-null.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class PopRequestPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  /**
   * The checkbox that sits beside the privacy text in this panel.
   */
  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  private PopRequestPrivacyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull CheckBox cbPrivacy, @NonNull TextView tvMsg,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.cbPrivacy = cbPrivacy;
    this.tvMsg = tvMsg;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRequestPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRequestPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is done separately below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.pop_request_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRequestPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_neg, btn_pos, cb_privacy, tv_msg, tv_privacy, tv_title. Example: if only
    // tv_privacy is absent, the first four succeed, id becomes tv_privacy, and tv_title is never
    // looked up.
    missingId: {
      Button btnNeg = rootView.findViewById(R.id.btn_neg);
      if (btnNeg == null) {
        id = R.id.btn_neg;
        break missingId;
      }

      Button btnPos = rootView.findViewById(R.id.btn_pos);
      if (btnPos == null) {
        id = R.id.btn_pos;
        break missingId;
      }

      CheckBox cbPrivacy = rootView.findViewById(R.id.cb_privacy);
      if (cbPrivacy == null) {
        id = R.id.cb_privacy;
        break missingId;
      }

      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        id = R.id.tv_msg;
        break missingId;
      }

      TextView tvPrivacy = rootView.findViewById(R.id.tv_privacy);
      if (tvPrivacy == null) {
        id = R.id.tv_privacy;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new PopRequestPrivacyBinding((LinearLayout) rootView, btnNeg, btnPos, cbPrivacy, tvMsg,
          tvPrivacy, tvTitle);
    }
    // getResourceName maps the stored id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
