/*
 * Wraps an inflated card-progress details screen whose root is a LinearLayout, and holds
 * references to eighteen views found under that root so callers need not search the tree again.
 * Both inflate overloads pass the new root to bind. bind can also take a tree that was inflated
 * elsewhere. It looks up every view by id in a fixed order and builds the instance through the
 * private constructor, or throws on the first id it cannot find. Every field then points into the
 * same tree that getRoot returns.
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

public final class ActivityCardprogressDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView cardNetstation;

  @NonNull
  public final TextView cardOgnization;

  @NonNull
  public final ImageView ivCheckProgress;

  @NonNull
  public final ImageView ivDataSubmit;

  @NonNull
  public final ImageView ivMakeProgress;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llCardprogressCommon;

  @NonNull
  public final LinearLayout llCardprogressOgnization;

  @NonNull
  public final TextView tvAtyCardprogressName;

  @NonNull
  public final TextView tvAtyCardprogressOrgnization;

  @NonNull
  public final TextView tvAtyCardprogressPlateNo;

  @NonNull
  public final TextView tvCardprogressMsg;

  @NonNull
  public final TextView tvCheckProgress;

  @NonNull
  public final TextView tvDataSubmit;

  @NonNull
  public final TextView tvMakeProgress;

  @NonNull
  public final TextView tvRecieveCard;

  @NonNull
  public final TextView tvRecieveState;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the eleven
   * TextViews, so the call in bind must keep this exact order. A swap would still compile but
   * would point a field at the wrong view.
   */
  private ActivityCardprogressDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull TextView cardNetstation,
      @NonNull TextView cardOgnization, @NonNull ImageView ivCheckProgress,
      @NonNull ImageView ivDataSubmit, @NonNull ImageView ivMakeProgress,
      @NonNull ImageView ivUserIcon, @NonNull LinearLayout llCardprogressCommon,
      @NonNull LinearLayout llCardprogressOgnization, @NonNull TextView tvAtyCardprogressName,
      @NonNull TextView tvAtyCardprogressOrgnization, @NonNull TextView tvAtyCardprogressPlateNo,
      @NonNull TextView tvCardprogressMsg, @NonNull TextView tvCheckProgress,
      @NonNull TextView tvDataSubmit, @NonNull TextView tvMakeProgress,
      @NonNull TextView tvRecieveCard, @NonNull TextView tvRecieveState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardNetstation = cardNetstation;
    this.cardOgnization = cardOgnization;
    this.ivCheckProgress = ivCheckProgress;
    this.ivDataSubmit = ivDataSubmit;
    this.ivMakeProgress = ivMakeProgress;
    this.ivUserIcon = ivUserIcon;
    this.llCardprogressCommon = llCardprogressCommon;
    this.llCardprogressOgnization = llCardprogressOgnization;
    this.tvAtyCardprogressName = tvAtyCardprogressName;
    this.tvAtyCardprogressOrgnization = tvAtyCardprogressOrgnization;
    this.tvAtyCardprogressPlateNo = tvAtyCardprogressPlateNo;
    this.tvCardprogressMsg = tvCardprogressMsg;
    this.tvCheckProgress = tvCheckProgress;
    this.tvDataSubmit = tvDataSubmit;
    this.tvMakeProgress = tvMakeProgress;
    this.tvRecieveCard = tvRecieveCard;
    this.tvRecieveState = tvRecieveState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardprogressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Because there is no parent, the root's layout_*
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardprogressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams are built for the root. Attachment is always
    // false here and is done by hand below, after the whole tree is inflated.
    View root = inflater.inflate(R.layout.activity_cardprogress_details, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardprogressDetailsBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the id just searched. Reaching the return inside means all eighteen views were
    // found. For example, if btn_submit and card_netstation are found but card_ognization is not,
    // id equals R.id.card_ognization at the break and the message names that entry.
    missingId: {
      // id is assigned before each findViewById, not passed inline, because the error path after
      // the block reads it. findViewById searches rootView itself and all of its descendants.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_netstation;
      TextView cardNetstation = rootView.findViewById(id);
      if (cardNetstation == null) {
        break missingId;
      }

      id = R.id.card_ognization;
      TextView cardOgnization = rootView.findViewById(id);
      if (cardOgnization == null) {
        break missingId;
      }

      id = R.id.iv_check_progress;
      ImageView ivCheckProgress = rootView.findViewById(id);
      if (ivCheckProgress == null) {
        break missingId;
      }

      id = R.id.iv_data_submit;
      ImageView ivDataSubmit = rootView.findViewById(id);
      if (ivDataSubmit == null) {
        break missingId;
      }

      id = R.id.iv_make_progress;
      ImageView ivMakeProgress = rootView.findViewById(id);
      if (ivMakeProgress == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_cardprogress_common;
      LinearLayout llCardprogressCommon = rootView.findViewById(id);
      if (llCardprogressCommon == null) {
        break missingId;
      }

      id = R.id.ll_cardprogress_ognization;
      LinearLayout llCardprogressOgnization = rootView.findViewById(id);
      if (llCardprogressOgnization == null) {
        break missingId;
      }

      id = R.id.tv_aty_cardprogress_name;
      TextView tvAtyCardprogressName = rootView.findViewById(id);
      if (tvAtyCardprogressName == null) {
        break missingId;
      }

      id = R.id.tv_aty_cardprogress_orgnization;
      TextView tvAtyCardprogressOrgnization = rootView.findViewById(id);
      if (tvAtyCardprogressOrgnization == null) {
        break missingId;
      }

      id = R.id.tv_aty_cardprogress_plateNo;
      TextView tvAtyCardprogressPlateNo = rootView.findViewById(id);
      if (tvAtyCardprogressPlateNo == null) {
        break missingId;
      }

      id = R.id.tv_cardprogress_msg;
      TextView tvCardprogressMsg = rootView.findViewById(id);
      if (tvCardprogressMsg == null) {
        break missingId;
      }

      id = R.id.tv_check_progress;
      TextView tvCheckProgress = rootView.findViewById(id);
      if (tvCheckProgress == null) {
        break missingId;
      }

      id = R.id.tv_data_submit;
      TextView tvDataSubmit = rootView.findViewById(id);
      if (tvDataSubmit == null) {
        break missingId;
      }

      id = R.id.tv_make_progress;
      TextView tvMakeProgress = rootView.findViewById(id);
      if (tvMakeProgress == null) {
        break missingId;
      }

      id = R.id.tv_recieve_card;
      TextView tvRecieveCard = rootView.findViewById(id);
      if (tvRecieveCard == null) {
        break missingId;
      }

      id = R.id.tv_recieve_state;
      TextView tvRecieveState = rootView.findViewById(id);
      if (tvRecieveState == null) {
        break missingId;
      }

      return new ActivityCardprogressDetailsBinding((LinearLayout) rootView, btnSubmit,
          cardNetstation, cardOgnization, ivCheckProgress, ivDataSubmit, ivMakeProgress, ivUserIcon,
          llCardprogressCommon, llCardprogressOgnization, tvAtyCardprogressName,
          tvAtyCardprogressOrgnization, tvAtyCardprogressPlateNo, tvCardprogressMsg,
          tvCheckProgress, tvDataSubmit, tvMakeProgress, tvRecieveCard, tvRecieveState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing an integer. The name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned: either all views are present or this exception
    // ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
