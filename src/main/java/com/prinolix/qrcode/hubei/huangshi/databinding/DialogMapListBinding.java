/*
 * Wraps the dialog_map_list layout, a FrameLayout root with one LinearLayout child, llBody. The
 * inflate overloads build the tree and bind confirms that the child exists before it creates the
 * instance.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class DialogMapListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBody;

  private DialogMapListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBody) {
    this.rootView = rootView;
    this.llBody = llBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the parent only supplies layout params for the root,
    // and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_body;
      LinearLayout llBody = rootView.findViewById(id);
      if (llBody == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the ll_body lookup
      // has succeeded.
      return new DialogMapListBinding((FrameLayout) rootView, llBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
