/*
 * Forwards a page's HTTP request to the app server through QrcodeRequest. exec passes url,
 * reqHeader and reqBody to the static request method. request fills a fixed set of header fields
 * from stored login and parameter data, adds the login phone to the body, and converts both
 * org.json objects to Gson JsonObjects. It then makes the call on the IO thread. Results and
 * errors come back on the UI thread to a RequestCallBack, which exec turns into jsCallbackSuccess
 * or jsCallbackError. request is public and static, so it can be used without a handler.
 */
package com.prinolix.qrcode.hubei.huangshi.web.handler;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.prinolix.qrcode.hubei.huangshi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hubei.huangshi.data.SharePreferenceParam;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hubei.huangshi.web.utils.WebRuntime;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHandler extends BaseHandler {
    public RequestHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(final BridgeTransferData bridgeTransferData) {
        request(getActivity(), bridgeTransferData.argsJson.optString("url"), bridgeTransferData.argsJson.optJSONObject("reqHeader"), bridgeTransferData.argsJson.optJSONObject("reqBody"), new RequestCallBack() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                try {
                    // The Gson result is converted to org.json by way of its string form; if that
                    // parse fails, the page gets an error.
                    jsCallbackSuccess(new JSONObject(jsonObject.toString()));
                } catch (JSONException e) {
                    jsCallbackError(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                jsCallbackError(throwable.getMessage());
            }
        });

    }

    private static String getYYYYMMddHHmmss() {
        // Fourteen digits, year first, on a 24-hour clock in the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Timestamp(new Date().getTime()));
    }

    public static void request(Activity activity, String url, JSONObject header, JSONObject reqBody, RequestCallBack requestCallBack) {
        // A null header becomes an empty object; otherwise the caller's object is changed in place
        // by the puts below.
        final JSONObject reqHeader = header == null ? new JSONObject() : header;
        SharePreferenceParam sharePreferenceParam = new SharePreferenceParam(activity);
        SharePreferenceLogin sharePreferenceLogin = new SharePreferenceLogin(activity);
        LoadQrcodeParamBean loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), new LoadQrcodeParamBean());
        // These values overwrite any keys with the same names sent by the page. They share one
        // try, so if a later put fails, for example in the parameter config lookup, the fields
        // already set stay and the request still goes ahead.
        try {
            reqHeader.put("appVersion", 7);
            reqHeader.put("currentTime", getYYYYMMddHHmmss());
            reqHeader.put("token", sharePreferenceLogin.getToken());
            reqHeader.put("uid", sharePreferenceLogin.getUid());
            reqHeader.put("cityCode", "03775220");
            reqHeader.put("appId", "YOUR_APP_ID");
            reqHeader.put("deviceType", "Android");
            reqHeader.put("cityQrParamVersion", loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject postReqBody = null;
        // phoneNum overwrites any value the page sent. If reqBody is null or the conversion fails,
        // postReqBody stays null and an empty JSON body is sent.
        if (reqBody != null) {
            try {
                reqBody.put("phoneNum", sharePreferenceLogin.getLoginPhone());
                postReqBody = new JsonParser().parse(reqBody.toString()).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final JsonObject finalPostReqBody = postReqBody == null ? new JsonObject() : postReqBody;
        WebRuntime.getRuntime().executeOnIOThread(new Runnable() {
            @Override
            public void run() {
                // The header is converted to Gson on the IO thread when the task runs, not when
                // request is called.
                QrcodeRequest.Companion.getInstance("https://mobile-api.example/AppServer/").commonRequest(url, new JsonParser().parse(reqHeader.toString()).getAsJsonObject(), finalPostReqBody).subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final JsonObject jsonObject) {
                        // Both onNext and onError post back to the UI thread, so the callbacks run
                        // there whichever thread the observable emits on.
                        WebRuntime.getRuntime().executeOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null callback is allowed; the result is then dropped.
                                if (requestCallBack != null) {
                                    requestCallBack.onSuccess(jsonObject);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        WebRuntime.getRuntime().executeOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (requestCallBack != null) {
                                    requestCallBack.onError(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });


    }

    /**
     * Both methods are called on the UI thread by request; onSuccess runs once for each item the
     * request emits.
     */
    public interface RequestCallBack {
        void onSuccess(JsonObject jsonObject);

        void onError(Throwable throwable);
    }
}
