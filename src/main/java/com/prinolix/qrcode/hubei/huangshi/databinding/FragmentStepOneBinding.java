/*
 * Binds the fragment_step_one layout, whose only reference is its RelativeLayout root. The inflate
 * overloads build the layout and bind wraps the root, so there are no child views to check.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

import java.util.Objects;

public final class FragmentStepOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentStepOneBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepOneBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is for null, and it throws NullPointerException with
    // the message "rootView". Any other failure comes from the cast on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentStepOneBinding((RelativeLayout) rootView);
  }
}
