/*
 * Binds the main screen rooted in a RelativeLayout, holding a FrameLayout, three ImageViews, three
 * LinearLayouts and two TextViews. Both inflate overloads create the tree and pass its root to
 * bind. bind looks up each of the nine views in a fixed order, then either builds the instance
 * through the private constructor or throws naming the first id it could not find. getRoot returns
 * that same root view, so every view reachable through the fields lives in one tree.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMe;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  /**
   * Three ImageViews and three LinearLayouts arrive as neighbouring parameters, so the argument
   * order in bind must match. Swapping llHome and llMe, for example, would compile but attach each
   * field to the other view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull ImageView ivHome, @NonNull ImageView ivMy,
      @NonNull ImageView ivQrcode, @NonNull LinearLayout llContent, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llMe, @NonNull TextView tvHome, @NonNull TextView tvMe) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.ivHome = ivHome;
    this.ivMy = ivMy;
    this.ivQrcode = ivQrcode;
    this.llContent = llContent;
    this.llHome = llHome;
    this.llMe = llMe;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. Attachment happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported below.
    int id;
    // Nine lookups run in order. If iv_qrcode is the only missing view, frame_content, iv_home and
    // iv_my are found first, id equals R.id.iv_qrcode at the break, and the error names it.
    missingId: {
      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = rootView.findViewById(id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_me;
      LinearLayout llMe = rootView.findViewById(id);
      if (llMe == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // all nine lookups.
      return new ActivityMainBinding((RelativeLayout) rootView, frameContent, ivHome, ivMy, ivQrcode,
          llContent, llHome, llMe, tvHome, tvMe);
    }
    // The numeric id is turned into its resource name only when a lookup fails, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
