/*
 * Requests the meiTuanHtml resource for a phone number and product type, then delivers the parsed
 * reply or the error message to a listener on the UI thread. At construction the stored parameter
 * info is parsed into a LoadQrcodeParamBean, and sendAction puts its param version into the
 * request head. The head also takes the activity's version name and the saved login uid and token.
 * The network call is subscribed on a new thread, and both outcomes are posted through
 * runOnUiThread.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action.meituan;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.MTHtmlRequestBody;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MeituanAction {

    public Activity activity;
    public Inter_Meituan inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public MeituanAction(Activity activity, Inter_Meituan inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // Casting to ParentActivity means only its subclasses can be passed; the parsed bean
        // replaces the placeholder created above.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    /**
     * phone and producttype go into the body unchanged; nothing here checks them for null or
     * format.
     */
    public void sendAction(String phone, String producttype) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Throws NullPointerException if the parsed bean has no city config.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        MTHtmlRequestBody mtHtmlRequestBody = new MTHtmlRequestBody();
        mtHtmlRequestBody.setPhoneNum(phone);
        mtHtmlRequestBody.setProductType(producttype);
        // The request is started on a fresh thread; because the callbacks may run there, each one
        // switches to the UI thread before calling the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .meiTuanHtml(head, mtHtmlRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reply string is parsed into a list inside the
                                        // UI-thread runnable and handed straight to the listener.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onMeituanSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the message is passed on, and it can be null.
                                        inter.onMeituanFaild(e.getMessage());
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

    /**
     * Caller's listener: the success method receives the parsed list and the failure method
     * receives the error message.
     */
    public interface Inter_Meituan {
        public void onMeituanSucces(ArrayList<String> backerroinfos);

        public void onMeituanFaild(String info);
    }
}
