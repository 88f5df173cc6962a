/*
 * Opens another page for a bridge call. exec routes on the url argument. A url containing
 * "/traffic/transfer" goes to handleClearTask. A url starting with http or "/web?url=" opens
 * WebActivity with its query parameters copied as extras. Any other url becomes a generic
 * ACTION_VIEW intent from convertUri2ThisAppIntent. handleClearTask reads url, next_list and
 * clear_top_url from the transfer url to rebuild a stack of pages. Errors go back through
 * jsCallbackError or errorCallBack, which sends a fail result with a numeric code.
 */
package com.prinolix.qrcode.hubei.huangshi.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.PageParams;
import com.prinolix.qrcode.hubei.huangshi.web.WebActivity;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BridgeTransferData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 用于支持“内部页面”之间的跳转
 */

public class OpenPageHandler extends BaseHandler {
    private static final String EXTRA = "extra";

    public OpenPageHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        if (getSuperWebHost() == null) {
            jsCallbackError("getSuperWebHost is null");
            return;
        }
        String url = bridgeTransferData.argsJson.optString("url");
        // The transfer case is handled wholly by handleClearTask, which reads the url again from
        // the bridge data.
        if (url != null && url.contains("/traffic/transfer")) {
            //结束部分页面
            handleClearTask();
            return;
        }
        String extra = bridgeTransferData.argsJson.optString("extra");
        if (url != null && !TextUtils.isEmpty(url)) {
            url = url.replace("////", "//");
            Uri uri = Uri.parse(url);
            Intent intent = null;
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("/web?url=")) {
                if (url.startsWith("/web?url=")) {
                    url = url.replace("/web?url=", "");
                }
                intent = new Intent(getActivity(), WebActivity.class);
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
                // Put after the loop so it overrides any query parameter named url.
                intent.putExtra("url", url);
                intent.putExtra(EXTRA, extra);
            } else {
                // May return null after it has already sent an error, hence the null check below.
                intent = convertUri2ThisAppIntent(uri, extra);
            }
            if (intent != null) {
                try {
                    // getQueryParameter throws on opaque URIs such as "tel:123", so it is only
                    // asked on hierarchical ones; noresult=1 starts the page without waiting for a
                    // result.
                    if (uri.isHierarchical() && "1".equals(uri.getQueryParameter("noresult"))) {
                        getSuperWebHost().startActivity(intent);
                    } else {
                        getSuperWebHost().startActivityForResult(intent, PageParams.REQUEST_CODE);
                    }
                    // Success is reported only after the start call has returned without throwing.
                    jsCallback(null);
                } catch (Exception e) {
                    jsCallbackError("Cannot find matched activity");
                }

            }
        } else {
            jsCallbackError("Url is empty");
        }
    }

    /**
     * Returns null, after reporting code -1, when the URI has no scheme, e.g. a relative "/path";
     * the extra is attached only when non-empty.
     */
    protected Intent convertUri2ThisAppIntent(Uri uri, String extra) {
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || getSuperWebHost() == null) {
            errorCallBack("scheme is null", -1);
            return null;
        }
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra("extra", extra);
        }
        return intent;
    }

    private void handleClearTask() {
        String url = getBridgeTransferData().argsJson.optString("url");
        if (TextUtils.isEmpty(url)) {
            errorCallBack("Url is empty", -1);
            return;
        }
        Uri uri = Uri.parse(url);
        String targetPageUrl = uri.getQueryParameter("url");
        String nextListData = uri.getQueryParameter("next_list");
        String clearTopUrl = uri.getQueryParameter("clear_top_url");
        List<String> nextListArray = new ArrayList<>();
        try {
            // A missing next_list makes the JSONArray constructor throw; the catch leaves the list
            // empty, as it does for malformed JSON.
            JSONArray nextArray = new JSONArray(nextListData);
            for (int i = 0; i < nextArray.length(); i++) {
                nextListArray.add(nextArray.getString(i));
            }
        } catch (Exception e) {
            //ignore
        }
        if (targetPageUrl != null) {
            if (clearTopUrl != null) {
                openActivityClearTop(clearTopUrl);
            }
            if (!nextListArray.isEmpty()) {
                // Reverse order: with next_list ["a","b"], b opens, then a, then the target, so
                // the target ends on top and going back reaches a, then b.
                for (int i = (nextListArray.size() - 1); i >= 0; i--) {
                    openUrl(nextListArray.get(i));
                }
                openUrl(targetPageUrl);
            } else {
                // Without next_list, the target itself is opened with clear-top flags.
                openActivityClearTop(targetPageUrl);
            }
            // Success is sent after every start has been attempted; failures inside openUrl or
            // openActivityClearTop have already sent their own errorCallBack.
            jsCallback(null);
        } else {
            errorCallBack("targetPageUrl is empty", -1);
        }
    }


    /**
     * Unlike exec, an http url here opens WebActivity with only url and extra, without copying
     * query parameters; a failed start reports code -500.
     */
    private void openUrl(String nextUrl) {
        if (getSuperWebHost() == null) {
            errorCallBack("Cannot find matched activity", -500);
            return;
        }
        try {
            String extra = getBridgeTransferData().argsJson.optString("extra");
            if (nextUrl.startsWith("http") || nextUrl.startsWith("https")) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", nextUrl);
                intent.putExtra("extra", extra);
                getSuperWebHost().startActivity(intent);
            } else {
                Uri uri = Uri.parse(nextUrl);
                Intent intent = convertUri2ThisAppIntent(uri, extra);
                if (intent != null) {
                    getSuperWebHost().startActivity(intent);
                }
            }
        } catch (Exception e) {
            errorCallBack("Cannot find matched activity", -500);
        }
    }

    /**
     * An http url here also goes through convertUri2ThisAppIntent, so it becomes a generic view
     * intent and not WebActivity.
     */
    private void openActivityClearTop(String clearTopUrl) {
        if (getSuperWebHost() == null) {
            errorCallBack("Cannot find matched activity", -500);
            return;
        }
        String extra = getBridgeTransferData().argsJson.optString("extra");
        Uri uri = Uri.parse(clearTopUrl);
        Intent convertIntent = convertUri2ThisAppIntent(uri, extra);
        if (convertIntent != null) {
            // SINGLE_TOP with CLEAR_TOP: if the target activity is already in the task, the
            // activities above it are finished and it receives the intent instead of a new copy
            // being created.
            convertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            convertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                getSuperWebHost().startActivity(convertIntent);
            } catch (Exception e) {
                errorCallBack("Cannot find matched activity", -500);
            }
        }
    }

    /**
     * Codes used in this class: -1 for bad input and -500 when no activity can be started.
     */
    protected void errorCallBack(String reason, int errorCode) {
        BridgeProcessResult bridgeProcessResult = new BridgeProcessResult();
        bridgeProcessResult.status = "fail";
        bridgeProcessResult.message = reason;
        bridgeProcessResult.code = errorCode;
        jsCallback(bridgeProcessResult);
    }
}
