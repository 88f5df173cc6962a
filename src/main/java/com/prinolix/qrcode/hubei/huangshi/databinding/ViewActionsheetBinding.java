/*
 * Gives typed access to the views of the view_actionsheet layout. inflate builds the view tree,
 * and bind finds each required child by id and stores it with the root. The root must be a
 * LinearLayout, since bind casts it. A missing child stops binding with a NullPointerException
 * that names the missing id.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class ViewActionsheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout lLayoutContent;

  public final ScrollView sLayoutContent;

  public final TextView txtCancel;

  public final TextView txtTitle;

  private ViewActionsheetBinding(LinearLayout rootView,
      LinearLayout lLayoutContent, ScrollView sLayoutContent,
      TextView txtCancel, TextView txtTitle) {
    this.rootView = rootView;
    this.lLayoutContent = lLayoutContent;
    this.sLayoutContent = sLayoutContent;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewActionsheetBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ViewActionsheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // receives the inflated root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewActionsheetBinding bind(View rootView) {
    // Remembers the id of the first required view that is missing
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // The lookups run in the order content layout, scroll view, cancel text, title text.
    missingId: {
      id = R.id.lLayout_content;
      LinearLayout lLayoutContent = rootView.findViewById(R.id.lLayout_content);
      if (lLayoutContent == null) {
        break missingId;
      }

      id = R.id.sLayout_content;
      ScrollView sLayoutContent = rootView.findViewById(R.id.sLayout_content);
      if (sLayoutContent == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(R.id.txt_cancel);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      return new ViewActionsheetBinding((LinearLayout) rootView, lLayoutContent, sLayoutContent,
          txtCancel, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
