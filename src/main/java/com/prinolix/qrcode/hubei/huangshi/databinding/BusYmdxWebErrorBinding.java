/*
 * Binds the bus_ymdx_web_error layout: the root LinearLayout is exposed as error, and the TextView
 * text1 is looked up beneath it. bind needs text1 to exist and otherwise throws with its resource
 * name.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class BusYmdxWebErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final TextView text1;

  private BusYmdxWebErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout error,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.error = error;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusYmdxWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusYmdxWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bus_ymdx_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusYmdxWebErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // error is the root itself, taken by cast rather than lookup, so it can never be the missing
      // view. Only text1 can trigger the break, and a root that is not a LinearLayout fails here
      // with ClassCastException before any lookup.
      LinearLayout error = (LinearLayout) rootView;

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new BusYmdxWebErrorBinding((LinearLayout) rootView, error, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
