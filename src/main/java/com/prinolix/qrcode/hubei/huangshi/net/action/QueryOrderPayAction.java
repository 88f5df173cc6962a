/*
 * Queries payment orders by sending select type, parameter type and parameter value, and passes
 * the parsed reply to the callback on the main thread. The head takes uid and token from login
 * preferences at send time and the param version from the startup config parsed once in the
 * constructor. Each call subscribes from a fresh thread.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 查询支付订单(queryOrder)：按selectPramType(uid/merchantOrderNo)为selectPram的订单
 */
public class QueryOrderPayAction {

    public Activity activity;
    public Inter_Queryorderpayinfo inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public QueryOrderPayAction(Activity activity, Inter_Queryorderpayinfo inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity; the saved config is parsed once here and reused
        // by every sendAction on this instance.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String selectType, String selectPramType, String selectPram) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        OrderQueryRequestBody orderQueryRequestBody = new OrderQueryRequestBody();
        // The three query fields go through unchanged; for example, selectPramType
        // "merchantOrderNo" makes selectPram an order number.
        orderQueryRequestBody.setSelectType(selectType);
        orderQueryRequestBody.setSelectPramType(selectPramType);
        orderQueryRequestBody.setSelectPram(selectPram);
        // Only the subscription happens on this new thread; the head and body were already built
        // on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .queryOder(head, orderQueryRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsed on the main thread and delivered for any response
                                        // code; the caller checks element 0.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onQueryorderpaySucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Receives only the throwable's message, which may be
                                        // null.
                                        inter.onQueryorderpayFaild(e.getMessage());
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

    public interface Inter_Queryorderpayinfo {
        public void onQueryorderpaySucces(ArrayList<String> backerroinfos);

        public void onQueryorderpayFaild(String info);
    }
}
