/*
 * Gives typed access to the fragment_web layout: a BridgeWebView inside a LinearLayout root, with
 * the root also exposed as container. The inflate overloads create the layout and delegate to
 * bind. bind requires the web view to exist before it builds the instance.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hubei.huangshi.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BridgeWebView comWhpeQrcodeHubeiHuangshiWeb;

  /**
   * This is the root view itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout container;

  private FragmentWebBinding(@NonNull LinearLayout rootView,
      @NonNull BridgeWebView comWhpeQrcodeHubeiHuangshiWeb, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.comWhpeQrcodeHubeiHuangshiWeb = comWhpeQrcodeHubeiHuangshiWeb;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.com_prinolix_qrcode_hubei_huangshi_web;
      // Because findViewById is generic, a view with this id that is not a BridgeWebView throws
      // ClassCastException on this assignment instead of reaching the null check.
      BridgeWebView comWhpeQrcodeHubeiHuangshiWeb = rootView.findViewById(id);
      if (comWhpeQrcodeHubeiHuangshiWeb == null) {
        break missingId;
      }

      // The root cast runs only after the web view is found, and a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new FragmentWebBinding((LinearLayout) rootView, comWhpeQrcodeHubeiHuangshiWeb,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
