/*
 * Shared base for the title-bar button handlers. exec reads text, icon, type, customCallBack and
 * disable from the bridge arguments and turns the icon into a decoded bitmap or a resource URI. It
 * keeps the outcome in package-visible fields, then calls the subclass's applyButton to copy them
 * into one button's parameters, and finally answers through jsRetainCallback.
 */
package com.meituan.android.bus.external.web.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.R;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.ToastUtils;

public abstract class TitleBarButtonHandler extends BaseHandler {

    String text;
    String icon;
    private String type;
    Bitmap iconBitmap;
    boolean disabled;
    View.OnClickListener clickListener;
    /**
     * Stays false until exec reads it. When true, no built-in clickListener is created, because
     * the page handles the clicks.
     */
    boolean customCallBack = false;

    TitleBarButtonHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        text = bridgeTransferData.argsJson.optString("text");
        icon = bridgeTransferData.argsJson.optString("icon");
        type = bridgeTransferData.argsJson.optString("type");
        // 是否需要设置默认点击事件。 true，则不需要默认点击事件，具体事件由web业务层来处理, false则我们内部设置
        customCallBack = bridgeTransferData.argsJson.optBoolean("customCallBack");

        // Reset on every call so that a bitmap from an earlier base64 icon is not reused for a
        // later URL or resource icon.
        iconBitmap = null;
        if (TextUtils.isEmpty(type)) {
            //当没有type类型时，类型按照原生处理
            type = "native";
        }
        if ("base64".equals(type)) {
            // For "data:image/png;base64,iVBOR..." the marker is found at index 15, and 15 + 7
            // (the length of "base64,") = 22 is where the payload starts. Without the marker, the
            // whole icon string is decoded.
            int index = icon.indexOf("base64,");
            String realUrl;
            if (index < 0) {
                // icon中无`base64,`字段
                realUrl = icon;
            } else {
                realUrl = icon.substring(index + 7);
            }
            byte[] bytes = null;
            try {
                // Base64.decode throws IllegalArgumentException on malformed input. That case is
                // reported to the page and returns before applyButton runs.
                bytes = Base64.decode(realUrl, Base64.DEFAULT);
            } catch (Exception e) {
                jsCallbackError("exception e = " + e.getMessage());
                return;
            }
            if (bytes == null) {
                // 解码失败，返回错误
                jsCallbackError("base64 image resource failed.");
                return;
            }
            try {
                // decodeByteArray returns null instead of throwing when the bytes are not an
                // image, and iconBitmap then stays null.
                iconBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                jsCallbackError(e.getMessage());
            }
        } else if ("native".equals(type) || "url".equals(type)) {
            // 查询这个icon有没有默认icon
            if ("H5_Back".equals(icon)) {
                icon = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.bus_web_ic_home_indicator;
                text = TextUtils.isEmpty(text) ? "返回" : text;
                // 如果没有自定义的点击事件,则我们设置默认的点击事件
                if (!customCallBack) {
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSuperWebHost().goBack();
                        }
                    };
                }
            } else if ("H5_Share".equals(icon)) {
                icon = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.bus_ic_action_share;
                text = TextUtils.isEmpty(text) ? "分享" : text;
                if (!customCallBack) {
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showToast(getApplicationContext(), "暂不支持分享");
                        }
                    };
                }
            } else if ("H5_Search".equals(icon)) {
                icon = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.drawable.bus_ic_action_search;
                text = TextUtils.isEmpty(text) ? "搜索" : text;
            } else {
                if (!TextUtils.isEmpty(icon)){
                    // Any other non-empty icon is looked up as a drawable name in lower case, so
                    // "Bus_Icon" is tried as "bus_icon". getIdentifier returns 0 when no drawable
                    // matches, and the icon string is then kept as given.
                    int resId = getApplicationContext().getResources().getIdentifier(icon.toLowerCase(), "drawable", getApplicationContext().getPackageName());
                    if (resId > 0){
                        icon = "android.resource://" + getApplicationContext().getPackageName() + "/" + resId;
                    }
                }
            }
        }

        // Only disable == 1 counts as disabled, and the shown subclasses copy this value into the
        // button's hidden flag.
        disabled = bridgeTransferData.argsJson.optInt("disable") == 1;
        applyButton();
        jsRetainCallback(null);

    }

    public abstract void applyButton();
}
