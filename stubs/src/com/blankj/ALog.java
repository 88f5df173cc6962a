// Stand-in for com.blankj.ALog (Blankj's log utility, not on Maven Central): writes to android.util.Log.
package com.blankj;

import android.util.Log;

public final class ALog {
    private static final String TAG = "ALog";

    public static void v(Object... contents) {
        Log.v(TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    public static void w(Object... contents) {
        Log.w(TAG, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            sb.append(o);
        }
        return sb.toString();
    }
}
