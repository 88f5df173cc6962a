/*
 * Binds a screen rooted in a LinearLayout that holds two ImageViews, ivOldCard and ivStudentCard.
 * Both inflate overloads create the tree and hand its root to bind, which finds each view and
 * builds the instance or throws.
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

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityCarefulParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOldCard;

  @NonNull
  public final ImageView ivStudentCard;

  private ActivityCarefulParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOldCard, @NonNull ImageView ivStudentCard) {
    this.rootView = rootView;
    this.ivOldCard = ivOldCard;
    this.ivStudentCard = ivStudentCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarefulParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarefulParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. It joins parent only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_careful_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarefulParentBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported below.
    int id;
    // The old-card view is searched before the student-card view, so if both are missing the error
    // names iv_old_card.
    missingId: {
      id = R.id.iv_old_card;
      ImageView ivOldCard = rootView.findViewById(id);
      if (ivOldCard == null) {
        break missingId;
      }

      id = R.id.iv_student_card;
      ImageView ivStudentCard = rootView.findViewById(id);
      if (ivStudentCard == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root view is not a LinearLayout.
      return new ActivityCarefulParentBinding((LinearLayout) rootView, ivOldCard, ivStudentCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
