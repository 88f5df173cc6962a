/*
 * Binds layout_view_alertdialog, a dialog body with a LinearLayout root holding a title, two
 * message views, two buttons and a divider image. The root also serves as the lLayoutBg field.
 * inflate creates the tree and hands it to bind, which resolves each child in order and either
 * builds the holder with every field set or throws naming the first id not found.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.view.TouchSelectWordText;

public final class LayoutViewAlertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final ImageView imgLine;

  /**
   * The same object as rootView; bind assigns the root here rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final TextView txtMsg;

  /**
   * Typed as the app's TouchSelectWordText view, so the layout must declare txt_msgleft as that
   * class.
   */
  @NonNull
  public final TouchSelectWordText txtMsgleft;

  @NonNull
  public final TextView txtTitle;

  private LayoutViewAlertdialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNeg, @NonNull Button btnPos, @NonNull ImageView imgLine,
      @NonNull LinearLayout lLayoutBg, @NonNull TextView txtMsg, @NonNull TouchSelectWordText txtMsgleft,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.imgLine = imgLine;
    this.lLayoutBg = lLayoutBg;
    this.txtMsg = txtMsg;
    this.txtMsgleft = txtMsgleft;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root's layout params; attaching is a separate step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewAlertdialogBinding bind(@NonNull View rootView) {
    int id;
    // Check order is btn_neg, btn_pos, img_line, txt_msg, txt_msgleft, txt_title; the first null
    // breaks out to the throw and the rest are not looked up.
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

      ImageView imgLine = rootView.findViewById(R.id.img_line);
      if (imgLine == null) {
        id = R.id.img_line;
        break missingId;
      }

      // No check is needed here because the root was already passed in, but the cast throws
      // ClassCastException if it is not a LinearLayout.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      TextView txtMsg = rootView.findViewById(R.id.txt_msg);
      if (txtMsg == null) {
        id = R.id.txt_msg;
        break missingId;
      }

      // findViewById's generic result is cast to TouchSelectWordText, so a plain TextView with
      // this id throws ClassCastException rather than returning null.
      TouchSelectWordText txtMsgleft = rootView.findViewById(R.id.txt_msgleft);
      if (txtMsgleft == null) {
        id = R.id.txt_msgleft;
        break missingId;
      }

      TextView txtTitle = rootView.findViewById(R.id.txt_title);
      if (txtTitle == null) {
        id = R.id.txt_title;
        break missingId;
      }

      // Reached only when all six lookups returned views; the root appears both as rootView and as
      // lLayoutBg.
      return new LayoutViewAlertdialogBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine,
          lLayoutBg, txtMsg, txtMsgleft, txtTitle);
    }
    // Turns the stored id into a resource name such as package:id/btn_pos for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
