/*
 * Binds the card records list item layout, a LinearLayout root with four text views. inflate loads
 * the layout, adds it to a parent if asked, and passes it to bind. bind finds each text view by ID
 * in a fixed order and returns an immutable instance holding them. A row that lacks any of the
 * four IDs cannot be bound: bind throws rather than return partial fields.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ItemCardcarefulrecordsLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardprogressType;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSubmittime;

  private ItemCardcarefulrecordsLvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCardNo, @NonNull TextView tvCardprogressType,
      @NonNull TextView tvProgress, @NonNull TextView tvSubmittime) {
    this.rootView = rootView;
    this.tvCardNo = tvCardNo;
    this.tvCardprogressType = tvCardprogressType;
    this.tvProgress = tvProgress;
    this.tvSubmittime = tvSubmittime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardcarefulrecordsLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardcarefulrecordsLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view. The explicit addView below does
    // it only when requested, so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.item_cardcarefulrecords_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardcarefulrecordsLvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so leaving the block early keeps the ID of the
    // missing view. For example, if tv_progress is absent, tv_submittime is never searched and the
    // message names tv_progress.
    missingId: {
      id = R.id.tv_cardNo;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_cardprogress_type;
      TextView tvCardprogressType = rootView.findViewById(id);
      if (tvCardprogressType == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_submittime;
      TextView tvSubmittime = rootView.findViewById(id);
      if (tvSubmittime == null) {
        break missingId;
      }

      return new ItemCardcarefulrecordsLvBinding((LinearLayout) rootView, tvCardNo,
          tvCardprogressType, tvProgress, tvSubmittime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
