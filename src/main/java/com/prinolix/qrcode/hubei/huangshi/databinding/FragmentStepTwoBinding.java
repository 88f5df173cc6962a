/*
 * Binds the fragment_step_two layout and exposes only its RelativeLayout root. The inflate
 * overloads create the tree and bind wraps it without looking up any children.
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

public final class FragmentStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentStepTwoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepTwoBinding bind(@NonNull View rootView) {
    // This null check is the only validation, and a null root fails here with the message
    // "rootView". A non-null root of another type fails at the cast that follows.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentStepTwoBinding((RelativeLayout) rootView);
  }
}
