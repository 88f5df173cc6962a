/*
 * Bridge handler that vibrates the device for "duration" milliseconds when a context is available
 * and the VIBRATE permission is granted. It answers with success, or with an error bean whose
 * status is "failed" and whose message gives the reason.
 */
package com.meituan.android.bus.external.web.handler;

import android.Manifest;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.content.PermissionChecker;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class VibrateHandler extends BaseHandler {
    public VibrateHandler(ISuperWebHost webHost) {
        super(webHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        // A missing duration becomes 0 through optInt's default.
        int duration = data.argsJson.optInt("duration");
        // context is the field inherited from BaseHandler. When it is null, the call takes the
        // same branch as a missing permission and reports "hasn't vibrator permission.".
        if (context != null && PermissionChecker.checkSelfPermission(context,
                Manifest.permission.VIBRATE)
                == PermissionChecker.PERMISSION_GRANTED) {
            // getSystemService can return null for the vibrator service, and that case is answered
            // with "vibrator is null".
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(duration);
                jsCallback(null);
            } else {
                sendErrorMessage("vibrator is null");
            }
        } else {
            sendErrorMessage("hasn't vibrator permission.");
        }
    }

    private void sendErrorMessage(String message) {
        BridgeProcessResult result = BridgeProcessResult.getErrorBean();
        result.status = "failed";
        result.message = message;
        jsCallback(result);
    }
}
