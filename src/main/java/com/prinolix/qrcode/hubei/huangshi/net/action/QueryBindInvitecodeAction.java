/*
 * Queries which invite code, if any, is bound for a phone number and act type, and returns the
 * parsed reply through the callback on the main thread. The head combines uid and token read at
 * send time with the param version from the startup config parsed in the constructor. The request
 * is subscribed from a new thread so the caller is not blocked.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.QueryBindingCodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 查询已绑定的邀请码(queryBindingCode)：应答码01已绑定 03未绑定
 */
public class QueryBindInvitecodeAction {

    public Activity activity;
    public Inter_QueryBindInvitevode inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public QueryBindInvitecodeAction(Activity activity, Inter_QueryBindInvitevode inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // Casts to ParentActivity, so any other activity type throws here; the stored config JSON
        // is parsed once per instance.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String phone, String actType) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Param version comes from the config parsed at construction, not re-read per send.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        QueryBindingCodeRequestBody queryBindingCodeRequestBody = new QueryBindingCodeRequestBody();
        queryBindingCodeRequestBody.setPhoneNum(phone);
        queryBindingCodeRequestBody.setActType(actType);
        // Each call starts its own thread; repeated calls send independent requests with no
        // de-duplication.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .queryBindingCode(head, queryBindingCodeRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both "01" (bound) and "03" (not bound) arrive here as
                                        // success, so the callback tells them apart by element 0.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onQueryBindInvitevodeSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only errors signalled by the request observable reach
                                        // this path, passed on as a possibly null message.
                                        inter.onQueryBindInvitevodeFaild(e.getMessage());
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

    public interface Inter_QueryBindInvitevode {
        public void onQueryBindInvitevodeSucces(ArrayList<String> backerroinfos);

        public void onQueryBindInvitevodeFaild(String info);
    }
}
