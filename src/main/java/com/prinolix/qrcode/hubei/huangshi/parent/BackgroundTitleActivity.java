/*
 * Adds one call to recolor the title bar built by NormalTitleActivity.setContentView(int).
 */
package com.prinolix.qrcode.hubei.huangshi.parent;

import android.support.v4.content.ContextCompat;

/**
 * 标题栏可设背景色的页面（如透明，露出页面背景）
 */
public abstract class BackgroundTitleActivity extends NormalTitleActivity {

    public void setMyTitleColor(int colorId) {
        // colorId is a color resource id. titleBar is null until setContentView(int) has run.
        titleBar.setBackgroundColor(ContextCompat.getColor(this, colorId));
    }
}
