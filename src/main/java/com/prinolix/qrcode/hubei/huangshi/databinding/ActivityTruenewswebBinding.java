/*
 * Binds the activity_truenewsweb layout, whose LinearLayout root holds an ImageView (iv_info) and
 * a ProgressWebView (wv). inflate creates the view tree and hands it to bind, which resolves both
 * children in that order and builds the binding only once both are found.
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
import com.prinolix.qrcode.hubei.huangshi.view.ProgressWebView;

public final class ActivityTruenewswebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ProgressWebView wv;

  private ActivityTruenewswebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInfo,
      @NonNull ProgressWebView wv) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTruenewswebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTruenewswebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets parent lend layout parameters while addView below does the
    // attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_truenewsweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTruenewswebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before testing it, so on a break id names the first missing view:
    // if iv_info is found but wv is not, id is R.id.wv and the message reports wv's resource name.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.wv;
      ProgressWebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      return new ActivityTruenewswebBinding((LinearLayout) rootView, ivInfo, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
