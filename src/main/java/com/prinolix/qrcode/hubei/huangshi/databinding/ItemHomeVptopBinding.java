/*
 * Binds the top pager item layout, a RelativeLayout root holding one CustomRoundAngleImageView.
 * inflate loads the layout and passes it to bind. bind finds that image view by ID and wraps it
 * with the root in an immutable instance, or throws if it is missing.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.view.CustomRoundAngleImageView;

public final class ItemHomeVptopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRoundAngleImageView ivTop;

  private ItemHomeVptopBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRoundAngleImageView ivTop) {
    this.rootView = rootView;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVptopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVptopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView below attaches it only on request, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_home_vptop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVptopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_top;
      // The lookup is typed by the assignment, so a view with this ID of another class fails with
      // ClassCastException.
      CustomRoundAngleImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      return new ItemHomeVptopBinding((RelativeLayout) rootView, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
