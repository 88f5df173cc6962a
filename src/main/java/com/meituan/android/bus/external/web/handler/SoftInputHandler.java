/*
 * Bridge handler that shows or hides the soft keyboard for the host's web view, depending on the
 * "flag" argument. After either branch it answers success, whether or not the input-method call
 * threw.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class SoftInputHandler extends BaseHandler {

    public SoftInputHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        // flag defaults to 1 when missing, so the keyboard is shown; any value other than 1 hides
        // it.
        int flag = bridgeTransferData.argsJson.optInt("flag", 1);
        if (flag == 1) {
            // 显示键盘
            final View webView = getSuperWebHost().getWebView();
            // Errors inside the try, including a null web view, are only printed and do not change
            // the answer sent to the page.
            try {
                InputMethodManager imm = (InputMethodManager) webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Focus is requested first because showSoftInput only acts on the view that
                    // currently holds input focus.
                    webView.requestFocus();
                    // 显示软键盘
                    imm.showSoftInput(webView, 0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // 隐藏键盘
            final View webView = getSuperWebHost().getWebView();
            try {
                InputMethodManager imm = (InputMethodManager) webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Hiding needs only the window token, so no focus change is made in this
                    // branch.
                    imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        jsCallbackSuccess(null);
    }
}
