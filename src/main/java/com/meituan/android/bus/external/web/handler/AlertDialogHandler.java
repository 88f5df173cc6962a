/*
 * Bridge handler that shows a native alert dialog built from the script's message, title and
 * button arguments. The script gets a callback only when that button is pressed. A null or
 * inactive host, or any exception while building the dialog, sends the error "internal error" at
 * once.
 */
package com.meituan.android.bus.external.web.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class AlertDialogHandler extends BaseHandler {

    public AlertDialogHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData data) {

        if (getSuperWebHost() == null) {
            jsCallbackError("internal error");
            return;
        }

        // Checked after the null test so that isActivated is only called on a present host.
        if (!getSuperWebHost().isActivated()) {
            jsCallbackError("internal error");
            return;
        }

        try {
            String message = data.argsJson.optString("message");
            String title = data.argsJson.optString("title");
            String button = data.argsJson.optString("button");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // An empty title leaves the dialog untitled; an empty button text falls back to the
            // fixed Chinese confirm label.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setMessage(message).setPositiveButton(
                    TextUtils.isEmpty(button) ? "确定" : button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // This null-result success callback is the only reply after the dialog
                            // opens, and it fires on this tap alone.
                            jsCallback(null);
                        }
                    });
            // With cancel disabled, back press and outside touches cannot close the dialog, so the
            // button tap is the only way it ends.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            jsCallbackError("internal error");
        }

    }

}
