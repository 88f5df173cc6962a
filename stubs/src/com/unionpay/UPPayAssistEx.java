// Stand-in for UnionPay's payment control (com.unionpay.UPPayAssistEx and the pay screen it opens; a vendor jar, not
// on Maven Central). startPay opens this screen for a result, which closes at once and answers the way UnionPay
// reports to onActivityResult: extra "pay_result" = "cancel" (no payment), or "success" only after a test called
// answerPaidOnce().
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayAssistEx extends Activity {
    private static boolean paidOnce;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayAssistEx.class).putExtra("tn", orderInfo), 10);
        return 0;
    }

    /** For tests only: the next payment answers paid. */
    public static synchronized void answerPaidOnce() {
        paidOnce = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        synchronized (UPPayAssistEx.class) {
            result = paidOnce ? "success" : "cancel";
            paidOnce = false;
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
