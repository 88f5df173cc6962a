/*
 * Checks the logged-in account together with a holder name, ID number and card number by sending a
 * card-info query, and passes the parsed reply to the callback on the main thread. Phone and QR
 * pay type are not arguments: the phone comes from login preferences and the pay type from the
 * city param config parsed in the constructor. It uses the same queryCardInfo call and body type
 * as QueryQrUserInfoAction, which takes those two values as arguments instead.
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
 * 校验当前登录用户的账户信息及所填持卡人姓名、身份证号、公交卡号(cardInfoCheck)
 */
public class CheckUserCardAction {

    public Activity activity;
    public Inter_CheckUserCard inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public CheckUserCardAction(Activity activity, Inter_CheckUserCard inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // Requires a ParentActivity for the casts; the startup-saved config is parsed once here,
        // so its param version and pay type stay fixed for this instance.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String name, String idCard, String cardNo) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        QrcodeStatusQueryRequestBody statusQueryRequestBody = new QrcodeStatusQueryRequestBody();
        // Phone is read from login preferences at send time; pay type comes from the config parsed
        // at construction.
        statusQueryRequestBody.setPhoneNum(((ParentActivity) activity).sharePreferenceLogin.getLoginPhone());
        statusQueryRequestBody.setQrPayType(loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
        statusQueryRequestBody.setName(name);
        statusQueryRequestBody.setIdCard(idCard);
        statusQueryRequestBody.setCardNo(cardNo);
        // Only the subscription runs on this new thread; the head and body above were built on the
        // caller's thread.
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
                                        // Parsing runs on the main thread, and every reply reaches
                                        // the success callback, so the caller decides success from
                                        // element 0.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onCheckCardSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The failure callback gets only the throwable's message,
                                        // which may be null.
                                        inter.onCheckCardFaild(e.getMessage());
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

    public interface Inter_CheckUserCard {
        public void onCheckCardSucces(ArrayList<String> backerroinfos);

        public void onCheckCardFaild(String info);
    }
}
