/*
 * Binds the bus_ymdx_webview layout, whose root is itself a BridgeWebView; getRoot and
 * layoutWebview both return that same view, and bind does no lookups.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;

public final class BusYmdxWebviewBinding implements ViewBinding {
  @NonNull
  private final BridgeWebView rootView;

  @NonNull
  public final BridgeWebView layoutWebview;

  private BusYmdxWebviewBinding(@NonNull BridgeWebView rootView,
      @NonNull BridgeWebView layoutWebview) {
    this.rootView = rootView;
    this.layoutWebview = layoutWebview;
  }

  @Override
  @NonNull
  public BridgeWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusYmdxWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusYmdxWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bus_ymdx_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusYmdxWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so any view that is not a BridgeWebView fails here
    // with ClassCastException; rootView must come from this layout or one with the same root type.
    BridgeWebView layoutWebview = (BridgeWebView) rootView;

    return new BusYmdxWebviewBinding((BridgeWebView) rootView, layoutWebview);
  }
}
