/*
 * Binds the frg_myself layout: a ConstraintLayout root with a plain View, a Guideline, two
 * ImageView fields, a RecyclerView and a TextView (tvPhone). inflate delegates to bind, which
 * checks the six children in declaration order and builds the binding only when every one
 * resolves. A missing child raises NullPointerException naming its resource.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class FrgMyselfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cardBg;

  /**
   * A Guideline is a ConstraintLayout helper that is itself a View, so findViewById can return it
   * like any other child.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivUsericon;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvPhone;

  private FrgMyselfBinding(@NonNull ConstraintLayout rootView, @NonNull View cardBg,
      @NonNull Guideline guideLine, @NonNull ImageView ivBg, @NonNull ImageView ivUsericon,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.ivUsericon = ivUsericon;
    this.mRecyclerView = mRecyclerView;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added as the last child of the parent with the
    // layout params built during inflation; the parent must not be null in that case.
    View root = inflater.inflate(R.layout.frg_myself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMyselfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.card_bg;
      View cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_usericon;
      ImageView ivUsericon = rootView.findViewById(id);
      if (ivUsericon == null) {
        break missingId;
      }

      // This is the same R.id.mRecyclerView constant that FrgHomeBinding resolves; lookups are
      // scoped to this root, so each of the two layouts can hold its own view with that ID.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups have succeeded.
      return new FrgMyselfBinding((ConstraintLayout) rootView, cardBg, guideLine, ivBg, ivUsericon,
          mRecyclerView, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
