/*
 * Places a unified order and passes the parsed reply to the callback on the main thread. The short
 * overload delegates to the long one with empty strings for the last two arguments, and only the
 * long one builds and sends the request. Head values come from login preferences at send time and
 * from the city param config parsed once in the constructor.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 统一下单(appUnifiedOrder)：payPurpose 00乘车码充值 02公交卡充值 04年审 20服务费；应答data为调起支付的参数
 */
public class PayUnifyAction {

    public Activity activity;
    public Inter_PayUnify inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public PayUnifyAction(Activity activity, Inter_PayUnify inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity; the config saved at startup is parsed once, so
        // the param version in later orders reflects this moment.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(int rechargeAmount, String payPurpose, String cardNo, String payWay, String phone,
                           String cardArea, String readWay, String balance) {
        // Non-annual-review payments use this path, which sets the body's plateOrderId to "".
        sendAction(rechargeAmount, payPurpose, cardNo, payWay, phone, cardArea, readWay, balance, "", "");
    }

    /**
     * 年审缴费：type为OLD或STUDENT，plateOrderId为年审时平台生成的订单号（卡类型随该订单已在服务端，请求体无type字段）
     */
    public void sendAction(int rechargeAmount, String payPurpose, String cardNo, String payWay, String phone,
                           String cardArea, String readWay, String balance, String type, String plateOrderId) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        UnifiedOrderRequestBody unifiedOrderRequestBody = new UnifiedOrderRequestBody();
        // All order fields are copied from the arguments as given; nothing here checks or converts
        // them, rechargeAmount included.
        unifiedOrderRequestBody.setRechargeAmount(rechargeAmount);
        unifiedOrderRequestBody.setPayPurpose(payPurpose);
        unifiedOrderRequestBody.setCardNo(cardNo);
        unifiedOrderRequestBody.setPayWay(payWay);
        unifiedOrderRequestBody.setPhoneNum(phone);
        unifiedOrderRequestBody.setCardArea(cardArea);
        unifiedOrderRequestBody.setReadWay(readWay);
        unifiedOrderRequestBody.setBalance(balance);
        // Set to the caller's value for annual review, or to "" when reached through the short
        // overload.
        unifiedOrderRequestBody.setPlateOrderId(plateOrderId);
        // The subscription runs on a new thread so sendAction returns at once to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .unifiedOrder(head, unifiedOrderRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reply is parsed on the main thread and delivered
                                        // whatever its response code; the caller reads element 0
                                        // to tell success from a server-side refusal.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onPayUnifySucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the error message reaches the callback, and it can
                                        // be null.
                                        inter.onPayUnifyFaild(e.getMessage());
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

    public interface Inter_PayUnify {
        public void onPayUnifySucces(ArrayList<String> backerroinfos);

        public void onPayUnifyFaild(String info);
    }
}
