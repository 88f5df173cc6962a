/*
 * Shows a native list dialog built from the page's "title", "cancelButton" and "selections"
 * arguments and reports the tapped entry back to the page. exec refuses with an "internal error"
 * reply when the host is missing or not active, because the builder uses the host activity. Any
 * exception while building or showing the dialog gets the same reply. A list tap replies with that
 * entry's index, and the cancel button replies with an index past the end of the list.
 */
package com.meituan.android.bus.external.web.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionSheetHandler extends BaseHandler {

    public ActionSheetHandler(ISuperWebHost superWebHost) {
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
            String title = data.argsJson.optString("title");
            String cancel = data.argsJson.optString("cancelButton");
            // A missing "selections" leaves array null, and the exception thrown by array.length()
            // below ends in the "internal error" reply.
            JSONArray array = data.argsJson.optJSONArray("selections");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if(!TextUtils.isEmpty(title)){
                builder.setTitle(title);
            }

            final String[] items = new String[array.length()];
            for(int i = 0;i < array.length();i++){
                items[i] = array.optString(i);
            }

            final JSONObject result = new JSONObject();

            // Falls back to a built-in label when the page gives no cancel text.
            builder.setNegativeButton(
                    TextUtils.isEmpty(cancel)?"取消":cancel,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Cancel is told apart from a choice by an index no entry can have: with 3
                        // selections the list uses 0 to 2 and cancel reports 4.
                        result.put("selectedIndex",items.length + 1);
                        jsCallbackSuccess(result);
                        dialog.dismiss();
                    }catch (Throwable e){

                    }
                }
            });

            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    JSONObject result = new JSONObject();
                    try {
                        // which is the zero-based position in items, matching the order of the
                        // page's selections array.
                        result.put("selectedIndex", which);
                        jsCallbackSuccess(result);
                        dialog.dismiss();
                    }catch (Throwable e){

                    }
                }
            });
            // The back key cannot dismiss the dialog, so it closes only through the cancel button
            // or a list entry.
            builder.setCancelable(false);
            builder.show();

        }catch (Exception e){
            jsCallbackError("internal error");
        }
    }
}
