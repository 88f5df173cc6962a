/*
 * Binds the frg_home layout, whose LinearLayout root holds a ViewPagerIndicator, an ImageView, a
 * RecyclerView, a SmartRefreshLayout, a RelativeLayout, a TextView and a ViewPager. inflate hands
 * the root to bind, which checks those seven children by ID and builds the instance once all of
 * them are found. srlRefresh is not looked up like the others: it is the root itself, so
 * srlRefresh and getRoot() return one object.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinolix.qrcode.hubei.huangshi.R;

public final class FrgHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPagerIndicator indicatorLine;

  @NonNull
  public final ImageView ivTopcard;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinearLayout srlRefresh;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final ViewPager vpTop;

  private FrgHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPagerIndicator indicatorLine, @NonNull ImageView ivTopcard,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull RelativeLayout rlTop, @NonNull LinearLayout srlRefresh, @NonNull TextView tvTest,
      @NonNull ViewPager vpTop) {
    this.rootView = rootView;
    this.indicatorLine = indicatorLine;
    this.ivTopcard = ivTopcard;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.rlTop = rlTop;
    this.srlRefresh = srlRefresh;
    this.tvTest = tvTest;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; it does not attach here,
    // and the next step adds the root only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.indicator_line;
      ViewPagerIndicator indicatorLine = rootView.findViewById(id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.iv_topcard;
      ImageView ivTopcard = rootView.findViewById(id);
      if (ivTopcard == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // Taken from the root without a findViewById check, so it cannot be missing. The cast runs
      // before tv_test and vp_top are looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even if later views are also absent.
      LinearLayout srlRefresh = (LinearLayout) rootView;

      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.vp_top;
      ViewPager vpTop = rootView.findViewById(id);
      if (vpTop == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as srlRefresh.
      return new FrgHomeBinding((LinearLayout) rootView, indicatorLine, ivTopcard, mRecyclerView,
          mRefreshLayout, rlTop, srlRefresh, tvTest, vpTop);
    }
    // Reached only through a break, so id always holds one of the seven looked-up IDs and never
    // the root's own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
