/*
 * Submits a card review request and passes the parsed reply to a listener on the UI thread. As in
 * the news action, the constructor loads the stored parameter configuration from the hosting
 * ParentActivity, and sendAction builds the head from the version name, the saved uid and token
 * and that configuration's param version. The call runs on a new thread; a String reply is split
 * by JsonComomUtils.parseJson into a list for Inter_cardcareful, and errors arrive only as their
 * message.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action.cardcareful;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 老年卡/学生卡年审(cardReview)，type为OLD或STUDENT；应答data为年审费用和平台订单号
 */
public class CardCarefulAction {

    public Activity activity;
    public Inter_cardcareful inter;
    /**
     * Set in the constructor; sendAction reads its city QR param version for each request head.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean;

    /**
     * The activity must be a ParentActivity, as it is cast to one for the stored parameters and
     * the login data.
     */
    public CardCarefulAction(Activity activity, Inter_cardcareful inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    /**
     * type, name, ID card number and card number go into the body unchanged; nothing is checked
     * here before sending.
     */
    public void sendAction(String type, String name, String idCard, String cardNo) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        CardCarefulRequestBody cardCarefulRequestBody = new CardCarefulRequestBody();
        cardCarefulRequestBody.setType(type);
        cardCarefulRequestBody.setName(name);
        cardCarefulRequestBody.setIDCard(idCard);
        cardCarefulRequestBody.setCardNo(cardNo);
        // A fresh thread per call keeps the request off the caller's thread; no Disposable is
        // kept, so it can't be cancelled from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .cardCareful(head, cardCarefulRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // parseJson runs inside the posted Runnable, so the reply
                                        // is split on the UI thread before the listener gets the
                                        // list.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onCarefulSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The listener gets only the exception's message, which
                                        // can be null.
                                        inter.onCarefulFaild(e.getMessage());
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

    public interface Inter_cardcareful {
        public void onCarefulSucces(ArrayList<String> backerroinfos);

        public void onCarefulFaild(String info);
    }
}
