/*
 * Binds a records screen rooted in a LinearLayout and exposes a ListView, two ImageViews and two
 * RelativeLayouts. inflate builds the tree, and bind finds all five children in order and fails on
 * the first one that is absent. Callers then reach the list and both containers through these
 * fields instead of searching the tree again.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityConsumrecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotrecord;

  @NonNull
  public final ImageView ivQrcodeList;

  @NonNull
  public final ListView lvRecords;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlNotrecord;

  /**
   * Private, so the only way in is bind, which passes views already checked for null. rlList and
   * rlNotrecord are adjacent parameters of the same type, so swapping them at the call would
   * compile but cross the two fields.
   */
  private ActivityConsumrecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotrecord, @NonNull ImageView ivQrcodeList, @NonNull ListView lvRecords,
      @NonNull RelativeLayout rlList, @NonNull RelativeLayout rlNotrecord) {
    this.rootView = rootView;
    this.ivNotrecord = ivNotrecord;
    this.ivQrcodeList = ivQrcodeList;
    this.lvRecords = lvRecords;
    this.rlList = rlList;
    this.rlNotrecord = rlNotrecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsumrecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumrecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. Attachment happens below through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_consumrecords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumrecordsBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported below.
    int id;
    // The search order is iv_notrecord, iv_qrcode_list, lv_records, rl_list, rl_notrecord. For
    // example, if only lv_records and rl_list are missing, the message names lv_records because it
    // is searched first.
    missingId: {
      id = R.id.iv_notrecord;
      ImageView ivNotrecord = rootView.findViewById(id);
      if (ivNotrecord == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_list;
      ImageView ivQrcodeList = rootView.findViewById(id);
      if (ivQrcodeList == null) {
        break missingId;
      }

      id = R.id.lv_records;
      ListView lvRecords = rootView.findViewById(id);
      if (lvRecords == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rl_notrecord;
      RelativeLayout rlNotrecord = rootView.findViewById(id);
      if (rlNotrecord == null) {
        break missingId;
      }

      return new ActivityConsumrecordsBinding((LinearLayout) rootView, ivNotrecord, ivQrcodeList,
          lvRecords, rlList, rlNotrecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
