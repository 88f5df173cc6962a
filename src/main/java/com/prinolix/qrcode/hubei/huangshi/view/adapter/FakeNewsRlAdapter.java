/*
 * Subclass of TrueNewsRlAdapter that only forwards the Activity and adds nothing of its own.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.app.Activity;

/**
 * 本地(非服务端)新闻的列表，行样式同TrueNewsRlAdapter
 */
public class FakeNewsRlAdapter extends TrueNewsRlAdapter {

    public FakeNewsRlAdapter(Activity context) {
        super(context);
    }
}
