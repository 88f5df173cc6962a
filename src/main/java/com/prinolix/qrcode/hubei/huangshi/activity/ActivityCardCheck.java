/*
 * Runs a card review flow in one container through three steps: the review form, a payment step
 * and a success step. Each show method replaces the fragment and records the step in frg_mark as a
 * string resource. The fields holding money, order numbers, the card number and isPay are public,
 * so code holding this activity can read and set them. When the activity starts again while the
 * payment step is current and isPay is true, it queries the order by merchantOderNo. It moves to
 * success only when exactly one order comes back with status "success". A result intent whose
 * "pay_result" extra is "success" also jumps straight to the success step.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.fragment.cardcareful.FrgCardCareful;
import com.prinolix.qrcode.hubei.huangshi.fragment.cardcareful.FrgCardCarefulPay;
import com.prinolix.qrcode.hubei.huangshi.fragment.cardcareful.FrgCardCarefulSuccess;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryOrderPayAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;

import java.util.ArrayList;

public class ActivityCardCheck extends NormalTitleActivity implements QueryOrderPayAction.Inter_Queryorderpayinfo {
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public String rechargemoney = "";
    public String platOrderId = "";
    public String cardNo = "";
    private FrgCardCareful frgCardCareful;
    private FrgCardCarefulPay frgCardCarefulPay;
    private FrgCardCarefulSuccess frgCardCarefulSuccess;
    public String merchantOderNo = "";
    /**
     * Holds the string resource of the current step and is compared in onStart. It is only correct
     * when it is set through the show methods.
     */
    public String frg_mark = "";
    public boolean isPay = false;
    public boolean isOldCard;


    @Override
    protected void afterLayout() {
        super.afterLayout();
    }
    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        // A missing "isOldCard" key reads as false.
        isOldCard=getIntent().getExtras().getBoolean("isOldCard");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // The same flow serves two kinds of card, and only the title differs.
        if(isOldCard){
            setTitle(getString(R.string.aty_careful_oldcard_title));
        }else {
            setTitle(getString(R.string.aty_careful_student_title));
        }
        showCardcareful();

    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs when returning from another activity. The order query starts only if
        // both conditions hold, for example step = payment and isPay = true. Being on the form or
        // success step never queries.
        if (frg_mark.equals(getString(R.string.cardcareful_mark_cardcarefulpay)) && isPay){
            requestOrderRecharge();
        }
    }
    public void showCardcareful() {
        frg_mark = getString(R.string.cardcareful_mark_cardcareful);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        frgCardCareful = new FrgCardCareful();
        transaction.replace(R.id.fl_content, frgCardCareful);
        transaction.commitAllowingStateLoss();
    }

    public void showCardcarefulPay() {
        frg_mark = getString(R.string.cardcareful_mark_cardcarefulpay);
        setTitle(getString(R.string.payhtml_title));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        frgCardCarefulPay = new FrgCardCarefulPay();
        transaction.replace(R.id.fl_content, frgCardCarefulPay);
        transaction.commitAllowingStateLoss();
    }

    public void showSuccess() {
        frg_mark = getString(R.string.cardcareful_mark_cardcarefulsuccess);
        setTitle(getString(R.string.seniorcardrefund_refundsuccess_success));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        frgCardCarefulSuccess = new FrgCardCarefulSuccess();
        transaction.replace(R.id.fl_content, frgCardCarefulSuccess);
        transaction.commitAllowingStateLoss();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calling equalsIgnoreCase on the literal tolerates a missing extra without a null check,
        // and it also accepts "SUCCESS".
        if (data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result"))) showSuccess();
    }
    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }
    /***
     * 按商户订单号查询订单详情
     */
    private void requestOrderRecharge() {
        // The progress indicator guards against a second query while one is in flight.
        if (!progressIsShow()) {
            showProgress();
            QueryOrderPayAction queryOrderPayAction = new QueryOrderPayAction(this, this);
            queryOrderPayAction.sendAction("gateway", "merchantOrderNo", merchantOderNo);
        }
    }

    @Override
    public void onQueryorderpaySucces(ArrayList<String> getinfo) {
        // The order number is cleared on both callbacks, so it is not sent again by a later
        // onStart unless it is set anew.
        merchantOderNo = "";
        dissmissProgress();
        try {
            String resCode = getinfo.get(0);
            if (resCode.equals("01")) {
                GetOrderPayBean getOrderPayBean = new GetOrderPayBean();
                getOrderPayBean = (GetOrderPayBean) JsonComomUtils.parseAllInfo(getinfo.get(2), getOrderPayBean);
                // Size 0 shows a failure toast, and more than one order shows the generic error.
                // Exactly one order moves to success only when its status is "success". Any other
                // single status, such as one still pending, leaves the payment step on screen with
                // no message.
                if (getOrderPayBean.getOrderList().size() == 0) {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                } else if (getOrderPayBean.getOrderList().size() > 1) {
                    showExceptionAlertDialog();
                } else if (getOrderPayBean.getOrderList().get(0).getOrderStatus().equals("success")) {
                    showSuccess();
                }
            } else {
                checkAllUpadate(resCode, getinfo);
            }

        } catch (Exception e) {
            // This also covers a null order list or a null status.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryorderpayFaild(String resmsg) {
        merchantOderNo = "";
        dissmissProgress();
        // The server message is shown after the indicator is dismissed.
        showExceptionAlertDialog(resmsg);
    }
}
