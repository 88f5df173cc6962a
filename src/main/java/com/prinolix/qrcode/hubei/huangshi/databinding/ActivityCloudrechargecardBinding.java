/*
 * Binds a screen rooted in a LinearLayout whose only looked-up child is the FrameLayout flContent.
 * inflate creates the tree, and bind checks for that child before building the binding.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityCloudrechargecardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActivityCloudrechargecardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudrechargecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudrechargecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root. The tree is attached below when requested,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_cloudrechargecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudrechargecardBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported below.
    int id;
    // With a single lookup, any failure reports fl_content, the id set just before the search.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCloudrechargecardBinding((LinearLayout) rootView, flContent);
    }
    // The name is resolved only on this failure path, so a successful bind costs one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
