/*
 * Binds the activtiy_qrcode layout: a LinearLayout root with a FrameLayout (fl_qrcode_content) and
 * an ImageView (iv_qecode_return). inflate builds the tree without attaching it, attaches it by
 * hand when asked, then calls bind, which needs both children present.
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

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivtiyQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQrcodeContent;

  @NonNull
  public final ImageView ivQecodeReturn;

  private ActivtiyQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flQrcodeContent, @NonNull ImageView ivQecodeReturn) {
    this.rootView = rootView;
    this.flQrcodeContent = flQrcodeContent;
    this.ivQecodeReturn = ivQecodeReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets parent lend layout parameters while addView below does the
    // attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activtiy_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The content frame is looked up before the return image. Whichever is first found missing
    // leaves its id in id, and the break jumps to the lines that build the exception message from
    // that id's resource name.
    missingId: {
      id = R.id.fl_qrcode_content;
      FrameLayout flQrcodeContent = rootView.findViewById(id);
      if (flQrcodeContent == null) {
        break missingId;
      }

      id = R.id.iv_qecode_return;
      ImageView ivQecodeReturn = rootView.findViewById(id);
      if (ivQecodeReturn == null) {
        break missingId;
      }

      return new ActivtiyQrcodeBinding((LinearLayout) rootView, flQrcodeContent, ivQecodeReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
