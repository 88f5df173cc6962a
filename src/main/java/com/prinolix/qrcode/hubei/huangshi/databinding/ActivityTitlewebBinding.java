/*
 * Binds the activity_titleweb layout: inflate builds the LinearLayout root, and bind looks up the
 * single ProgressWebView child by R.id.wv and keeps it in a public final field. If the wv child is
 * missing, bind throws with its resource name instead of returning a half-filled binding.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.view.ProgressWebView;

public final class ActivityTitlewebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWebView wv;

  private ActivityTitlewebBinding(@NonNull LinearLayout rootView, @NonNull ProgressWebView wv) {
    this.rootView = rootView;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitlewebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitlewebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added by hand; with attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_titleweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitlewebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id set to the view that was not found, and the code after
    // the block turns that id into its resource name for the exception message.
    missingId: {
      id = R.id.wv;
      ProgressWebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      return new ActivityTitlewebBinding((LinearLayout) rootView, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
