/*
 * View binding for the activity_aboutus layout: inflate builds the layout, and bind looks up its
 * two RelativeLayout rows and two TextViews and keeps them as final fields next to the
 * LinearLayout root. bind fails as soon as one view is absent, so a binding object always holds
 * all four views.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityAboutusBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlPhone;

  public final RelativeLayout rlWeb;

  public final TextView tvRule;

  public final TextView tvVersion;

  private ActivityAboutusBinding(LinearLayout rootView, RelativeLayout rlPhone,
      RelativeLayout rlWeb, TextView tvRule, TextView tvVersion) {
    this.rootView = rootView;
    this.rlPhone = rlPhone;
    this.rlWeb = rlWeb;
    this.tvRule = tvRule;
    this.tvVersion = tvVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutusBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityAboutusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutusBinding bind(View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so that, on break, the code after the block names the
      // exact view that was not found.
      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout rlWeb = rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new ActivityAboutusBinding((LinearLayout) rootView, rlPhone, rlWeb, tvRule, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
