/*
 * Builds and keeps up the web page screen. createView inflates the layout and caches its title
 * bar, progress bar and WebView children. onViewCreated then styles the status bar, seeds the four
 * title buttons, lays out the page and attaches the WebView's clients, JavaScript bridge and
 * download listener. Every visible setting is read from the host's WebViewModel, so updateView,
 * updateTitleProgress and updateTitleBtn can run again whenever that model changes. Calls must
 * follow the order createView, onViewCreated, then updates, because the later methods use the
 * cached view fields; onDestroy destroys the WebView and may unregister the download receiver.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.JavaBridge;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.SuperWebChromeClient;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.SuperWebViewClient;
import com.prinolix.qrcode.hubei.huangshi.web.ui.TitleButton;
import com.meituan.android.bus.external.web.utils.BitmapUtil;
import com.prinolix.qrcode.hubei.huangshi.web.utils.StatusBarUtil;
import com.prinolix.qrcode.hubei.huangshi.web.utils.WebDownloadListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLayoutManager {
    private ISuperWebHost webHost;
    private View rootView;
    private TitleButton llBtn, lrBtn;
    private TitleButton rlBtn, rrBtn;
    private TextView tvTitle;
    private ImageView ivTitle, ivShadow, titleBg;
    private ProgressBar progressBar;
    private View titleBody;
    private BridgeWebView webView;
    /**
     * Stays null unless web debug is on; updateView uses this null check to decide whether to
     * refresh the debug URL label.
     */
    private FrameLayout fl;
    private WebDownloadListener downloadListener;

    WebLayoutManager(ISuperWebHost host) {
        webHost = host;
    }

    /**
     * Must run before onViewCreated or any update method. The layout is inflated without a parent,
     * so the caller attaches the returned view. Each cast needs the layout id to resolve to that
     * widget type, or a ClassCastException is thrown here.
     */
    View createView() {
        rootView = View.inflate(webHost.getContext(), R.layout.bus_ymdx_web_layout, null);
        llBtn = (TitleButton) rootView.findViewById(R.id.ll_btn);
        lrBtn = (TitleButton) rootView.findViewById(R.id.lr_btn);
        rlBtn = (TitleButton) rootView.findViewById(R.id.rl_btn);
        rrBtn = (TitleButton) rootView.findViewById(R.id.rr_btn);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivTitle = (ImageView) rootView.findViewById(R.id.iv_title);
        ivShadow = (ImageView) rootView.findViewById(R.id.iv_titleshadow);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_web_progress);
        titleBg = (ImageView) rootView.findViewById(R.id.bg);
        titleBody = rootView.findViewById(R.id.title_body);
        webView = rootView.findViewById(R.id.webview);
        return rootView;
    }


    View getRootView() {
        return rootView;
    }

    void onViewCreated() {
        WebViewModel model = webHost.getWebViewModel();
        initStatusBar(model);
        final TitleBarParams titleBarParams = model.getTitleBarParams();
        // Each of the four buttons is seeded from its params before updateView runs;
        // updateTitleBtn then applies a bitmap or icon text on top where the params give one.
        llBtn.setFallbackUi(titleBarParams.getLLBtnParam().title,
                titleBarParams.getLLBtnParam().icon, titleBarParams.getLLBtnParam().listener, true);
        lrBtn.setFallbackUi(titleBarParams.getLRBtnParam().title,
                titleBarParams.getLRBtnParam().icon, titleBarParams.getLRBtnParam().listener, true);
        rlBtn.setFallbackUi(titleBarParams.getRLBtnParam().title,
                titleBarParams.getRLBtnParam().icon, titleBarParams.getRLBtnParam().listener, true);
        rrBtn.setFallbackUi(titleBarParams.getRRBtnParam().title,
                titleBarParams.getRRBtnParam().icon, titleBarParams.getRRBtnParam().listener, true);
        updateView();
        initWebView();
        if (WebCore.getInstance(webHost.getContext()).isWebDebug()) {
            addDebugView();
        }
    }

    private void addDebugView() {
        // The fl_dev container gets a single TextView, so updateView can fetch it back as child 0
        // to show the current URL.
        fl = rootView.findViewById(R.id.fl_dev);
        TextView tv = new TextView(rootView.getContext());
        tv.setPadding(10, 10, 10, 10);
        tv.setText(webHost.getUrl());
        fl.addView(tv);
    }

    /**
     * Translucent or compat-translucent pages skip the status bar color. Only the translucent flag
     * makes the bar translucent, but both flags push the title and progress bar down. A color that
     * Color.parseColor rejects, e.g. "red-ish", falls back to #333333. Dark or light mode is
     * applied whichever branch ran; any other mode value, including null, leaves the mode
     * unchanged.
     */
    private void initStatusBar(WebViewModel model) {
        if (model.getPageParams().isTranslucentStatusBar() || model.getPageParams().isCompatTranslucent()) {
            if (model.getPageParams().isTranslucentStatusBar()) {
                StatusBarUtil.setTranslucent(webHost.getActivity());
            }
            fixMargin();
        } else if (!TextUtils.isEmpty(model.getPageParams().getStatusBarColor())) {
            try {
                StatusBarUtil.setColorNoTranslucent(webHost.getActivity(), Color.parseColor(model.getPageParams().getStatusBarColor()));
            } catch (Exception e) {
                StatusBarUtil.setColorNoTranslucent(webHost.getActivity(), Color.parseColor("#333333"));

            }
        }
        if ("dark".equals(model.getPageParams().getStatusBarMode())) {
            StatusBarUtil.setDarkMode(webHost.getActivity());
        } else if ("light".equals(model.getPageParams().getStatusBarMode())) {
            StatusBarUtil.setLightMode(webHost.getActivity());
        }
    }

    /**
     * Both views get the same offset, e.g. a 24 px status bar moves titleBody and the progress bar
     * 24 px down, so they are not drawn under a translucent bar. Both layout params must be
     * MarginLayoutParams for the casts to succeed.
     */
    private void fixMargin() {
        int offset = StatusBarUtil.getStatusBarHeight(webHost.getContext());
        // fix 标题布局的上边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBody.getLayoutParams();
        params.topMargin = offset;
        titleBody.setLayoutParams(params);
        // fix 进度条位置
        ViewGroup.MarginLayoutParams pparams = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
        pparams.topMargin = offset;
        progressBar.setLayoutParams(pparams);
    }


    private void initWebView() {
        // 跨域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance is set per WebView, and this API exists only from
            // Lollipop on, hence the version check.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // webview
        webView.setWebViewClient(new SuperWebViewClient(webHost));
        webView.setWebChromeClient(new SuperWebChromeClient(webHost));
        // Page scripts reach JavaBridge under the global name NewWebViewJavascriptBridge.
        webView.addJavascriptInterface(new JavaBridge(webHost), "NewWebViewJavascriptBridge");
        // Kept in a field so onDestroy can unregister its receiver.
        downloadListener = new WebDownloadListener(webHost);
        webView.setDownloadListener(downloadListener);

        // Each resize is published to the host as action "resize" with "from" and "to" objects.
        // Width comes from the first value of each pair and height from the second, e.g.
        // onResize(1080, 1920, 1080, 2200) reports from 1080x2200 to 1080x1920. A JSONException
        // drops that event without notice.
        webView.setResizeListener(new BridgeWebView.ResizeListener() {
            @Override
            public void onResize(int left, int top, int oldLeft, int oldTop) {
                JSONObject resize = new JSONObject();
                try {
                    resize.put("action", "resize");
                    JSONObject oldSize = new JSONObject();
                    oldSize.put("width", oldLeft);
                    oldSize.put("height", oldTop);
                    JSONObject newSize = new JSONObject();
                    newSize.put("width", left);
                    newSize.put("height", top);
                    resize.put("from", oldSize);
                    resize.put("to", newSize);
                    webHost.publish(resize);
                } catch (JSONException e) {
                }
            }
        });

        // A transparent WebView lets the root background set in updateView show through the page.
        if (webHost.getWebViewModel().getPageParams().isTransparentWeb()) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    /**
     * Re-applies the whole layout from the current model and may run many times. resetTitleBar
     * first returns the views to known defaults, so views hidden by an earlier style do not stay
     * hidden. Only the normal style adds the BELOW rule for the web view. A style that matches no
     * branch keeps the reset defaults.
     */
    void updateView() {
        WebViewModel model = webHost.getWebViewModel();
        final TitleBarParams titleBarParams = model.getTitleBarParams();
        resetTitleBar();
        View mw = rootView.findViewById(R.id.webview);
        if (titleBarParams.isNormalTitle()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mw.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, titleBody.getId());
            mw.setLayoutParams(params);
        } else if (titleBarParams.isNoTitle()) {
            hiddenTitleBar();
        } else if (titleBarParams.isOnlyNoTitle()) {
            onlyNoTitleBar();
        } else if (titleBarParams.isTranslucentTitle()) {
            ivShadow.setVisibility(View.GONE);
        }

        // Whatever resetTitleBar or hiddenTitleBar set, the progress bar's final visibility comes
        // only from isShowProgressBar.
        progressBar.setVisibility(titleBarParams.isShowProgressBar() ? View.VISIBLE : View.GONE);
        progressBar.setProgressDrawable(webHost.getContext().getResources().getDrawable(titleBarParams.getProgressDrawableResId()));

        // Zero or less keeps the layout's own title height; a positive value is passed through
        // BitmapUtil.dpToPx.
        if (titleBarParams.getTitleBarHeight() > 0) {
            ViewGroup.LayoutParams lps = titleBody.getLayoutParams();
            lps.height = BitmapUtil.dpToPx(webHost.getContext(), titleBarParams.getTitleBarHeight());
            titleBody.setLayoutParams(lps);
        }
        tvTitle.setText(titleBarParams.getTitleText());

        // Zero is treated as unset and keeps the layout's title background.
        if (titleBarParams.getTitleBackgroundColor() != 0) {
            titleBg.setBackgroundColor(titleBarParams.getTitleBackgroundColor());
        }

        // The listener is looked up at click time, so one set later on this same titleBarParams
        // instance still fires.
        titleBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarParams.getOnTitleBarClickListener() != null) {
                    titleBarParams.getOnTitleBarClickListener().onTitleBarClick();
                }
            }
        });

        PageParams pageParams = model.getPageParams();
        // A drawable wins over a color; with neither set, the root keeps its previous background.
        if (pageParams.getBackgroundDrawable() != null) {
            rootView.setBackground(pageParams.getBackgroundDrawable());
        } else if (pageParams.getBackgroundColor() != 0) {
            rootView.setBackgroundColor(pageParams.getBackgroundColor());
        }
        // mask
        rootView.findViewById(R.id.webview).setVisibility(pageParams.isMaskViewShow() ? View.GONE : View.VISIBLE);
        // The mask and the web view are never shown together. The mask also holds the error text
        // and its own click listener.
        rootView.findViewById(R.id.mask).setVisibility(pageParams.isMaskViewShow() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.mask).setOnClickListener(pageParams.getMaskViewClickListener());
        ((TextView) rootView.findViewById(R.id.text1)).setText(pageParams.getErrorText());

        // Runs after resetTitleBar hid lrBtn, rlBtn and rrBtn, so each is shown again unless its
        // params are disabled.
        updateTitleBtn();

        // dev info
        if (fl != null) {
            ((TextView) fl.getChildAt(0)).setText(webHost.getUrl());
        }
    }

    /**
     * llBtn is not hidden here; its visibility is set only by updateTitleBtn.
     */
    private void resetTitleBar() {
        lrBtn.setVisibility(View.GONE);
        rrBtn.setVisibility(View.GONE);
        rlBtn.setVisibility(View.GONE);
        ivTitle.setVisibility(View.GONE);
        titleBody.setVisibility(View.VISIBLE);
        ivShadow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hiddenTitleBar() {
        titleBody.setVisibility(View.GONE);
        ivShadow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same as hiddenTitleBar except that the progress bar is left alone.
     */
    private void onlyNoTitleBar() {
        ivShadow.setVisibility(View.GONE);
        titleBody.setVisibility(View.GONE);
    }

    /**
     * The WebView is taken out of the root view before it is destroyed. Setting the field to null
     * makes a second onDestroy skip this block and makes getWebView return null.
     */
    void onDestroy() {
        if (webView != null) {
            if (rootView != null) {
                ((ViewGroup) rootView).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Unregistering a receiver that was never registered throws, so this step runs only when
        // hasDMObserved reports one.
        if (downloadListener != null && downloadListener.hasDMObserved()) {
            webHost.getContext().getApplicationContext().unregisterReceiver(downloadListener.getDownloadReceiver());
        }
    }

    WebView getWebView() {
        return webView;
    }

    void updateTitleProgress() {
        // Guards against calls made before createView has cached the progress bar.
        if (progressBar == null) {
            return;
        }
        final TitleBarParams titleBarParams = webHost.getWebViewModel().getTitleBarParams();
        progressBar.setProgress(titleBarParams.getProgress());
        progressBar.setVisibility(titleBarParams.isShowProgressBar() ? View.VISIBLE : View.GONE);
    }


    /**
     * The same steps repeat for each button. A bitmap wins over text. Text or an icon string is
     * applied only when one of them is non-empty, otherwise the earlier UI stays. The listener is
     * set every time, and disable hides the button.
     */
    void updateTitleBtn() {
        final TitleBarParams titleBarParams = webHost.getWebViewModel().getTitleBarParams();


        //  left one
        TitleButton.Params leftOne = titleBarParams.getLLBtnParam();
        if (leftOne.bitmap != null) {
            llBtn.setBitmap(leftOne.bitmap, leftOne.listener);
        } else if (isTitleParamValid(leftOne)) {
            llBtn.setIconText(leftOne.title, leftOne.iconStr);
        }
        llBtn.setListener(leftOne.listener);
        llBtn.setVisibility(leftOne.disable ? View.GONE : View.VISIBLE);

        //  left two
        TitleButton.Params leftTwo = titleBarParams.getLRBtnParam();
        if (leftTwo.bitmap != null) {
            lrBtn.setBitmap(leftTwo.bitmap, leftTwo.listener);
        } else if (isTitleParamValid(leftTwo)) {
            lrBtn.setIconText(leftTwo.title, leftTwo.iconStr);
        }
        lrBtn.setListener(leftTwo.listener);
        lrBtn.setVisibility(leftTwo.disable ? View.GONE : View.VISIBLE);


        //  right one
        TitleButton.Params rightOne = titleBarParams.getRLBtnParam();
        if (rightOne.bitmap != null) {
            rlBtn.setBitmap(rightOne.bitmap, rightOne.listener);
        } else if (isTitleParamValid(rightOne)) {
            rlBtn.setIconText(rightOne.title, rightOne.iconStr);
        }
        rlBtn.setListener(rightOne.listener);
        rlBtn.setVisibility(rightOne.disable ? View.GONE : View.VISIBLE);

        //  right two
        TitleButton.Params rightTwo = titleBarParams.getRRBtnParam();
        if (rightTwo.bitmap != null) {
            rrBtn.setBitmap(rightTwo.bitmap, rightTwo.listener);
        } else if (isTitleParamValid(rightTwo)) {
            rrBtn.setIconText(rightTwo.title, rightTwo.iconStr);
        }
        rrBtn.setListener(rightTwo.listener);
        rrBtn.setVisibility(rightTwo.disable ? View.GONE : View.VISIBLE);
    }

    /**
     * True when title or iconStr is non-empty, e.g. an empty title with iconStr "x" passes, while
     * both null fails.
     */
    private boolean isTitleParamValid(TitleButton.Params params) {
        return !TextUtils.isEmpty(params.title) || !TextUtils.isEmpty(params.iconStr);
    }

    /**
     * Called from the title body click handler set in updateView, when one is set on
     * TitleBarParams.
     */
    public interface OnTitleBarClickListener {
        void onTitleBarClick();
    }

    /**
     * Back press is routed to llBtn's click listener. Sound effects are turned off around
     * performClick so a hardware back plays no click sound, then turned back on; if they were
     * already off, the click runs as is.
     */
    void onBackPressed() {
        if (llBtn.isSoundEffectsEnabled()) {
            llBtn.setSoundEffectsEnabled(false);
            llBtn.performClick();
            llBtn.setSoundEffectsEnabled(true);
        } else {
            llBtn.performClick();
        }
    }
}
