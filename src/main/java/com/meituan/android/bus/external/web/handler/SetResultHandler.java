/*
 * Bridge handler that lets the page set the hosting activity's result. It reads "resultCode" and
 * "resultData", puts the data into an Intent extra and calls Activity.setResult. When there is no
 * activity or the code is not one of the two allowed values, it answers with an error bean.
 */
package com.meituan.android.bus.external.web.handler;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class SetResultHandler extends BaseHandler {


    private static final String KEY_RESULT_CODE = "resultCode";
    private static final String KEY_RESULT_DATA = "resultData";
    /**
     * 0 and -1 equal the platform values Activity.RESULT_CANCELED and Activity.RESULT_OK, and they
     * are the only codes this handler accepts.
     */
    private static final int RESULT_CANCEL = 0;
    private static final int RESULT_OK = -1;

    public SetResultHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        // optInt returns 0 when the key is missing, so an absent code counts as cancel. A code
        // such as 1 is rejected with the internal error.
        int resultCode = bridgeTransferData.argsJson.optInt(KEY_RESULT_CODE);
        // A missing resultData becomes the empty string, which is still put into the extra under
        // the same "resultData" key.
        String resultData = bridgeTransferData.argsJson.optString(KEY_RESULT_DATA);
        Activity activity = getActivity();
        if (activity != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_RESULT_DATA, resultData);
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCEL) {
                activity.setResult(resultCode, resultIntent);
                jsCallback(null);
            } else {
                sendInternalError();
            }
        } else {
            sendInternalError();
        }
    }

    private void sendInternalError() {
        BridgeProcessResult result = BridgeProcessResult.getErrorBean();
        result.code = -1;
        result.status = "fail";
        result.message = "internal error.";
        jsCallback(result);
    }
}
