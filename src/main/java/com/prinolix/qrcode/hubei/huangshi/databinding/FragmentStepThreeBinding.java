/*
 * Binds the fragment_step_three layout, a RelativeLayout root with one TextView, guideGoHomeTv.
 * The inflate overloads create the tree and bind confirms that the text view exists before it
 * builds the instance.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class FragmentStepThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideGoHomeTv;

  private FragmentStepThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideGoHomeTv) {
    this.rootView = rootView;
    this.guideGoHomeTv = guideGoHomeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; with attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only required child. If it is missing, control breaks out with this id and the
      // exception names guide_go_home_tv.
      id = R.id.guide_go_home_tv;
      TextView guideGoHomeTv = rootView.findViewById(id);
      if (guideGoHomeTv == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A tree that has the text view but a
      // non-RelativeLayout root throws ClassCastException.
      return new FragmentStepThreeBinding((RelativeLayout) rootView, guideGoHomeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
