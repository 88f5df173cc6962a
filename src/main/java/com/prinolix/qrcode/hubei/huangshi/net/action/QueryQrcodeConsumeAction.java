/*
 * Fetches QR-code consumption details for a phone number, platform user id, QR card number and
 * source type, and passes the parsed reply to the callback on the main thread. The head uses login
 * preferences read at send time and the param version from the startup config parsed once in the
 * constructor. Subscription happens on a new thread per call.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 查询乘车码消费明细(sourceDetailed)，sourceType选择明细种类(如busData)
 */
public class QueryQrcodeConsumeAction {

    public Activity activity;
    public Inter_QrcodeConsumeinfo inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public QueryQrcodeConsumeAction(Activity activity, Inter_QrcodeConsumeinfo inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // Requires a ParentActivity for the casts; the stored config JSON is parsed into the bean
        // once and reused for each send.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String phone, String platformUserId, String qrCardNo, String sourceType) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        ConsumeDetailRequestBody consumeDetailRequestBody = new ConsumeDetailRequestBody();
        // All four body fields are copied as given, with sourceType choosing the detail kind, e.g.
        // busData.
        consumeDetailRequestBody.setPhoneNum(phone);
        consumeDetailRequestBody.setPlatformUserId(platformUserId);
        consumeDetailRequestBody.setQrCardNo(qrCardNo);
        consumeDetailRequestBody.setSourceType(sourceType);
        // Head and body are final locals captured by this Runnable; only the subscription runs on
        // the new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .consumeDetailQuery(head, consumeDetailRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsed on the main thread and delivered whatever the
                                        // response code, so the callback must check element 0
                                        // before using the data.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onQueryQrcodeConsumeSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The callback receives only the error message, which can
                                        // be null.
                                        inter.onQueryQrcodeConsumeFaild(e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).start();
    }

    public interface Inter_QrcodeConsumeinfo {
        public void onQueryQrcodeConsumeSucces(ArrayList<String> backerroinfos);

        public void onQueryQrcodeConsumeFaild(String info);
    }
}
