/*
 * Shows a native confirm dialog with the page's message, optional title and button labels, and
 * answers the page with a boolean telling which button was pressed. exec needs a host that exists
 * and is active, because the builder uses the host activity. Without one, or when building or
 * showing the dialog fails, the page gets an "internal error" reply. The back key cannot dismiss
 * the dialog, so the answer comes from one of its two buttons.
 */
package com.meituan.android.bus.external.web.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmDialogHandler extends BaseHandler {

    public ConfirmDialogHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        if(getSuperWebHost() == null){
            jsCallbackError("internal error");
            return;
        }

        if(!getSuperWebHost().isActivated()){
            jsCallbackError("internal error");
            return;
        }

        try{
            // optString gives an empty string for missing keys, so an absent message shows an
            // empty body and absent labels fall back to the defaults below.
            String message = data.argsJson.optString("message");
            String title = data.argsJson.optString("title");
            String ok = data.argsJson.optString("okButton");
            String cancel = data.argsJson.optString("cancelButton");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if(!TextUtils.isEmpty(title)){
                builder.setTitle(title);
            }
            builder.setMessage(message)
                    .setPositiveButton(
                            TextUtils.isEmpty(ok)?"确定":ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    JSONObject response = new JSONObject();
                                    try{
                                        // The positive button answers {"ret": true}; the negative
                                        // button below answers {"ret": false}.
                                        response.put("ret",true);
                                    }catch(JSONException e){

                                    }
                                    jsCallbackSuccess(response);
                                }
                            })
                    .setNegativeButton(
                            TextUtils.isEmpty(cancel)?"取消":cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    JSONObject response = new JSONObject();
                                    try{
                                        response.put("ret",false);
                                    }catch(JSONException e){

                                    }
                                    jsCallbackSuccess(response);
                                }
                            });

            // Without this, the back key could close the dialog with neither button's reply sent.
            builder.setCancelable(false);
            builder.show();


        }catch(Exception e){
            jsCallbackError("internal error");
        }
    }
}
