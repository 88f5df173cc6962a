/*
 * Shows a modal text-input dialog for a bridge call and reports the user's choice back to the
 * page. exec reads the title, message, button labels, initial text and placeholder from the call's
 * arguments and builds the dialog. Each button calls answer, which wraps the result in JSON and
 * sends it through jsCallbackSuccess. The page's callback therefore fires only after a button is
 * pressed, and setCancelable(false) means back or an outside tap cannot close the dialog without
 * an answer.
 */
package com.meituan.android.bus.external.web.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带输入框的对话框：确定回传 {ret: true, text: 输入内容}，取消回传 {ret: false}
 */
public class PromptHandler extends BaseHandler {

    public PromptHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        // An inactive host gets an error callback at once, and no dialog is built.
        if (!getSuperWebHost().isActivated()) {
            jsCallbackError("internal error");
            return;
        }
        // optString returns an empty string for an absent key, so missing arguments give an
        // untitled dialog and an empty field rather than an error.
        String title = data.argsJson.optString("title");
        String ok = data.argsJson.optString("okButton");
        String cancel = data.argsJson.optString("cancelButton");
        final EditText input = new EditText(getActivity());
        input.setText(data.argsJson.optString("text"));
        input.setHint(data.argsJson.optString("placeholder"));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(data.argsJson.optString("message"))
                .setView(input)
                .setPositiveButton(TextUtils.isEmpty(ok) ? "确定" : ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(true, input.getText().toString());
                    }
                })
                .setNegativeButton(TextUtils.isEmpty(cancel) ? "取消" : cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel passes a null text, and JSONObject.put with a null value removes
                        // the key, so the page receives only ret.
                        answer(false, null);
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void answer(boolean ret, String text) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", ret);
            response.put("text", text);
        } catch (JSONException e) {
            // keys are fixed
        }
        jsCallbackSuccess(response);
    }
}
