/*
 * Drives one embedded web page by routing lifecycle events to three parts it owns: a
 * JsHandlerManager for bridge handlers, a WebViewModel for page and title-bar settings, and a
 * WebLayoutManager that builds the views and holds the web view. onCreate must come first because
 * it stores the context, then onCreateView, then onActivityCreated. onActivityCreated loads the
 * decorated URL or restores saved web state. Visibility changes reach the page either as
 * appear/disappear through the handler manager or, when the whole app went to the background, as
 * published "background" and "foreground" actions.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.DefaultHandler;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.JsHandlerManager;
import com.prinolix.qrcode.hubei.huangshi.web.utils.StatusBarUtil;
import com.meituan.android.bus.external.web.utils.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperWebHost implements ISuperWebHost {
    private Context context;
    private JsHandlerManager jsHandlerManager;
    private WebViewModel webViewModel;
    private JSONObject result;

    private WebLayoutManager webLayoutManager;

    /**
     * Set by finish and onDestroy; once true, loadJs ignores every call.
     */
    private boolean mIsFinished;
    /**
     * True when the last onStop found the app in the background; the next onResume then publishes
     * "foreground" instead of reporting an appear.
     */
    private boolean isFromBackground;
    private boolean isHidden;
    /**
     * Set when this host launched another activity, so the next onPause reports the disappear
     * itself.
     */
    private boolean hasStartActivity;
    /**
     * Guards onStop so the disappear or background event goes out once per stop; onResume clears
     * it.
     */
    private boolean stopped;
    /**
     * Tracks what the page was last told, so appear and disappear each fire only on a change.
     */
    private boolean isAppear;

    private SuperWebHost() {
        this.jsHandlerManager = new JsHandlerManager(this);
        this.webViewModel = new WebViewModel(this);
        this.webLayoutManager = new WebLayoutManager(this);
    }

    /**
     * The constructor is private, so this is the only way to get a host; each call builds a fresh
     * one with its own handler manager, model and layout manager.
     */
    public static SuperWebHost getHost() {
        return new SuperWebHost();
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        this.context = context;
        webViewModel.updateWebParam(savedInstanceState);
        getJsHandlerManager().setDefaultHandler(new DefaultHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = webLayoutManager.createView();
        // onViewCreated is invoked here rather than by the caller, so the layout manager's setup
        // runs as soon as the view exists. An extra call from outside would run that setup a
        // second time.
        onViewCreated(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        webLayoutManager.onViewCreated();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // wrapUrl also stores the decorated URL back into the page params, so later getUrl and
        // canGoBack see it.
        String url = webViewModel.getPageParams().wrapUrl(context);
        if (savedInstanceState != null) {
            // WebView.restoreState returns null when it cannot restore, and only then is the URL
            // loaded fresh. A successful restore keeps the saved history without reloading.
            if (getWebView() != null && getWebView().restoreState(savedInstanceState) == null && !TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        }
    }

    @Override
    public View getRootView() {
        return webLayoutManager.getRootView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getWebView() != null) {
            getWebView().saveState(outState);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        if (getWebViewModel().getPageParams().notTranslucent())
            StatusBarUtil.setRootView(getActivity(), true);

        stopped = false;
        // A hidden host keeps its web view paused and sends no events; onHiddenChanged resumes it
        // when shown again.
        if (getWebView() != null && !isHidden) {
            getWebView().onResume();

            if (isFromBackground) {
                publish("foreground");
                isFromBackground = false;
            } else {
                appear();
            }
        }
    }

    private void appear() {
        if (!isAppear) {
            isAppear = true;
            getJsHandlerManager().onAppear();
        }
    }

    @Override
    public void onPause() {
        if (getWebView() != null && !isHidden) {
            // Only a pause caused by this host's own startActivity reports disappear here. Setting
            // stopped makes the following onStop skip, so the event is not sent twice.
            if (hasStartActivity) {
                disappear();
                hasStartActivity = false;
                stopped = true;
            }
            getWebView().onPause();
        }
    }

    private void disappear() {
        if (isAppear) {
            isAppear = false;
            getJsHandlerManager().onDisappear();
        }
    }

    @Override
    public void onStop() {
        if (!stopped) {
            stopped = true;
            // Example: pressing Home leaves the app in the background, so the page gets
            // "background" and isAppear stays true. On return, onResume publishes "foreground" and
            // does not call appear. Opening another screen inside the app sends disappear instead.
            isFromBackground = WebUtils.isAppInBackground(getContext());
            if (isFromBackground) {
                publish("background");
            } else {
                disappear();
            }
        }
    }

    @Override
    public void onDestroy() {
        mIsFinished = true;
        if (webLayoutManager != null)
            webLayoutManager.onDestroy();

        if (jsHandlerManager != null) {
            jsHandlerManager.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the bridge handlers first, whatever its request code. Only
        // PageParams.REQUEST_CODE also updates result; other codes leave the previous result
        // untouched.
        jsHandlerManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PageParams.REQUEST_CODE) {
            // Missing data clears the result. Otherwise resultCode and the string extra are
            // stored, and error fields are added if building the JSON fails.
            if (data != null) {
                String resultData = data.getStringExtra(PageParams.SET_RESULT_KEY);
                result = new JSONObject();
                try {
                    result.put("resultCode", resultCode);
                    result.put("resultData", resultData);
                } catch (JSONException e) {
                    try {
                        result.put("errorCode", "-1");
                        result.put("errorMsg", "internal error.");
                        result.put("status", "fail");
                    } catch (JSONException ignored) {
                    }
                }
            } else {
                result = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        webLayoutManager.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        jsHandlerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.isHidden = hidden;
        if (hidden) {
            disappear();
        } else {
            getWebView().onResume();
            appear();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        } else {
            if (!(getContext() instanceof Activity)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }

        hasStartActivity = true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Without an activity nothing is launched and hasStartActivity stays unchanged.
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, requestCode);
            hasStartActivity = true;
        }
    }

    @Override
    public void finish() {
        mIsFinished = true;
        if (webLayoutManager.getWebView() != null) {
            // Drops pending callbacks and messages on the web view's handler, so nothing queued
            // runs after the page is finished.
            Handler handler = webLayoutManager.getWebView().getHandler();
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        }

        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().finish();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void loadJs(final String js) {
        if (mIsFinished || getWebView() == null) return;

        try {
            getWebView().evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } catch (Exception e) {
            // fall back to loadUrl when evaluateJavascript fails
            getWebView().loadUrl(js);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && getWebView() != null)
            getWebView().loadUrl(url);
    }

    @Override
    public void post(Runnable runnable) {
        getWebView().post(runnable);
    }

    @Override
    public void subscribe(String fromAction, BaseHandler jsHandler) {
        getJsHandlerManager().subscribe(fromAction, jsHandler);
    }

    @Override
    public void unsubscribe(String fromAction) {
        getJsHandlerManager().unsubscribe(fromAction);
    }

    @Override
    public void publish(String toAction) {
        getJsHandlerManager().publish(toAction);
    }

    @Override
    public void publish(JSONObject data) {
        getJsHandlerManager().publish(data);
    }

    @Override
    public void resetHost() {
        // Without a context, onCreate has not run and there is nothing to reset.
        if (getContext() == null) return;
        webViewModel.recoverOriginWebViewModel();
        getJsHandlerManager().onDestroy();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        getWebViewModel().getPageParams().setBackgroundColor(backgroundColor);
        updateView();
    }

    @Override
    public void goBack() {
        if (canGoBack()) {
            webLayoutManager.getWebView().goBack();
        } else {
            finish();
        }
    }

    /**
     * Going back needs both a non-empty page URL and history in the web view; otherwise goBack
     * closes the host through finish.
     */
    private boolean canGoBack() {
        boolean urlIsNull = TextUtils.isEmpty(getWebViewModel().getPageParams().getUrl());
        return !urlIsNull &&
                ((webLayoutManager.getWebView() != null && webLayoutManager.getWebView().canGoBack()));
    }

    @Override
    public String getUrl() {
        return webViewModel.getPageParams().getUrl();
    }

    @Override
    public void setUrl(String url) {
        getWebViewModel().getPageParams().setUrl(url);
    }

    @Override
    public boolean isActivated() {
        // The host counts as active only when it is not hidden and WebUtils reports its activity
        // alive.
        return !isHidden && WebUtils.isActivityAlive(getActivity());
    }

    @Override
    public void showMask() {
        webViewModel.getPageParams().setMaskViewShow(true);
        // The mask text depends on the network: a connection-failure prompt to tap and reload when
        // offline, otherwise a service-unavailable message. The progress bar is then hidden, and
        // if the title-bar settings ask for it, the title bar switches to the no-title style.
        if (WebUtils.isNetworkDisconnected(getContext())) {
            webViewModel.getPageParams().setErrorText("网络连接失败 点击重新加载");
        } else {
            webViewModel.getPageParams().setErrorText("服务暂时不可用，请稍后再试...");
        }

        webViewModel.getTitleBarParams().setShowProgressBar(false);
        if (webViewModel.getTitleBarParams().isOnErrorNoTitleBar()) {
            webViewModel.getTitleBarParams().setTitleBarStyle("notitleprogress");
        }

        updateView();
    }

    @Override
    public void hideMask() {
        // Restores the original title bar style, then reloads the page to retry the failed load.
        webViewModel.getTitleBarParams().setTitleBarStyle(webViewModel.getTitleBarParams().getOriginTitleBarStyle());
        webViewModel.getPageParams().setMaskViewShow(false);
        updateView();

        getWebView().reload();
    }

    @Override
    public BridgeWebView getWebView() {
        return (BridgeWebView) webLayoutManager.getWebView();
    }

    @Override
    public JSONObject getResult() {
        return result;
    }

    @Override
    public JsHandlerManager getJsHandlerManager() {
        return jsHandlerManager;
    }

    @Override
    public WebViewModel getWebViewModel() {
        return webViewModel;
    }

    @Override
    public void updateView() {
        webLayoutManager.updateView();
    }

    @Override
    public void updateTitleProgress() {
        webLayoutManager.updateTitleProgress();
    }

    @Override
    public void updateTitleBtn() {
        webLayoutManager.updateTitleBtn();
    }
}
