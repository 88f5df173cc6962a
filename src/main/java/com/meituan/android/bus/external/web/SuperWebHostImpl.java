/*
 * Hosts a bridged WebView page for an Android activity or fragment. It owns the page model, the
 * title-bar view holder and the JS message bridge, and passes lifecycle callbacks, activity
 * results and permission results on to them. onCreate must run first, because it stores the
 * context and parses the launch bundle into the model; onCreateView then inflates the layout and
 * onViewCreated wires the WebView clients, and onActivityCreated loads or restores the page.
 * Pause, stop, hide and resume are folded into the jsActive, stopped, inBackground and
 * launchedExternal flags, so the bridge gets one appear or disappear per transition, or a
 * foreground or background event when the whole app left. Results from started activities are
 * collected into a JSON object that getResult returns.
 */
package com.meituan.android.bus.external.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.meituan.android.bus.external.web.jsbridge.ActivityResultHandler;
import com.meituan.android.bus.external.web.jsbridge.JsBridgeInterface;
import com.meituan.android.bus.external.web.jsbridge.JsMessageBridge;
import com.meituan.android.bus.external.web.jsbridge.SuperWebChromeClient;
import com.meituan.android.bus.external.web.jsbridge.SuperWebViewClient;
import com.meituan.android.bus.external.web.ui.TitleButton;
import com.meituan.android.bus.external.web.utils.ToastUtils;
import com.meituan.android.bus.external.web.utils.StatusCheckTask;
import com.meituan.android.bus.external.web.utils.DownloadHandler;
import com.meituan.android.bus.external.web.utils.JsonCallback;
import com.meituan.android.bus.external.web.utils.StatusBarUtils;
import com.meituan.android.bus.external.web.utils.WebUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuperWebHostImpl implements ISuperWebHost {

    private Context context;
    /**
     * Set once onStop has handled a stop, or by onPause after an external launch, so that a later
     * onStop does nothing; onResume clears it.
     */
    private boolean stopped;
    /** onStop 时已发布 background 事件，回到前台时需发布 foreground 事件 */
    private boolean inBackground;
    /**
     * Set when this host starts another activity; the next visible onPause consumes it by
     * deactivating the JS handlers and marking the host stopped.
     */
    private boolean launchedExternal;
    /**
     * Outcome of the last PageParams.REQUEST_CODE activity result, or null when that result
     * carried no Intent.
     */
    private JSONObject result;
    private WebViewModel webViewModel;
    private TitleBarEvents viewHolder;
    private JsMessageBridge jsHandlerManager;
    /**
     * Whether the bridge was last told onAppear; activateJsHandlers and deactivateJsHandlers check
     * it, so repeated calls send no duplicate notification.
     */
    private boolean jsActive;

    /** fragment 是否处于隐藏状态 */
    private boolean hidden;

    /**
     * Set by finish and onDestroy; from then on loadJs does nothing.
     */
    private boolean finished;

    /**
     * Each collaborator receives this host, but none of them has a context until onCreate runs.
     */
    private SuperWebHostImpl() {
        this.jsHandlerManager = new JsMessageBridge(this);
        this.webViewModel = new WebViewModel(this);
        this.viewHolder = new TitleBarEvents(this);
    }

    public static SuperWebHostImpl newInstance() {
        return new SuperWebHostImpl();
    }

    private void activateJsHandlers() {
        if (!jsActive) {
            jsActive = true;
            getJsHandlerManager().onAppear();
        }
    }

    private void deactivateJsHandlers() {
        if (jsActive) {
            jsActive = false;
            getJsHandlerManager().onDisappear();
        }
    }

    /**
     * 关闭WebFragment
     */
    @Override
    public final void finish() {
        finished = true;
        if (viewHolder.webView != null) {
            // Drops every callback and message queued on the WebView's handler, including
            // runnables given to post, so none of them runs after closing.
            Handler handler = viewHolder.webView.getHandler();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        // Closes the hosting activity only when the context is an Activity that is not already
        // finishing.
        if (!(getActivity() == null || getActivity().isFinishing())) {
            getActivity().finish();
        }
    }

    /**
     * 托管WebFragment的Activity
     */
    @Override
    public final Activity getActivity() {
        // Null for a non-Activity context, in which case startActivityForResult silently does
        // nothing.
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final JsMessageBridge getJsHandlerManager() {
        return jsHandlerManager;
    }

    @Override
    public final JSONObject getResult() {
        return result;
    }

    /**
     * Returns rootView.
     */
    @Override
    public final View getRootView() {
        return viewHolder.rootView;
    }

    @Override
    public final String getUrl() {
        return webViewModel.getPageParams().getUrl();
    }

    @Override
    public final BridgeWebView getWebView() {
        return viewHolder.webView;
    }

    @Override
    public final WebViewModel getWebViewModel() {
        return webViewModel;
    }

    /**
     * 判断是否需要回退页面
     */
    @Override
    public final void goBack() {
        boolean canGoBack = false;
        // Goes back in WebView history only when a URL is set, the view exists and it has history;
        // otherwise the page closes, e.g. on the first page of a session canGoBack is false and
        // the activity finishes.
        if (!(TextUtils.isEmpty(getWebViewModel().getPageParams().getUrl())
                || viewHolder.webView == null
                || !viewHolder.webView.canGoBack())) {
            canGoBack = true;
        }
        if (canGoBack) {
            viewHolder.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 隐藏蒙版
     */
    @Override
    public final void hideMask() {
        // Restores the title-bar style saved at launch, since showMask may have switched it to
        // notitleprogress, then clears the mask, redraws and reloads to retry the page.
        webViewModel.getTitleBarParams().setTitleBarStyle(webViewModel.getTitleBarParams().getOriginTitleBarStyle());
        webViewModel.getPageParams().setMaskViewShow(false);
        updateView();
        getWebView().reload();
    }

    @Override
    public final boolean isActivated() {
        return !hidden && WebUtils.isActivityAlive(getActivity());
    }

    @Override
    public final void loadJs(String js) {
        // The evaluateJavascript result is ignored; if that call throws, the same string goes to
        // loadUrl instead.
        if (!finished && getWebView() != null) {
            try {
                getWebView().evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public final void onReceiveValue(String value) {
                    }
                });
            } catch (Exception e) {
                getWebView().loadUrl(js);
            }
        }
    }

    @Override
    public final void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && getWebView() != null) {
            getWebView().loadUrl(url);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // With no saved state the wrapped URL is loaded fresh; with saved state the WebView
        // history is restored, and the URL is loaded only when restoreState returns null, meaning
        // nothing could be restored.
        String url = webViewModel.getPageParams().wrapUrl(context);
        if (savedInstanceState == null) {
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        } else if (getWebView() != null && getWebView().restoreState(savedInstanceState) == null && !TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every registered bridge handler sees the result first, whatever the request code.
        for (Map.Entry<String, BridgeHandler> entry : this.jsHandlerManager.bridgeHandlers.entrySet()) {
            BridgeHandler bridgeHandler = entry.getValue();
            if (bridgeHandler != null) {
                bridgeHandler.onActivityResult(requestCode, resultCode, data);
            }
        }

        // Only PageParams.REQUEST_CODE results are stored, e.g. resultCode -1 with extra
        // resultData "x" gives {"resultCode":-1,"resultData":"x"}; a missing Intent resets result
        // to null, and other request codes leave it unchanged.
        if (requestCode == PageParams.REQUEST_CODE) {
            if (data != null) {
                String resultData = data.getStringExtra("resultData");
                this.result = new JSONObject();
                try {
                    this.result.put("resultCode", resultCode);
                    this.result.put("resultData", resultData);
                } catch (JSONException e) {
                    try {
                        // The error fields go into the same object, so any field written before
                        // the failure stays next to them.
                        this.result.put("errorCode", "-1");
                        this.result.put("errorMsg", "internal error.");
                        this.result.put("status", "fail");
                    } catch (JSONException e2) {
                    }
                }
                return;
            }
            this.result = null;
        }
    }

    /**
     * 处理中了回退事件，主要触发点：点击了返回键/点击了返回按钮
     */
    @Override
    public final void onBackPressed() {
        TitleBarEvents holder = viewHolder;
        // Back is routed through the left-left title button's click, so its configured listener
        // handles it like a tap; sound effects are switched off around this synthetic click and
        // back on afterwards, so no click sound plays.
        if (holder.leftLeftButton.isSoundEffectsEnabled()) {
            holder.leftLeftButton.setSoundEffectsEnabled(false);
            holder.leftLeftButton.performClick();
            holder.leftLeftButton.setSoundEffectsEnabled(true);
            return;
        }
        holder.leftLeftButton.performClick();
    }

    @Override
    public final void onCreate(Context context, Bundle bundle) {
        // Stored first because getActivity below reads it.
        this.context = context;
        webViewModel.updateWebParam(bundle);
        getJsHandlerManager().defaultHandler = new ActivityResultHandler(this);
        // Assumes an Activity context: StatusCheckTask is started with the page URL, and
        // ErrorCallback closes that activity when the check reports code 404.
        ErrorCallback errCallBack = new ErrorCallback(getActivity());
        new StatusCheckTask(getActivity().getApplicationContext(), errCallBack).execute(new String[]{getUrl()});
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container){
        TitleBarEvents holder = viewHolder;
        // Inflates with the host context and no parent, ignoring the inflater and container passed
        // in; every view reference the other methods use is bound here before onViewCreated
        // configures them.
        holder.rootView = View.inflate(holder.host.getContext(), R.layout.bus_web_layout, null);
        holder.leftLeftButton = (TitleButton) holder.rootView.findViewById(R.id.ll_btn);
        holder.leftRightButton = (TitleButton) holder.rootView.findViewById(R.id.lr_btn);
        holder.rightLeftButton = (TitleButton) holder.rootView.findViewById(R.id.rl_btn);
        holder.rightRightButton = (TitleButton) holder.rootView.findViewById(R.id.rr_btn);
        holder.titleText = (TextView) holder.rootView.findViewById(R.id.tv_title);
        holder.closeButton = (ImageView) holder.rootView.findViewById(R.id.iv_title);
        holder.titleShadow = (ImageView) holder.rootView.findViewById(R.id.iv_titleshadow);
        holder.progressBar = (ProgressBar) holder.rootView.findViewById(R.id.pb_web_progress);
        holder.titleBackground = (ImageView) holder.rootView.findViewById(R.id.bg);
        holder.titleBar = holder.rootView.findViewById(R.id.title_body);
        holder.webView = (BridgeWebView) holder.rootView.findViewById(R.id.webview);
        View rootView = holder.rootView;
        onViewCreated(rootView);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Marked before teardown so that late loadJs calls are skipped.
        finished = true;
        if (viewHolder != null) {
            BridgeWebView bridgeWebView = viewHolder.webView;
            if (bridgeWebView != null) {
                // Detaches the WebView from the root before destroying it, then nulls the
                // reference so getWebView returns null from then on.
                if (viewHolder.rootView != null) {
                    ((ViewGroup) viewHolder.rootView).removeView(bridgeWebView);
                }
                bridgeWebView.removeAllViews();
                bridgeWebView.destroy();
                viewHolder.webView = null;
            }

            DownloadHandler downloadHandler = viewHolder.utilHelper;
            // The receiver is unregistered from the application context only when DownloadHandler
            // recorded that it was registered.
            if (downloadHandler != null && downloadHandler.registered) {
                viewHolder.host.getContext().getApplicationContext().unregisterReceiver(downloadHandler.downloadReceiver);
            }
        }

        JsMessageBridge jsMessageBridge = jsHandlerManager;
        if (jsMessageBridge != null) {
            jsMessageBridge.destroy();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Hiding only deactivates the JS handlers; showing again resumes the WebView and
        // reactivates them.
        if (hidden) {
          deactivateJsHandlers();
        } else {
            getWebView().onResume();
            activateJsHandlers();
        }
    }

    @Override
    public final void onPause() {
        // Ignored while hidden; after an external launch the handlers are deactivated and stopped
        // is set here, so the onStop that follows skips its background check.
        if (getWebView() != null && !hidden) {
            if (launchedExternal) {
                deactivateJsHandlers();
                launchedExternal = false;
                stopped = true;
            }
            getWebView().onPause();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JsMessageBridge jsMessageBridge = this.jsHandlerManager;
        for (String key : jsMessageBridge.bridgeHandlers.keySet()) {
            // Forwarded only to handlers stored under a non-empty key.
            if (!TextUtils.isEmpty(key)) {
                BridgeHandler bridgeHandler = jsMessageBridge.bridgeHandlers.get(key);
                if (bridgeHandler != null) {
                    bridgeHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Full screen is applied again on every resume when the page is not translucent.
        if (getWebViewModel().getPageParams().notTranslucent()) {
            StatusBarUtils.setFullScreen(getActivity(), true);
        }
        // Cleared so that the next onStop is handled again.
        stopped = false;
        if (getWebView() != null && !hidden) {
            getWebView().onResume();
            // On return from app background a foreground event is published instead of onAppear;
            // onStop left jsActive true in that case, so the handlers are still active.
            if (inBackground) {
                publish("foreground");
                inBackground = false;
                return;
            }
            activateJsHandlers();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (getWebView() != null) {
            getWebView().saveState(outState);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        // If the whole app went to the background, JS receives a background event and the handlers
        // stay active; otherwise, e.g. another activity covering this one, the handlers are
        // deactivated.
        if (!stopped) {
            stopped = true;
            inBackground = WebUtils.isAppInBackground(getContext());
            if (inBackground) {
                publish("background");
            } else {
                deactivateJsHandlers();
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        TitleBarEvents holder = viewHolder;
        WebViewModel model = holder.host.getWebViewModel();
        // With an opaque status bar the requested color is applied, falling back to #333333 when
        // the string cannot be parsed; with no color set nothing changes.
        if (!model.getPageParams().isTranslucentStatusBar()
                && !model.getPageParams().isCompatTranslucent()) {
            if (!TextUtils.isEmpty(model.getPageParams().getStatusBarColor())) {
                try {
                    StatusBarUtils.setStatusBarColor(holder.host.getActivity(),
                            Color.parseColor(model.getPageParams().getStatusBarColor()));
                } catch (Exception e) {
                    StatusBarUtils.setStatusBarColor(holder.host.getActivity(), Color.parseColor("#333333"));
                }
            }
        } else {
            // Drawing under a transparent status bar is set up on API 21+, while full screen is
            // turned off on any API above KitKat.
            if (model.getPageParams().isTranslucentStatusBar()) {
                Activity activity = holder.host.getActivity();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 内容延伸到透明状态栏下方
                        Window window = activity.getWindow();
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(1280);
                        decorView.setFitsSystemWindows(false);
                        window.addFlags(Integer.MIN_VALUE);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                    StatusBarUtils.setFullScreen(activity, false);
                }
            }
            // 标题栏与进度条下移状态栏的高度
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(holder.host.getContext());
            // E.g. with a status bar 24 px high, the title bar and the progress bar both get
            // topMargin 24 and sit just below it; both must have MarginLayoutParams.
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) holder.titleBar.getLayoutParams();
            titleLayoutParams.topMargin = statusBarHeight;
            holder.titleBar.setLayoutParams(titleLayoutParams);
            ViewGroup.MarginLayoutParams progressLayoutParams = (ViewGroup.MarginLayoutParams) holder.progressBar.getLayoutParams();
            progressLayoutParams.topMargin = statusBarHeight;
            holder.progressBar.setLayoutParams(progressLayoutParams);
        }
        // setSystemUiVisibility replaces the whole flag set, so on API 23+ the value chosen here
        // overrides the flags set earlier in this method; a mode other than dark or light leaves
        // the icon mode untouched.
        if ("dark".equals(model.getPageParams().getStatusBarMode())) {
            Activity activity = holder.host.getActivity();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setStatusBarLightMode(activity, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        } else if ("light".equals(model.getPageParams().getStatusBarMode())) {
            Activity activity = holder.host.getActivity();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setStatusBarLightMode(activity, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                }
            }
        }
        TitleBarParams titleBarParams = model.getTitleBarParams();
        // Each button takes its text, icon and listener from the model before applyWebViewModel
        // applies the rest of the model.
        holder.leftLeftButton.setContent(titleBarParams.getLLBtnParam().text, titleBarParams.getLLBtnParam().iconResId, titleBarParams.getLLBtnParam().listener);
        holder.leftRightButton.setContent(titleBarParams.getLRBtnParam().text, titleBarParams.getLRBtnParam().iconResId, titleBarParams.getLRBtnParam().listener);
        holder.rightLeftButton.setContent(titleBarParams.getRLBtnParam().text, titleBarParams.getRLBtnParam().iconResId, titleBarParams.getRLBtnParam().listener);
        holder.rightRightButton.setContent(titleBarParams.getRRBtnParam().text, titleBarParams.getRRBtnParam().iconResId, titleBarParams.getRRBtnParam().listener);
        holder.applyWebViewModel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The third-party cookie setting exists only from API 21.
            CookieManager.getInstance().setAcceptThirdPartyCookies(holder.webView, true);
        }
        holder.webView.setWebViewClient(new SuperWebViewClient(holder.host));
        holder.webView.setWebChromeClient(new SuperWebChromeClient(holder.host));
        // Page scripts reach JsBridgeInterface under the name NewWebViewJavascriptBridge.
        holder.webView.addJavascriptInterface(new JsBridgeInterface(holder.host), "NewWebViewJavascriptBridge");
        // Kept in the holder so that onDestroy can unregister its download receiver.
        holder.utilHelper = new DownloadHandler(holder.host);
        holder.webView.setDownloadListener(holder.utilHelper);
        holder.webView.setResizeListener(new ResizeForwarder(holder));
        if (holder.host.getWebViewModel().getPageParams().isTransparentWeb()) {
            holder.webView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.host.getContext();
        WebSetup.init();
    }

    /**
     * 内部post runnable
     */
    @Override
    public final void post(Runnable action) {
        // Needs a live WebView and runs the action on the UI thread through the view's queue;
        // finish removes any action still queued.
        getWebView().post(action);
    }

    /**
     * 内部发布事件
     */
    @Override
    public final void publish(String action) {
        JsMessageBridge jsMessageBridge = getJsHandlerManager();
        // Wraps the name as a one-field event, e.g. publish("foreground") sends
        // {"action":"foreground"} to the bridge.
        JSONObject event = new JSONObject();
        try {
            event.put("action", action);
        } catch (JSONException e) {
        }
        jsMessageBridge.handleAction(event);
    }

    /**
     * 内部发布事件
     */
    @Override
    public final void publish(JSONObject event) {
        getJsHandlerManager().handleAction(event);
    }

    /**
     * reset WebFragmentHost
     */
    @Override
    public final void resetHost() {
        // Does nothing before onCreate; otherwise rebuilds the model from the original launch
        // bundle and destroys the bridge, without redrawing the view.
        if (getContext() == null) {
            return;
        }
        webViewModel.recoverOriginWebViewModel();
        getJsHandlerManager().destroy();
    }

    /**
     * 设置背景颜色
     */
    @Override
    public final void setBackgroundColor(int colorAARRGGBB) {
        getWebViewModel().getPageParams().setBackgroundColor(colorAARRGGBB);
        updateView();
    }

    @Override
    public final void setUrl(String url) {
        // Only stores the URL; nothing is loaded.
        getWebViewModel().getPageParams().setUrl(url);
    }

    /**
     * 显示蒙版
     */
    @Override
    public final void showMask() {
        webViewModel.getPageParams().setMaskViewShow(true);
        // The error text depends on connectivity: a network-failure prompt to tap and reload when
        // disconnected, otherwise a service-unavailable message.
        if (WebUtils.isNetworkDisconnected(getContext())) {
            webViewModel.getPageParams().setErrorText("网络连接失败 点击重新加载");
        } else {
            webViewModel.getPageParams().setErrorText("服务暂时不可用，请稍后再试...");
        }
        webViewModel.getTitleBarParams().setShowProgressBar(false);
        // With onErrorNoTitleBar set, the title bar also hides until hideMask restores the
        // original style.
        if (webViewModel.getTitleBarParams().isOnErrorNoTitleBar()) {
            webViewModel.getTitleBarParams().setTitleBarStyle("notitleprogress");
        }
        updateView();
    }

    @Override
    public final void startActivity(Intent intent) {
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        } else {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; in both
            // branches launchedExternal is set so that the next onPause deactivates JS.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }
        launchedExternal = true;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // Only an Activity can start for a result; with any other context the call is dropped and
        // launchedExternal stays unchanged.
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, requestCode);
            launchedExternal = true;
        }
    }

    @Override
    public final void subscribe(String event, BaseHandler handler) {
        JsMessageBridge jsMessageBridge = getJsHandlerManager();
        // The old handler for the event is removed and the map entry replaced, so each event name
        // keeps one retained handler.
        jsMessageBridge.removeHandler(event);
        jsMessageBridge.retainHandlers.put(event, handler);
    }

    @Override
    public final void unsubscribe(String naction) {
        getJsHandlerManager().removeHandler(naction);
    }

    @Override
    public final void updateTitleBtn() {
        viewHolder.updateTitleButtons();
    }

    @Override
    public final void updateTitleProgress() {
        TitleBarEvents holder = viewHolder;
        // 更新进图条
        if (holder.progressBar != null) {
            TitleBarParams titleBarParams = holder.host.getWebViewModel().getTitleBarParams();
            holder.progressBar.setProgress(titleBarParams.getProgress());
            // Shown only when the model asks for a progress bar and a title is present, e.g. style
            // notitleprogress sets showProgressBar false, so the bar is GONE.
            holder.progressBar.setVisibility(titleBarParams.isShowProgressBar() && !titleBarParams.isNoTitle() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 内部更新标题栏等
     */
    @Override
    public final void updateView() {
        viewHolder.applyWebViewModel();
    }

    /**
     * 页面状态检查结果回调
     */
    static final class ErrorCallback implements JsonCallback {
        /**
         * Holds the activity weakly, so the running check does not keep a closed activity alive;
         * once the activity is collected, results are ignored.
         */
        private WeakReference<Activity> activityRef;

        ErrorCallback(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        /**
         * 出错页面HTTP错误拦截【404】，提示并关闭当前页面
         */
        @Override
        public final void onResult(JSONObject jsonObject) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                // Only code "404" acts, with a toast and then finish; any other code is ignored.
                if ("404".equals(jsonObject.optString("code"))) {
                    ToastUtils.showToast(this.activityRef.get(), "网页内部加载出错，请稍后重试...");
                    this.activityRef.get().finish();
                }
            }
        }
    }
}
