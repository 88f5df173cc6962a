/*
 * Binds layout_frg_home_news, a LinearLayout wrapping one RecyclerView, rl_news. inflate creates
 * the tree and bind resolves the list, throwing NullPointerException with the resource name if the
 * id is absent.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class LayoutFrgHomeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view, typed as a RecyclerView.
   */
  @NonNull
  public final RecyclerView rlNews;

  private LayoutFrgHomeNewsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlNews) {
    this.rootView = rootView;
    this.rlNews = rlNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrgHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrgHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_frg_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrgHomeNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById's generic return is cast to RecyclerView here, so a view with this id but
      // another type throws ClassCastException.
      RecyclerView rlNews = rootView.findViewById(R.id.rl_news);
      if (rlNews == null) {
        id = R.id.rl_news;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutFrgHomeNewsBinding((LinearLayout) rootView, rlNews);
    }
    // The missing id is reported by resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
