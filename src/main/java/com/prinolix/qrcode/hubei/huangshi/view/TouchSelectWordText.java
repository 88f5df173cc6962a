/*
 * TextView that turns on text selection at construction, so its text can be selected and copied
 * after a long press.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 长按可选中文字的TextView
 */
public class TouchSelectWordText extends TextView {

    public TouchSelectWordText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }
}
