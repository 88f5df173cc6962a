/*
 * Binds the activity_cardcarefulrecords layout: a ListView of records, plus an ImageView and a
 * RelativeLayout for the no-record state, all found under a LinearLayout root. inflate creates the
 * view tree and hands it to bind, which either returns a binding holding all three views or throws
 * an exception naming the first view it could not find.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityCardcarefulrecordsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivNotrecord;

  public final ListView lvRecords;

  public final RelativeLayout rlNotrecord;

  private ActivityCardcarefulrecordsBinding(LinearLayout rootView,
      ImageView ivNotrecord, ListView lvRecords,
      RelativeLayout rlNotrecord) {
    this.rootView = rootView;
    this.ivNotrecord = ivNotrecord;
    this.lvRecords = lvRecords;
    this.rlNotrecord = rlNotrecord;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCardcarefulrecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view directly; addView runs only when attachToParent is true, so
   * a parent is needed in that case.
   */
  public static ActivityCardcarefulrecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cardcarefulrecords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCardcarefulrecordsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_notrecord, lv_records, rl_notrecord, and because id is updated
      // before each one, the message reports the first absent view; for example, it gives the
      // resource name of lv_records when only that list is missing.
      id = R.id.iv_notrecord;
      ImageView ivNotrecord = rootView.findViewById(id);
      if (ivNotrecord == null) {
        break missingId;
      }

      id = R.id.lv_records;
      ListView lvRecords = rootView.findViewById(id);
      if (lvRecords == null) {
        break missingId;
      }

      id = R.id.rl_notrecord;
      RelativeLayout rlNotrecord = rootView.findViewById(id);
      if (rlNotrecord == null) {
        break missingId;
      }

      return new ActivityCardcarefulrecordsBinding((LinearLayout) rootView, ivNotrecord, lvRecords,
          rlNotrecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
