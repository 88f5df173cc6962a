/*
 * Hosts the recharge flow's fragments in fl_content and keeps the cardholder details and the
 * current order number as public fields for those fragments to read and write. After payment,
 * control comes back through onStart, onActivityResult or a message to aliHandler. All three call
 * requestOrderRecharge, which runs the order query at most once per pending order. The query
 * callback then shows the success page, a failure toast or the exception dialog.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.fragment.cardcareful.FrgCardCarefulSuccess;
import com.prinolix.qrcode.hubei.huangshi.fragment.cloudrechargecard.FrgCloudRechargeCardCheckTopay;
import com.prinolix.qrcode.hubei.huangshi.fragment.cloudrechargecard.FrgCloudRechargeCardTopay;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryOrderPayAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;

import java.util.ArrayList;

/**
 * 公交卡云充值：校验持卡人信息 -> 选择金额和支付方式并支付 -> 回到本页按商户订单号查询订单 -> 充值成功
 */
public class ActivityCloudRechargeCard extends NormalTitleActivity implements QueryOrderPayAction.Inter_Queryorderpayinfo {
    /**
     * Replaced in beforeLayout with the parameters parsed from saved preferences.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * Holds the cloudrecharge_havepay_yes string while a placed order is waiting to be checked;
     * requestOrderRecharge clears it when it sends the query.
     */
    public String havepay = "";
    /**
     * Sent as the merchantOrderNo value of the order query.
     */
    public String merchantOderNo = "";
    public String name = "";
    public String idCard = "";
    public String busCard = "";

    //支付宝、银商支付结果回调：以服务器订单状态为准
    public Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestOrderRecharge();
        }
    };

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.home_function1));
        showFrg(new FrgCloudRechargeCardCheckTopay());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking on every start covers returning from an external payment screen; with no
        // pending order it does nothing.
        requestOrderRecharge();
    }

    //银联支付结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are not examined; the server's order status decides the
        // outcome.
        requestOrderRecharge();
    }

    private void showFrg(android.support.v4.app.Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the fragment switch happen even after state has been saved,
        // for example when a result arrives while the page is in the background, at the cost of
        // that change possibly being lost.
        transaction.commitAllowingStateLoss();
    }

    public void saveMessage(String name, String idCard, String busCard) {
        this.name = name;
        this.idCard = idCard;
        this.busCard = busCard;
    }

    public void showTopay() {
        showFrg(new FrgCloudRechargeCardTopay());
    }

    public void showSuccess() {
        setTitle(getString(R.string.seniorcardrefund_refundsuccess_success));
        showFrg(new FrgCardCarefulSuccess());
    }

    public void showCloudRechargeCardProgress() {
        showProgress();
    }

    public void dissmissCloudRechargeCardProgress() {
        dissmissProgress();
    }

    /***
     * 已下单则按商户订单号查询订单（每次下单只查一次）
     */
    private void requestOrderRecharge() {
        // Both conditions must hold. When onActivityResult and onStart fire one after the other,
        // the first call clears the marker and shows progress, so the second sends nothing.
        if (getString(R.string.cloudrecharge_havepay_yes).equals(havepay) && !progressIsShow()) {
            havepay = "";
            showProgress();
            new QueryOrderPayAction(this, this).sendAction("gateway", "merchantOrderNo", merchantOderNo);
        }
    }

    @Override
    public void onQueryorderpaySucces(ArrayList<String> getinfo) {
        dissmissProgress();
        try {
            String resCode = getinfo.get(0);
            // "01" means the query itself succeeded. More than one order gives the exception
            // dialog, exactly one order with status "success" gives the success page, and an empty
            // list or any other status gives the failure toast.
            if (resCode.equals("01")) {
                GetOrderPayBean getOrderPayBean = (GetOrderPayBean) JsonComomUtils.parseAllInfo(getinfo.get(2), new GetOrderPayBean());
                if (getOrderPayBean.getOrderList().size() > 1) {
                    showExceptionAlertDialog();
                } else if (getOrderPayBean.getOrderList().size() == 1 && getOrderPayBean.getOrderList().get(0).getOrderStatus().equals("success")) {
                    showSuccess();
                } else {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                }
            } else {
                // Other response codes go to checkAllUpadate with the full response list.
                checkAllUpadate(resCode, getinfo);
            }
        } catch (Exception e) {
            // Missing list entries or unparseable data end here too, not as a crash.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryorderpayFaild(String resmsg) {
        dissmissProgress();
        showExceptionAlertDialog(resmsg);
    }
}
