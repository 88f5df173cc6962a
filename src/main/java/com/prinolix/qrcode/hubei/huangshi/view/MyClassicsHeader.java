/*
 * Classic pull-to-refresh header from SmartRefreshLayout that takes its text colour from an app
 * colour resource as soon as it is constructed.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 首页下拉刷新头：经典样式，app的文字颜色
 */
public class MyClassicsHeader extends ClassicsHeader {

    public MyClassicsHeader(Context context) {
        super(context);
        setTextColor(ContextCompat.getColor(context, R.color.comon_text_black_normal));
    }
}
