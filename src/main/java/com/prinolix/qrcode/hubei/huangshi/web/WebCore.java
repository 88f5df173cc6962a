/*
 * Gives one process-wide instance, created when the class initializes. Both debug flags read
 * false, and the setters store nothing.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.content.Context;

public final class WebCore {

    private static WebCore webCore = new WebCore();

    /**
     * The field is set at class initialization, so the null check and lock do not create anything
     * in normal use. context plays no part in the result.
     */
    public static WebCore getInstance(Context context) {
        if(webCore == null) {
            synchronized (WebCore.class) {
                if (webCore == null) {
                    webCore = new WebCore();
                }
            }
        }


        return webCore;
    }
    public boolean isAppDebugEnv() {
        return false;
    }

    public void setAppDebugEnv(boolean value) {

    }

    boolean isWebDebug() {
        return false;
    }

    public void setWebDebug(boolean value) {

    }
}
