/*
 * Bridge handler that opens pages requested by script. exec sends http(s) and "/web?url=" targets
 * to WebActivity, copying the URL's query parameters into extras. Other schemes go to the system
 * as ACTION_VIEW intents, started for a result unless noresult=1. A URL containing
 * "/traffic/transfer" goes to handleClearTask instead, which reads url, next_list and
 * clear_top_url from it to rebuild a stack of pages. Failures reach script through errorCallBack,
 * with code -1 for bad input and -500 when no activity can be started.
 */
package com.meituan.android.bus.external.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.PageParams;
import com.meituan.android.bus.external.web.WebActivity;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 打开页面统一类
 */
public class OpenPageHandler extends BaseHandler {

    /**
     * Key used both to read the extra string from the arguments and to pass it on in each intent.
     */
    private static final String EXTRA = "extra";

    public OpenPageHandler(ISuperWebHost host) {
        super(host);
    }

    /**
     * 处理清栈跳转
     */
    private void handleClearTask() {
        BridgeTransferData data = getBridgeTransferData();

        String url = data.argsJson.optString("url");
        if (TextUtils.isEmpty(url)) {
            errorCallBack("Url is empty", -1);
            return;
        }

        // For example, a transfer URL whose next_list holds the JSON array [B, C], with url=T and
        // clear_top_url=H, yields the list [B, C], target T and clear-top page H.
        Uri uri = Uri.parse(url);
        String targetPageUrl = uri.getQueryParameter("url");
        String nextList = uri.getQueryParameter("next_list");
        String clearTopUrl = uri.getQueryParameter("clear_top_url");

        List<String> urlList = new ArrayList<>();

        try {
            // A missing or malformed next_list is ignored and leaves the list empty; if parsing
            // fails partway, entries already added are kept.
            JSONArray jsonTags = new JSONArray(nextList);
            for (int i = 0; i < jsonTags.length(); i++) {
                urlList.add(jsonTags.getString(i));
            }
        } catch (Exception e) {
        }
        // Checked after parsing, so a missing target stops here even when next_list and
        // clear_top_url are present.
        if (targetPageUrl == null) {
            errorCallBack("targetPageUrl is empty", -1);
            return;
        }

        // The clear-top page is opened first, so the pages started below go on top of it.
        if (clearTopUrl != null) {
            openActivityClearTop(clearTopUrl);
        }

        // 数组不空，逐个打开
        if (!urlList.isEmpty()) {
            // 倒序循环
            for (int i = urlList.size() - 1; i >= 0; i--) {
                // Walking backwards means that with next_list [B, C] and target T, activities are
                // started in the order C, B, then T.
                String nextUrl = urlList.get(i);
                openUrl(nextUrl);
            }
            openUrl(targetPageUrl);
            return;
        }

        // With an empty list, the target itself is opened with the single-top and clear-top flags
        // rather than plainly.
        openActivityClearTop(targetPageUrl);
    }

