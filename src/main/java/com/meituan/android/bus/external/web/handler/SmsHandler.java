/*
 * Bridge handler that opens the device's SMS composer with the script's content prefilled and
 * optional recipients in an smsto: URI. It returns without any callback when the host is null or
 * the content is empty. If no activity can take the intent, it shows a toast saying no SMS client
 * is installed.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.ToastUtils;

public class SmsHandler extends BaseHandler{

    public SmsHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData data) {
        String recipients = data.argsJson.optString("recipients");
        String content = data.argsJson.optString("content");

        if (getSuperWebHost() == null) {
            return;
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }

        // optString already yields an empty string for a missing key, so with no recipients the
        // URI is just "smsto:" with no recipient.
        if (TextUtils.isEmpty(recipients)) {
            recipients = "";
        }
        Uri smsToUri = Uri.parse("smsto:" + recipients);
        Intent sendIntent = new Intent(
                Intent.ACTION_SENDTO, smsToUri);
        // "sms_body" is the extra that SMS apps read as the draft message text.
        sendIntent.putExtra("sms_body", content);

        try {
            getSuperWebHost().startActivity(sendIntent);
        } catch (Exception e) {
            ToastUtils.showToast(getSuperWebHost().getContext(), "您尚未安装短信客户端");
        }
    }

}
