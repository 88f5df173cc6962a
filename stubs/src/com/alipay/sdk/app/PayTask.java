// Stand-in for Alipay's PayTask (com.alipay.sdk.app; the real SDK hands over to the Alipay app, which isn't here).
// payV2 answers as Alipay does when the user leaves without paying: resultStatus "6001"; "9000" (paid) only after
// a test called answerPaidOnce().
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidOnce;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payment answers paid. */
    public static synchronized void answerPaidOnce() {
        paidOnce = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        synchronized (PayTask.class) {
            result.put("resultStatus", paidOnce ? "9000" : "6001");
            result.put("memo", paidOnce ? "" : "用户中途取消");
            paidOnce = false;
        }
        result.put("result", "");
        return result;
    }
}