    /**
     * With SINGLE_TOP and CLEAR_TOP, an existing matching activity in the task is brought forward
     * and those above it are finished, instead of a new copy being stacked.
     */
    private void openActivityClearTop(String targetPageUrl) {
        if (getSuperWebHost() == null) {
            errorCallBack("Cannot find matched activity", -500);
            return;
        }
        String extra = getBridgeTransferData().argsJson.optString(EXTRA);
        Intent intent = convertUri2ThisAppIntent(Uri.parse(targetPageUrl), extra);
        // A null intent means convertUri2ThisAppIntent has already sent its error.
        if (intent == null)
            return;
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            getSuperWebHost().startActivity(intent);
        } catch (Exception e) {
            errorCallBack("Cannot find matched activity", -500);
        }
    }

    /**
     * 打开指定的页面
     */
    private void openUrl(String url) {
        if (getSuperWebHost() == null) {
            errorCallBack("Cannot find matched activity", -500);
            return;
        }

        try {
            BridgeTransferData data = getBridgeTransferData();
            String extra = data.argsJson.optString(EXTRA);
            Intent intent;
            // Web URLs go to WebActivity with only the url and extra; anything else needs a scheme
            // to become an ACTION_VIEW intent. Unlike exec, no query parameters are copied and
            // nothing is started for a result.
            if (url.startsWith("http") || url.startsWith("https")) {
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra(EXTRA, extra);
                getSuperWebHost().startActivity(intent);
            } else {
                Uri uri = Uri.parse(url);
                intent = convertUri2ThisAppIntent(uri, extra);
                if (intent == null)
                    return;
                getSuperWebHost().startActivity(intent);
            }
        } catch (Exception e) {
            errorCallBack("Cannot find matched activity", -500);
        }
    }

    /**
     * Builds an implicit ACTION_VIEW intent in the default category for any URI with a scheme,
     * adding the extra only when it is non-empty. A URI without a scheme, or a null host, reports
     * "scheme is null" with code -1 and returns null, so callers only need to stop on null.
     */
    protected Intent convertUri2ThisAppIntent(Uri uri, String extra) {
        if (!TextUtils.isEmpty(uri.getScheme()) && getSuperWebHost() != null) {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra(EXTRA, extra);
            }
            return intent;
        }
        errorCallBack("scheme is null", -1);
        return null;
    }

    /**
     * Sends a "fail" result carrying the given message and code; the code tells bad input (-1)
     * apart from start failures (-500).
     */
    protected void errorCallBack(String message, int code) {
        BridgeProcessResult result = new BridgeProcessResult();
        result.status = "fail";
        result.message = message;
        result.code = code;
        jsCallback(result);
    }

    @Override
    public void exec(BridgeTransferData data) {

        if (getSuperWebHost() == null) {
            errorCallBack("getSuperWebHost is null", -1);
            return;
        }

        // optString returns an empty string rather than null for a missing url, so the emptiness
        // test below is what rejects it.
        String cUrl = data.argsJson.optString("url");
        // Transfer URLs are matched by a substring anywhere in the URL, including its query, and
        // skip the rest of exec.
        if (cUrl != null && cUrl.contains("/traffic/transfer")) {
            handleClearTask();
            return;
        }
        String extra = data.argsJson.optString(EXTRA);
        String url = cUrl;
        if (url == null || TextUtils.isEmpty(url)) {
            errorCallBack("Url is empty", -1);
            return;
        }

        url = url.replace("////", "//");
        final Uri uri = Uri.parse(url);

        Intent intent;
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("/web?url=")) {
            // The prefix is stripped so WebActivity gets the inner URL: "/web?url=X" becomes "X".
            // The uri was parsed from the full string, so its query parameters still come from
            // that string.
            if (url.startsWith("/web?url=")) {
                url = url.replace("/web?url=", "");
            }
            intent = new Intent(getActivity(), WebActivity.class);
            // Each query parameter becomes a string extra, using the first value when a name
            // repeats; the "url" extra set next overrides any copied "url" parameter.
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }

            intent.putExtra("url", url);
            intent.putExtra(EXTRA, extra);
        } else {
            intent = convertUri2ThisAppIntent(uri, extra);
        }

        // Null only comes from convertUri2ThisAppIntent, which has already sent the error
        // callback.
        if (intent == null)
            return;

        try {
            // noresult=1 时不需要回调结果
            if (uri.isHierarchical() && "1".equals(uri.getQueryParameter("noresult"))) {
                // The isHierarchical test keeps getQueryParameter from being called on an opaque
                // URI such as a mailto: one, where it would throw; other pages start with
                // PageParams.REQUEST_CODE so the host receives their result.
                getSuperWebHost().startActivity(intent);
            } else {
                getSuperWebHost().startActivityForResult(intent, PageParams.REQUEST_CODE);
            }
            // Success is reported as soon as the activity is started, not when it returns.
            jsCallback(null);
        } catch (Exception e) {
            jsCallbackError("Cannot find matched activity");
        }
    }

}
