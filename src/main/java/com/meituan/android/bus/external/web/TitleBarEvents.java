/*
 * Applies the host's WebViewModel to an existing page layout. This covers the title bar mode,
 * height, text and background, the progress bar, the page background, the mask layer, the error
 * text and the four title buttons. The constructor sets only the host, so the view fields and
 * rootView must be assigned before applyWebViewModel or updateTitleButtons runs. applyWebViewModel
 * first resets to the normal title bar, then lets the chosen mode hide parts, and ends by calling
 * updateTitleButtons. updateTitleButtons can also be called alone to refresh the buttons from the
 * current TitleBarParams.
 */
package com.meituan.android.bus.external.web;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.meituan.android.bus.external.web.ui.TitleButton;
import com.meituan.android.bus.external.web.utils.DownloadHandler;
import com.meituan.android.bus.external.web.utils.ScreenUtils;

public final class TitleBarEvents {

    ImageView closeButton;
    TitleButton leftLeftButton;
    TitleButton leftRightButton;
    TitleButton rightLeftButton;
    TitleButton rightRightButton;
    TextView titleText;
    ImageView titleShadow;
    ImageView titleBackground;
    View titleBar;
    BridgeWebView webView;
    FrameLayout errorPageContainer;
    ProgressBar progressBar;
    DownloadHandler utilHelper;
    /**
     * Supplies the model, context and URL read here; ResizeForwarder also publishes its events
     * through this host.
     */
    ISuperWebHost host;
    View rootView;

    TitleBarEvents(ISuperWebHost host) {
        this.host = host;
    }

    /**
     * A config counts as having text-or-image content when either text or url is non-empty, so a
     * config with both empty or null returns false.
     */
    private boolean hasButtonText(TitleButton.ButtonConfig btnConfig) {
        return !TextUtils.isEmpty(btnConfig.text) || !TextUtils.isEmpty(btnConfig.url);
    }

    /**
     * Baseline applied before every mode: it hides the close button and three title buttons but
     * leaves leftLeftButton as it is, since updateTitleButtons later sets the visibility of all
     * four buttons from their configs.
     */
    private void showNormalTitleBar() {
        leftRightButton.setVisibility(View.GONE);
        rightRightButton.setVisibility(View.GONE);
        rightLeftButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        titleShadow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideTitleBarViews() {
        titleBar.setVisibility(View.GONE);
        titleShadow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Differs from hideTitleBarViews only in leaving the progress bar as it was.
     */
    private void hideTitleBarShadow() {
        titleShadow.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 从{@link WebViewModel}中获取页面设置和顶栏设置，并应用到页面视图上。
     *
     * @see WebViewModel#getPageParams()
     * @see WebViewModel#getTitleBarParams()
     */
    final void applyWebViewModel() {
        WebViewModel webViewModel = host.getWebViewModel();
        TitleBarParams titleBarParams = webViewModel.getTitleBarParams();
        // Resetting first matters because the mode branches below only hide views, so without it a
        // mode from an earlier call would stay in effect.
        showNormalTitleBar();

        final View webViewContainer = rootView.findViewById(R.id.webview);
        // Only the normal mode places the web view below the title bar, and the rule is only ever
        // added here, so it stays in place after a later call with another mode.
        if (titleBarParams.isNormalTitle()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewContainer
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, titleBar.getId());
            webViewContainer.setLayoutParams(layoutParams);
        } else if (titleBarParams.isNoTitle()) {
            hideTitleBarViews();
        } else if (titleBarParams.isOnlyNoTitle()) {
            hideTitleBarShadow();
        } else if (titleBarParams.isTranslucentTitle()) {
            titleShadow.setVisibility(View.GONE);
        }

        // Decided again after the mode branches: the progress bar shows only when it is requested
        // and the mode is not no-title. For example, only-no-title with progress on hides the bar
        // and shadow but keeps the progress bar.
        progressBar.setVisibility(titleBarParams.isShowProgressBar() && !titleBarParams.isNoTitle() ? View.VISIBLE : View.GONE);
        progressBar.setProgressDrawable(host.getContext().getResources()
                .getDrawable(titleBarParams.getProgressDrawableResId()));
        // A height of 0 or less keeps the layout's own height; a positive value is passed through
        // ScreenUtils.dp2px before it is set as the layout height.
        if (titleBarParams.getTitleBarHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(host.getContext(),
                    titleBarParams.getTitleBarHeight());
            titleBar.setLayoutParams(layoutParams);
        }
        titleText.setText(titleBarParams.getTitleText());

        // 设置顶栏背景。
        if (titleBarParams.getTitleBackgroundColor() != 0) {
            // A color of 0 means unset here, so a fully transparent black cannot be applied this
            // way and the old background stays.
            titleBackground.setBackgroundColor(titleBarParams.getTitleBackgroundColor());
        }

        // 设置顶栏点击时调用回调
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each click, so one set on this TitleBarParams after
                // applyWebViewModel still fires; with none set, a tap does nothing.
                if (titleBarParams.getOnTitleBarClickListener() != null) {
                    titleBarParams.getOnTitleBarClickListener().onTitleBarClick();
                }
            }
        });

