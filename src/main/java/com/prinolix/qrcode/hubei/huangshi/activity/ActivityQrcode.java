/*
 * Ride-code screen. refresh queries the user's account, and onQueryqruserinfoSucces then pulls a
 * code on "01", opens an account on "02" or sends other replies to showException. After an account
 * is opened, refresh runs again, so a first-time user goes 02, open, 01, pull. Every request goes
 * through send, which shows progress and hands the parsed [code, message, data] list to a handler
 * on the main thread. The result is shown as a fragment in fl_qrcode_content: the code page or the
 * exception page.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.databinding.ActivtiyQrcodeBinding;
import com.prinolix.qrcode.hubei.huangshi.fragment.qrcode.FrgQrcodeExceptionPrepay;
import com.prinolix.qrcode.hubei.huangshi.fragment.qrcode.FrgQrcodeShowPrepay;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindActivity;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.ack.PullQrcodeAckBody;
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 乘车码：查询账户(cardInfoCheck)，未开通先开通(openQrCard)，再拉取二维码(pullQrCode)显示；其他应答显示异常页
 */
public class ActivityQrcode extends BaseBindActivity<ActivtiyQrcodeBinding> implements QueryQrUserInfoAction.Inter_queryqruserinfo {
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * Replaced by the parsed account on a "01" query; pullQrcode reads the platform user id and
     * card number from it.
     */
    private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();

    @Override
    protected void beforeLayout() {
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected ActivtiyQrcodeBinding initBinding() {
        return ActivtiyQrcodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding.ivQecodeReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<String> getinfo = getIntent().getStringArrayListExtra("getinfo");
        // A caller that already queried the account passes its response list, which is handled
        // exactly like a fresh reply.
        if (getinfo != null) {// 调用方已查询过乘车码账户
            onQueryqruserinfoSucces(getinfo);
        } else {
            refresh();
        }
    }

    /** 重新查询账户并拉取二维码 */
    public void refresh() {
        showProgress();
        new QueryQrUserInfoAction(this, this).sendAction(sharePreferenceLogin.getLoginPhone(),
                loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
    }

    @Override
    public void onQueryqruserinfoSucces(ArrayList<String> getinfo) {
        dissmissProgress();
        String resCode = getinfo.get(0);
        if (resCode.equals("01")) {
            qrcodeStatusBean = (QrcodeStatusBean) JsonComomUtils.parseAllInfo(getinfo.get(2), qrcodeStatusBean);
            pullQrcode();
        } else if (resCode.equals("02")) {// 未开通乘车码
            applyQrCard();
        } else {
            showException(getinfo);
        }
    }

    @Override
    public void onQueryqruserinfoFaild(String resmsg) {
        dissmissProgress();
        // A failed request is turned into the same three-item shape with an empty code, so it
        // reaches the exception page with the message in slot 1.
        showException(new ArrayList<>(Arrays.asList("", resmsg, "")));
    }

    private void applyQrCard() {
        ApplyQrcodeRequestBody body = new ApplyQrcodeRequestBody();
        body.setPhoneNum(sharePreferenceLogin.getLoginPhone());
        body.setQrPayType(loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
        send(QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").applyQrCard(head(), body), new Consumer<ArrayList<String>>() {
            @Override
            public void accept(ArrayList<String> getinfo) {
                if (getinfo.get(0).equals("01")) {
                    // After opening the account, the account is queried again instead of pulling
                    // directly, so that qrcodeStatusBean is filled from a query reply before
                    // pullQrcode reads it.
                    refresh();
                } else {
                    showException(getinfo);
                }
            }
        });
    }

    private void pullQrcode() {
        PullQrcodeRequestBody body = new PullQrcodeRequestBody();
        body.setPlatformUserId(qrcodeStatusBean.getPlatformUserId());
        body.setQrCardNo(qrcodeStatusBean.getQrCardNo());
        body.setPhoneNum(sharePreferenceLogin.getLoginPhone());
        send(QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").pullQrcode(head(), body), new Consumer<ArrayList<String>>() {
            @Override
            public void accept(ArrayList<String> getinfo) {
                if (getinfo.get(0).equals("01")) {
                    // The QR data from the reply is passed together with the account bean to the
                    // display fragment.
                    PullQrcodeAckBody ack = (PullQrcodeAckBody) JsonComomUtils.parseAllInfo(getinfo.get(2), new PullQrcodeAckBody());
                    showFragment(FrgQrcodeShowPrepay.newInstance(ack.getQrData(), qrcodeStatusBean));
                } else {
                    showException(getinfo);
                }
            }
        });
    }

    private Head head() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(sharePreferenceLogin.getUid());
        head.setToken(sharePreferenceLogin.getToken());
        // Every request here carries the uid, token and the parameter version from the cached
        // parameters.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        return head;
    }

    /** 后台发请求，应答[respCode, respMsg, data]在主线程交给answer；请求失败显示异常页 */
    private void send(Observable<String> request, final Consumer<ArrayList<String>> answer) {
        showProgress();
        // Progress is dismissed on success here and on error inside onQueryqruserinfoFaild, so
        // each request started by send closes the dialog either way.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {
                dissmissProgress();
                answer.accept(JsonComomUtils.parseJson(json));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                onQueryqruserinfoFaild(e.getMessage());
            }
        });
    }

    /** 登录失效/参数或版本需更新交给checkAllUpadate，其他应答显示异常页(欠服务费可去缴费) */
    private void showException(ArrayList<String> getinfo) {
        String resCode = getinfo.get(0);
        // Re-login, parameter-update and app-update codes go to the base class handler instead of
        // the exception page.
        if (resCode.equals(RESP_RELOGIN) || resCode.equals(RESP_PARAM_UPDATE) || resCode.equals(RESP_APP_UPDATE)) {
            checkAllUpadate(resCode, getinfo);
        } else {
            showFragment(FrgQrcodeExceptionPrepay.newInstance(resCode, getinfo.get(1), getinfo.get(2)));
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qrcode_content, fragment).commitAllowingStateLoss();
    }

    /** 分转为元，两位小数 */
    public static String yuan(String fen) {
        // Converts fen to yuan with two decimals: "1250" becomes 12.5 and then "12.50", and null
        // becomes "". A non-numeric string throws NumberFormatException, and the decimal separator
        // follows the default locale.
        return fen == null ? "" : String.format("%.2f", Long.parseLong(fen) / 100.0);
    }
}
