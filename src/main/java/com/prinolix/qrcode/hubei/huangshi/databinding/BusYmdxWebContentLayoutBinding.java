/*
 * Binds the bus_ymdx_web_content_layout layout, a RelativeLayout whose twelve looked-up views
 * include a background image, title text, a title image and shadow, four TitleButton slots, a
 * title_body RelativeLayout, a progress bar, a FrameLayout fl_dev and a BridgeWebView. inflate
 * creates the tree, and bind resolves every one of these views into a public final field. Each
 * view is required: if one is missing, bind throws rather than returning, so a layout edit that
 * drops or renames one of these ids breaks binding at runtime.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hubei.huangshi.web.ui.TitleButton;

public final class BusYmdxWebContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final FrameLayout flDev;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleshadow;

  @NonNull
  public final TitleButton llBtn;

  @NonNull
  public final TitleButton lrBtn;

  @NonNull
  public final ProgressBar pbWebProgress;

  @NonNull
  public final TitleButton rlBtn;

  @NonNull
  public final TitleButton rrBtn;

  @NonNull
  public final RelativeLayout titleBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BridgeWebView webview;

  /**
   * Only bind calls this private constructor, after every argument has been found non-null. The
   * argument order follows the lookup order in bind, which runs alphabetically by id.
   */
  private BusYmdxWebContentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull FrameLayout flDev, @NonNull ImageView ivTitle, @NonNull ImageView ivTitleshadow,
      @NonNull TitleButton llBtn, @NonNull TitleButton lrBtn, @NonNull ProgressBar pbWebProgress,
      @NonNull TitleButton rlBtn, @NonNull TitleButton rrBtn, @NonNull RelativeLayout titleBody,
      @NonNull TextView tvTitle, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.bg = bg;
    this.flDev = flDev;
    this.ivTitle = ivTitle;
    this.ivTitleshadow = ivTitleshadow;
    this.llBtn = llBtn;
    this.lrBtn = lrBtn;
    this.pbWebProgress = pbWebProgress;
    this.rlBtn = rlBtn;
    this.rrBtn = rrBtn;
    this.titleBody = titleBody;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusYmdxWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusYmdxWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout parameters; addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_ymdx_web_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusYmdxWebContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order from bg to webview, each reassigning id first; the first null
    // breaks out with id still holding that view's id. For example, if every view through
    // pb_web_progress is found but rl_btn is not, id is R.id.rl_btn and the message names rl_btn,
    // even if later views such as webview are also missing.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.fl_dev;
      FrameLayout flDev = rootView.findViewById(id);
      if (flDev == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_titleshadow;
      ImageView ivTitleshadow = rootView.findViewById(id);
      if (ivTitleshadow == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      TitleButton llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.lr_btn;
      TitleButton lrBtn = rootView.findViewById(id);
      if (lrBtn == null) {
        break missingId;
      }

      id = R.id.pb_web_progress;
      ProgressBar pbWebProgress = rootView.findViewById(id);
      if (pbWebProgress == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      TitleButton rlBtn = rootView.findViewById(id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.rr_btn;
      TitleButton rrBtn = rootView.findViewById(id);
      if (rrBtn == null) {
        break missingId;
      }

      id = R.id.title_body;
      RelativeLayout titleBody = rootView.findViewById(id);
      if (titleBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new BusYmdxWebContentLayoutBinding((RelativeLayout) rootView, bg, flDev, ivTitle,
          ivTitleshadow, llBtn, lrBtn, pbWebProgress, rlBtn, rrBtn, titleBody, tvTitle, webview);
    }
    // Only one missing view is ever reported, because the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
