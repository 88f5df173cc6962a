/*
 * Sends a queryNewCardProgress request to the QR code server and hands the result to a listener on
 * the UI thread. The constructor loads a LoadQrcodeParamBean from the activity's stored parameter
 * info, and sendAction uses its param version in the head. The head also carries the app version
 * and the saved uid and token. The request then subscribes on its own thread, and success and
 * failure are both reported back through runOnUiThread.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action.cardcareful;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewCardRequestBody;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QueryNewCardAction {

    public Activity activity;
    public Inter_querynewcard inter;
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public QueryNewCardAction(Activity activity, Inter_querynewcard inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity, because of this cast and the casts in sendAction.
        // parseAllInfo fills the fresh bean, and its return value is kept.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // A null city config from the parsed bean makes this line throw NullPointerException on
        // the caller's thread.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        // The body is sent with no fields set.
        QueryNewCardRequestBody queryNewCardRequestBody = new QueryNewCardRequestBody();
        // Callbacks may arrive off the main thread, so onNext and onError each post their work
        // with runOnUiThread before calling the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .queryNewCardProgress(head, queryNewCardRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The raw response string is parsed on the UI thread, and
                                        // the list is passed on unchanged.
                                        ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                                        inter.onQueryNewCardSucces(backInfos);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The listener gets only the throwable's message, which
                                        // may be null.
                                        inter.onQueryNewCardFaild(e.getMessage());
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
     * Listener for the progress query: one method receives the parsed list and the other receives
     * the error message.
     */
    public interface Inter_querynewcard {
        public void onQueryNewCardSucces(ArrayList<String> backerroinfos);

        public void onQueryNewCardFaild(String info);
    }
}
