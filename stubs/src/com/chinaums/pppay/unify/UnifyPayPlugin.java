// Stand-in for ChinaUMS' UnifyPayPlugin (com.chinaums.pppay.unify, a vendor aar that hands over to the wallet apps,
// which aren't here). sendPayRequest answers the listener as ChinaUMS does for a payment the user cancelled:
// "1000"; "0000" (paid) only after a test called answerPaidOnce().
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static boolean paidOnce;
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    /** For tests only: the next payment answers paid. */
    public static synchronized void answerPaidOnce() {
        paidOnce = true;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        boolean paid;
        synchronized (UnifyPayPlugin.class) {
            paid = paidOnce;
            paidOnce = false;
        }
        if (listener != null) {
            listener.onResult(paid ? "0000" : "1000", paid ? "支付成功" : "支付取消");
        }
    }
}
