/*
 * Holds typed references to the views of the comm_show_dialogs layout: a LinearLayout root with
 * two buttons, a view named spit and two text views. Both inflate overloads build the layout and
 * pass its root to bind, which finds each child by id and creates the instance. bind can also be
 * used on a tree that is already inflated. Every field is final and set once in the private
 * constructor.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class CommShowDialogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btShowCancle;

  @NonNull
  public final Button btShowSure;

  /**
   * This is the same LinearLayout object as rootView, because bind takes it from the root itself
   * and does not look up a child.
   */
  @NonNull
  public final LinearLayout lyShowFrame;

  @NonNull
  public final View spit;

  @NonNull
  public final TextView tvShowContent;

  @NonNull
  public final TextView tvTitle;

  private CommShowDialogsBinding(@NonNull LinearLayout rootView, @NonNull Button btShowCancle,
      @NonNull Button btShowSure, @NonNull LinearLayout lyShowFrame, @NonNull View spit,
      @NonNull TextView tvShowContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btShowCancle = btShowCancle;
    this.btShowSure = btShowSure;
    this.lyShowFrame = lyShowFrame;
    this.spit = spit;
    this.tvShowContent = tvShowContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommShowDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommShowDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can make layout params for the root;
    // attaching is done in the next step. So if attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.comm_show_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommShowDialogsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so when several views are missing the message names the
    // first one checked. For example, if both buttons are absent, it reports btShow_cancle.
    missingId: {
      id = R.id.btShow_cancle;
      Button btShowCancle = rootView.findViewById(id);
      if (btShowCancle == null) {
        break missingId;
      }

      id = R.id.btShow_sure;
      Button btShowSure = rootView.findViewById(id);
      if (btShowSure == null) {
        break missingId;
      }

      // If the root of the given tree is not a LinearLayout, this cast throws ClassCastException
      // before the remaining ids are checked.
      LinearLayout lyShowFrame = (LinearLayout) rootView;

      id = R.id.spit;
      View spit = rootView.findViewById(id);
      if (spit == null) {
        break missingId;
      }

      id = R.id.tvShow_content;
      TextView tvShowContent = rootView.findViewById(id);
      if (tvShowContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommShowDialogsBinding((LinearLayout) rootView, btShowCancle, btShowSure,
          lyShowFrame, spit, tvShowContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
