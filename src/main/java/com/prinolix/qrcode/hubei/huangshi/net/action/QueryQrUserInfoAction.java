/*
 * Queries the QR account status for a given phone number and pay type and hands the parsed reply
 * to the callback on the main thread. It sends the same queryCardInfo request and body type as
 * CheckUserCardAction, but without name, ID or card fields, and with phone and pay type supplied
 * by the caller. Head values come from login preferences and the config parsed once in the
 * constructor.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 查询乘车码账户(cardInfoCheck)：应答码01正常 02未开通 55欠服务费
 */
public class QueryQrUserInfoAction {

    public Activity activity;
    public Inter_queryqruserinfo inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public QueryQrUserInfoAction(Activity activity, Inter_queryqruserinfo inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // The activity is cast to ParentActivity, so it must be one; the startup-saved config is
        // parsed once per instance.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String phone, String qrPayType) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Param version is taken from the config as parsed at construction time.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        QrcodeStatusQueryRequestBody statusQueryRequestBody = new QrcodeStatusQueryRequestBody();
        statusQueryRequestBody.setPhoneNum(phone);
        statusQueryRequestBody.setQrPayType(qrPayType);
        // The request is subscribed from a new thread, so sendAction does not block the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .queryCardInfo(head, statusQueryRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Codes such as "02" (not opened) or "55" (service fee
                                        // owed) still reach the success callback; the caller reads
                                        // element 0.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onQueryqruserinfoSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only errors signalled by the request observable come
                                        // here, as a message that may be null.
                                        inter.onQueryqruserinfoFaild(e.getMessage());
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

    public interface Inter_queryqruserinfo {
        public void onQueryqruserinfoSucces(ArrayList<String> backerroinfos);

        public void onQueryqruserinfoFaild(String info);
    }
}
