/*
 * Fetches a content list for one page and space from the app server and hands the reply to a
 * listener on the UI thread. The constructor loads the stored parameter configuration through the
 * hosting ParentActivity, and that configuration's param version goes into every request head.
 * sendAction builds the head from the activity's version name and the saved login uid and token,
 * fills the body, and subscribes to queryNewsList from a new background thread. Both the reply and
 * any error are posted back with runOnUiThread to the Inter_ShowNewsContentList callback.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 查询新闻/轮播内容列表(showNewsContentList)：pageChoose页面，spaceId栏位(首页 1轮播 2新闻)
 */
public class ShowNewsContentListAction {

    public Activity activity;
    public Inter_ShowNewsContentList inter;
    /**
     * Filled once in the constructor; sendAction reads its city QR param config on every call, so
     * that config has to be present in the stored parameters.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean;

    /**
     * The activity is cast to ParentActivity here and in sendAction, so any other Activity fails
     * with ClassCastException.
     */
    public ShowNewsContentListAction(Activity activity, Inter_ShowNewsContentList inter) {
        loadQrcodeParamBean = new LoadQrcodeParamBean();
        this.inter = inter;
        this.activity = activity;
        // parseAllInfo fills the bean created just above from the saved parameter string, and the
        // object it returns replaces the field.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    /**
     * Returns at once; the result reaches inter later, on the UI thread.
     */
    public void sendAction(String pageChoose, String phone, String spaceId) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        QueryNewsListRequestBody queryNewsListRequestBody = new QueryNewsListRequestBody();
        queryNewsListRequestBody.setPageChoose(pageChoose);
        queryNewsListRequestBody.setPhoneNum(phone);
        queryNewsListRequestBody.setSpaceId(spaceId);
        // Subscribing from a new thread keeps the network call off the caller's thread; the
        // Disposable is ignored, so the request runs to its end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/")
                        .queryNewsList(head, queryNewsListRequestBody)
                        .subscribe(new Observer<QueryNewsListAckBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final QueryNewsListAckBody getinfo) {
                                // The Observer may be called on a background thread, so the reply
                                // is posted to the activity's UI thread before the listener sees
                                // it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inter.onShowNewsContentListSucces(getinfo);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the message is passed on, and it is null for
                                        // exceptions created without one.
                                        inter.onShowNewsContentListFaild(e.getMessage());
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

    public interface Inter_ShowNewsContentList {
        public void onShowNewsContentListSucces(QueryNewsListAckBody getinfo);

        public void onShowNewsContentListFaild(String info);
    }
}
