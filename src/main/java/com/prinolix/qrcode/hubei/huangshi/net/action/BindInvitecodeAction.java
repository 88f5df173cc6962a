/*
 * Sends a bind-code request built from a phone number, act type and code, and hands the parsed
 * reply to the caller's callback. The city param config saved at startup is parsed once in the
 * constructor and supplies the param version in the head. Each sendAction subscribes from a new
 * thread, and both callbacks are posted to the activity's main thread, so implementations may
 * touch views directly.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.BindCodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 绑定邀请码(bindingCode)
 */
public class BindInvitecodeAction {

    public Activity activity;
    public Inter_BindInvitecode inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public BindInvitecodeAction(Activity activity, Inter_BindInvitecode inter) {
        // The activity must be a ParentActivity, or this cast and those in sendAction throw. The
        // stored config JSON is parsed into the fresh bean once, so later requests carry the param
        // version as it stood when this instance was built.
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String phone, String actType, String code) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        // Uid and token are read at send time, so a login after construction is picked up.
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        BindCodeRequestBody bindCodeRequestBody = new BindCodeRequestBody();
        bindCodeRequestBody.setPhoneNum(phone);
        bindCodeRequestBody.setActType(actType);
        bindCodeRequestBody.setCode(code);
        // Head and body are built on the caller's thread; only the subscription runs on the new
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .bindCode(head, bindCodeRequestBody)
                        .subscribe(new Observer<String>() {
                            // No Disposable is kept, so this class offers no way to cancel a sent
                            // request.
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list is handed over whatever its response code, so
                                        // the callback must check element 0 itself.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onBindInvitecodeSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the message is passed on, and Throwable.getMessage
                                        // can return null.
                                        inter.onBindInvitecodeFaild(e.getMessage());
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

    public interface Inter_BindInvitecode {
        public void onBindInvitecodeSucces(ArrayList<String> backerroinfos);

        public void onBindInvitecodeFaild(String info);
    }
}
