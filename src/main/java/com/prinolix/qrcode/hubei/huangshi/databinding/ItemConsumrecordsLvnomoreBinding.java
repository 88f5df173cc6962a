/*
 * Binds the list's no-more footer layout, whose root is a single TextView with no children to look
 * up. inflate loads the layout and hands it to bind, which only checks and casts the root.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ItemConsumrecordsLvnomoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemConsumrecordsLvnomoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumrecordsLvnomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumrecordsLvnomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_consumrecords_lvnomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumrecordsLvnomoreBinding bind(@NonNull View rootView) {
    // There is no ID lookup here, so the only failure checked is a null root. A root that is not a
    // TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemConsumrecordsLvnomoreBinding((TextView) rootView);
  }
}
