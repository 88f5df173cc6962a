/*
 * Binds the consumption records list item layout: a RelativeLayout root with a type icon and four
 * text views. Both inflate overloads end in bind, which resolves the five children by ID in
 * declaration order. It returns them in an immutable instance as public final fields. Because the
 * fields are final and checked non-null at bind time, callers can read them without null checks
 * after construction.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ItemConsumrecordsLvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConsumrecordsType;

  @NonNull
  public final TextView tvConsumrecordsDate;

  @NonNull
  public final TextView tvConsumrecordsMoney;

  @NonNull
  public final TextView tvConsumrecordsPaytype;

  @NonNull
  public final TextView tvConsumrecordsType;

  private ItemConsumrecordsLvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConsumrecordsType, @NonNull TextView tvConsumrecordsDate,
      @NonNull TextView tvConsumrecordsMoney, @NonNull TextView tvConsumrecordsPaytype,
      @NonNull TextView tvConsumrecordsType) {
    this.rootView = rootView;
    this.ivConsumrecordsType = ivConsumrecordsType;
    this.tvConsumrecordsDate = tvConsumrecordsDate;
    this.tvConsumrecordsMoney = tvConsumrecordsMoney;
    this.tvConsumrecordsPaytype = tvConsumrecordsPaytype;
    this.tvConsumrecordsType = tvConsumrecordsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumrecordsLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumrecordsLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and passing parent gives the root layout params suited to it.
    // addView below runs only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_consumrecords_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumrecordsLvBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared failure path: any null lookup breaks out with id set to
    // that view's ID, and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_consumrecords_type;
      ImageView ivConsumrecordsType = rootView.findViewById(id);
      if (ivConsumrecordsType == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_date;
      TextView tvConsumrecordsDate = rootView.findViewById(id);
      if (tvConsumrecordsDate == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_money;
      TextView tvConsumrecordsMoney = rootView.findViewById(id);
      if (tvConsumrecordsMoney == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_paytype;
      TextView tvConsumrecordsPaytype = rootView.findViewById(id);
      if (tvConsumrecordsPaytype == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_type;
      TextView tvConsumrecordsType = rootView.findViewById(id);
      if (tvConsumrecordsType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new ItemConsumrecordsLvBinding((RelativeLayout) rootView, ivConsumrecordsType,
          tvConsumrecordsDate, tvConsumrecordsMoney, tvConsumrecordsPaytype,
          tvConsumrecordsType);
    }
    // getResourceName maps the failing ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
