/*
 * Binds the item_payservicecharge_patypeselect layout, a LinearLayout root holding one TextView,
 * tv_paytype, so callers reach it through a field. Both inflate overloads end in bind, which finds
 * the child once and builds an immutable holder, or throws if the layout lacks it.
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

public final class ItemPayservicechargePatypeselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaytype;

  private ItemPayservicechargePatypeselectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPaytype) {
    this.rootView = rootView;
    this.tvPaytype = tvPaytype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayservicechargePatypeselectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayservicechargePatypeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root's layout params here; attaching happens below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_payservicecharge_patypeselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayservicechargePatypeselectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks out of this block to the throw; the return inside
    // runs only when the view was found.
    missingId: {
      TextView tvPaytype = rootView.findViewById(R.id.tv_paytype);
      if (tvPaytype == null) {
        id = R.id.tv_paytype;
        break missingId;
      }

      return new ItemPayservicechargePatypeselectBinding((LinearLayout) rootView, tvPaytype);
    }
    // getResourceName turns the id into a name like package:id/tv_paytype for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
