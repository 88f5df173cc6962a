/*
 * Image helpers used by TitleButton: dp-to-pixel conversion, resizing a bitmap so its height lies
 * between 24 and 40 dp, and downloading a bitmap over HTTP. scaleBitmap takes its height bounds
 * from dpToPx.
 */
package com.meituan.android.bus.external.web.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapUtil {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 1.5, 15 dp is 22.5
     * and becomes 23. A null context returns the value truncated, as if density were 1.
     */
    public static int dpToPx(Context context, float value) {
        if (context == null) {
            return (int) value;
        }
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Heights already within 24–40 dp are returned unchanged. Other heights are clamped to the
     * nearer bound, and the width is scaled by the same ratio: at density 2 the band is 48–80 px,
     * so a 200×100 image becomes 160×80. Null input, a non-positive target size or an
     * OutOfMemoryError returns the source bitmap.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmapSrc) {
        if (bitmapSrc != null && context != null) {
            float imageHeight = bitmapSrc.getHeight();
            float imageWidth = bitmapSrc.getWidth();
            float max = dpToPx(context, 40);
            float min = dpToPx(context, 24);
            if (imageHeight >= min && imageHeight <= max) {
                return bitmapSrc;
            } else {
                float tempHeight = imageHeight;
                if (imageHeight < min) {
                    tempHeight = min;
                } else if (imageHeight > max) {
                    tempHeight = max;
                }
                imageWidth = tempHeight * imageWidth / imageHeight;
                imageHeight = tempHeight;
            }
            int width = (int) imageWidth;
            int height = (int) imageHeight;
            if (width > 0 && height > 0) {
                try {
                    return Bitmap.createScaledBitmap(bitmapSrc, width, height, true);
                } catch (OutOfMemoryError oom) {
                    // fall back to the unscaled bitmap
                }
            }
        }
        return bitmapSrc;
    }

    /**
     * Returns null for an empty url or on any failure, including a response BitmapFactory cannot
     * decode. The stream and connection are closed on every path. The connect timeout is 60
     * seconds, and responses may come from the HTTP cache.
     */
    public static Bitmap downloadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            URL urlObj = new URL(url);
            urlConnection = (HttpURLConnection) urlObj.openConnection();
            urlConnection.setConnectTimeout(60 * 1000);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(true);
            urlConnection.connect();
            in = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            //do nothing
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
                if (null != urlConnection) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                //do nothing
            }
        }
        return bitmap;
    }

}
