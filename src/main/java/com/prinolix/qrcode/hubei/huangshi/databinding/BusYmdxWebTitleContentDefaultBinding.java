/*
 * Binds the bus_ymdx_web_title_content_default layout: a FrameLayout root holding an ImageView and
 * a TextView with the iv_titans_title_content and tv_titans_title_content ids. bind resolves the
 * image first and then the text, and returns a binding only when both are found; otherwise it
 * throws a NullPointerException carrying the missing view's resource name.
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
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class BusYmdxWebTitleContentDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTitansTitleContent;

  @NonNull
  public final TextView tvTitansTitleContent;

  private BusYmdxWebTitleContentDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTitansTitleContent, @NonNull TextView tvTitansTitleContent) {
    this.rootView = rootView;
    this.ivTitansTitleContent = ivTitansTitleContent;
    this.tvTitansTitleContent = tvTitansTitleContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusYmdxWebTitleContentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusYmdxWebTitleContentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bus_ymdx_web_title_content_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusYmdxWebTitleContentDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and all its descendants, so the two views need not be direct
    // children. The first one not found stops the search and leaves its id in id for the message
    // after the block.
    missingId: {
      id = R.id.iv_titans_title_content;
      ImageView ivTitansTitleContent = rootView.findViewById(id);
      if (ivTitansTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_titans_title_content;
      TextView tvTitansTitleContent = rootView.findViewById(id);
      if (tvTitansTitleContent == null) {
        break missingId;
      }

      return new BusYmdxWebTitleContentDefaultBinding((FrameLayout) rootView, ivTitansTitleContent,
          tvTitansTitleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
