/*
 * Binds the activity_bindinvitecode layout, whose LinearLayout root holds a FrameLayout content
 * container; inflate creates the layout, and bind checks that the container exists before building
 * the binding.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ActivityBindinvitecodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flBindinvitecodeContent;

  private ActivityBindinvitecodeBinding(LinearLayout rootView,
      FrameLayout flBindinvitecodeContent) {
    this.rootView = rootView;
    this.flBindinvitecodeContent = flBindinvitecodeContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBindinvitecodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBindinvitecodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_bindinvitecode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBindinvitecodeBinding bind(View rootView) {
    int id;
    missingId: {
      // Only one view is required here; if fl_bindinvitecode_content is missing, the break leads
      // to the exception below, which names the id through getResourceName.
      id = R.id.fl_bindinvitecode_content;
      FrameLayout flBindinvitecodeContent = rootView.findViewById(id);
      if (flBindinvitecodeContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityBindinvitecodeBinding((LinearLayout) rootView, flBindinvitecodeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
