/*
 * Extends the library's TitleButton with extra method names and a Params holder, each setter
 * forwarding to one inherited method: setFallbackUi to setContent, setBitmap to showBitmap,
 * setIconText to setTextOrImage. The three constructors only pass through to the matching
 * superclass constructors, so all drawing and click handling stays in the superclass.
 */
package com.prinolix.qrcode.hubei.huangshi.web.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标题栏按钮：Meituan 容器的 TitleButton，配以本包标题栏所用的参数与方法名
 */
public class TitleButton extends com.meituan.android.bus.external.web.ui.TitleButton {

    public TitleButton(Context context) {
        super(context);
    }

    public TitleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class Params {
        public String title;
        public int icon;
        public String iconStr;
        public Bitmap bitmap;
        public View.OnClickListener listener;
        public boolean disable;
    }

    /**
     * The fallback flag is not passed on; every call ends in setContent with title, icon and
     * listener.
     */
    public void setFallbackUi(String title, int icon, View.OnClickListener listener, boolean fallback) {
        setContent(title, icon, listener);
    }

    public void setBitmap(Bitmap bitmap, View.OnClickListener listener) {
        showBitmap(bitmap, listener);
    }

    public void setIconText(String title, String iconStr) {
        setTextOrImage(title, iconStr);
    }
}
