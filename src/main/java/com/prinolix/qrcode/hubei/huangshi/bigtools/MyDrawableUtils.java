/*
 * Thin wrappers over ContextCompat that read a color or drawable resource in a way that works on
 * every API level.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class MyDrawableUtils {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawble(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