        // 设置背景。
        PageParams pageParams = webViewModel.getPageParams();
        // A drawable takes precedence over a color; with neither set, the root keeps its current
        // background.
        if (pageParams.getBackgroundDrawable() != null) {
            rootView.setBackground(pageParams.getBackgroundDrawable());
        } else if (pageParams.getBackgroundColor() != 0) {
            rootView.setBackgroundColor(pageParams.getBackgroundColor());
        }

        // mask 层
        rootView.findViewById(R.id.webview)
                .setVisibility(
                        pageParams.isMaskViewShow() ? View.GONE : View.VISIBLE);
        // The mask and the web view are shown exclusively: mask on means the web view is gone, and
        // mask off means the reverse.
        rootView.findViewById(R.id.mask)
                .setVisibility(
                        pageParams.isMaskViewShow() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.mask)
                .setOnClickListener(pageParams.getMaskViewClickListener());
        ((TextView) rootView.findViewById(R.id.text1))
                .setText(pageParams.getErrorText());

        // Called after showNormalTitleBar, so each button's own hidden flag decides its final
        // visibility.
        updateTitleButtons();

        // 错误页面上显示当前页面的 URL。
        if (errorPageContainer != null) {
            ((TextView) errorPageContainer.getChildAt(0)).setText(host.getUrl());
        }

    }

    /**
     * 更新title bar上面的按钮
     */
    final void updateTitleButtons() {
        // All four buttons are filled the same way: a bitmap wins over text or image URL, and with
        // neither the button keeps its previous content. The listener and visibility are set on
        // every call regardless of content.
        TitleBarParams titleBarParams = host.getWebViewModel().getTitleBarParams();
        TitleButton.ButtonConfig btnConfig = titleBarParams.getLLBtnParam();
        if (btnConfig.bitmap != null) {
            leftLeftButton.showBitmap(btnConfig.bitmap, btnConfig.listener);
        } else if (hasButtonText(btnConfig)) {
            leftLeftButton.setTextOrImage(btnConfig.text, btnConfig.url);
        }
        leftLeftButton.setListener(btnConfig.listener);
        leftLeftButton.setVisibility(btnConfig.hidden ? View.GONE : View.VISIBLE);

        btnConfig = titleBarParams.getLRBtnParam();
        if (btnConfig.bitmap != null) {
            leftRightButton.showBitmap(btnConfig.bitmap, btnConfig.listener);
        } else if (hasButtonText(btnConfig)) {
            leftRightButton.setTextOrImage(btnConfig.text, btnConfig.url);
        }
        leftRightButton.setListener(btnConfig.listener);
        leftRightButton.setVisibility(btnConfig.hidden ? View.GONE : View.VISIBLE);

        btnConfig = titleBarParams.getRLBtnParam();
        if (btnConfig.bitmap != null) {
            rightLeftButton.showBitmap(btnConfig.bitmap, btnConfig.listener);
        } else if (hasButtonText(btnConfig)) {
            rightLeftButton.setTextOrImage(btnConfig.text, btnConfig.url);
        }
        rightLeftButton.setListener(btnConfig.listener);
        rightLeftButton.setVisibility(btnConfig.hidden ? View.GONE : View.VISIBLE);

        btnConfig = titleBarParams.getRRBtnParam();
        if (btnConfig.bitmap != null) {
            rightRightButton.showBitmap(btnConfig.bitmap, btnConfig.listener);
        } else if (hasButtonText(btnConfig)) {
            rightRightButton.setTextOrImage(btnConfig.text, btnConfig.url);
        }
        rightRightButton.setListener(btnConfig.listener);
        rightRightButton.setVisibility(btnConfig.hidden ? View.GONE : View.VISIBLE);


    }

    /**
     * Declares the single method that the title bar click handler in applyWebViewModel calls.
     */
    public interface ClickListener {
        void onTitleBarClick();
    }

}
