/*
 * Binds the guide screen rooted in a RelativeLayout, holding a LinearLayout named dotsLayout and a
 * support-library ViewPager. inflate produces the tree, and bind looks up both views and builds
 * the instance or throws naming the missing id.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ViewPager guideViewPager;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dotsLayout,
      @NonNull ViewPager guideViewPager) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.guideViewPager = guideViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams here. The root is added below when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported below.
    int id;
    // dots_layout is searched before guide_view_pager, so when both are absent only dots_layout is
    // named.
    missingId: {
      id = R.id.dots_layout;
      LinearLayout dotsLayout = rootView.findViewById(id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.guide_view_pager;
      ViewPager guideViewPager = rootView.findViewById(id);
      if (guideViewPager == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException after both lookups
      // succeed.
      return new ActivityGuideBinding((RelativeLayout) rootView, dotsLayout, guideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
