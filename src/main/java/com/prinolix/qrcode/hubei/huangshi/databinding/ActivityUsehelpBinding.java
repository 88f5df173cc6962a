/*
 * Holds the usehelp layout's root LinearLayout; no child views are looked up, so bind only checks
 * for null and casts.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityUsehelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityUsehelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsehelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsehelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_usehelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsehelpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view is not a LinearLayout, such as a root
    // from another layout.
    return new ActivityUsehelpBinding((LinearLayout) rootView);
  }
}
