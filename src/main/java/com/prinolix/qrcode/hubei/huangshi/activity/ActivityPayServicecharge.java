/*
 * Lets a logged-in user pay an outstanding service charge for a QR card. Before the layout is
 * built it parses the stored city parameters and keeps only the "prepay" pay ways as grid options.
 * Each onStart and each return from another activity re-queries the QR status, and the fee it
 * returns is shown divided by 100. Submitting sends a unified-pay order built from that fee and
 * the selected pay-way code, and a "01" reply hands the returned payload to the union, Alipay or
 * WeChat launcher that matches the code.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.PayUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.huangshi.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.PayServicechargePaytypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ActivityPayServicecharge extends NormalTitleActivity implements PayUnifyAction.Inter_PayUnify, QueryQrUserInfoAction.Inter_queryqruserinfo {

    private GridView gv_paytype;
    private Button btn_submit;
    private TextView tv_money,tv_month;
    /**
     * Replaced in beforeLayout by the parsed stored parameters; initPrePaytype and
     * requestQrUserInfo read its city config, so both depend on beforeLayout having run first.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean=new LoadQrcodeParamBean();
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans=new ArrayList<>();
    private PayServicechargePaytypeAdapter payServicechargePaytypeAdapter;
    /**
     * Overwritten by each "55" status reply; its fee and card number are what requestForPayUnity
     * sends in the order.
     */
    private QrcodeStatusBean qrcodeStatusBean=new QrcodeStatusBean();

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_payservicecharge);
    }
    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Must come before initPrePaytype, which reads the pay ways from the bean parsed here.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        // Filled before layout so that initGridViewPaytype can wrap this same list instance in its
        // adapter.
        initPrePaytype();
    }
    @Override
    protected void afterLayout() {
        super.afterLayout();
    }
    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        gv_paytype=(GridView)findViewById(R.id.gv_paytype);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        tv_month=(TextView)findViewById(R.id.tv_month);
        tv_money=(TextView)findViewById(R.id.tv_money);
    }
    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.payservicecharge_title));
        initGridViewPaytype();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForPayUnity();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on the first start and on every return to the foreground, so the fee is
        // refreshed after leaving for an external payment app.
        requestQrUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-queries whatever the request or result code is, so the shown fee reflects any payment
        // made in the launched activity.
        requestQrUserInfo();
    }
    private void requestQrUserInfo(){
        showProgress();
        new QueryQrUserInfoAction(this,this).sendAction(
                sharePreferenceLogin.getLoginPhone(),
                loadQrcodeParamBean.getCityQrParamConfig().getQrPayType()
        );
    }
    private void initPrePaytype(){
        // Clearing first stops a repeated call from adding duplicate options.
        paytypePrepayBeans.clear();
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWay = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for(int i=0;i<payWay.size();i++){
            // Only entries whose type is exactly "prepay" become options, and they keep their
            // config order.
            if(payWay.get(i).getPayWayType().equals("prepay")){
                PaytypePrepayBean paytypePrepayBean=new PaytypePrepayBean();
                paytypePrepayBean.setPayWayCode(payWay.get(i).getPayWayCode());
                paytypePrepayBean.setPayWayName(payWay.get(i).getPayWayName());
                paytypePrepayBeans.add(paytypePrepayBean);
            }
        }
    }
    private void initGridViewPaytype(){
        payServicechargePaytypeAdapter = new PayServicechargePaytypeAdapter(this, paytypePrepayBeans);
        gv_paytype.setAdapter(payServicechargePaytypeAdapter);
        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter stores the selected position; getPaytypeCode reads the code at that
                // position both at submit time and when the reply arrives.
                payServicechargePaytypeAdapter.setPaytypePosition(position);
                payServicechargePaytypeAdapter.notifyDataSetChanged();
            }
        });
    }
    private void requestForPayUnity(){
        //欠费金额尚未查到(查询未返回或失败)时无从下单
        if(TextUtils.isEmpty(qrcodeStatusBean.getFee())){
            showExceptionAlertDialog();
            return;
        }
        showProgress();
        // The fee string is sent as an int in the same units it was received in: "1250" is sent as
        // 1250 and shown as 12.50.
        new PayUnifyAction(this, this).sendAction(
                Integer.parseInt(qrcodeStatusBean.getFee()),
                "20",
                qrcodeStatusBean.getQrCardNo(),
                payServicechargePaytypeAdapter.getPaytypeCode(),
                sharePreferenceLogin.getLoginPhone(),
                "",
                "",
                ""
        );
    }
    /**
     * 处理统一支付后台的回调
     */
    private void solveGWPayCallback(ArrayList<String> getinfo){
        try{
            String resCode=getinfo.get(0);
            // Reply index 0 is the result code, index 1 a message for "31", and index 2 the
            // payment payload; an exception such as from a shorter list falls to the generic
            // dialog.
            if(resCode.equals("01")){
                startToPay(getinfo);
            }else if(resCode.equals("31")){
                showExceptionAlertDialog(getinfo.get(1));
            }else {
                checkAllUpadate(resCode, getinfo);
            }

        }catch(Exception e){
            showExceptionAlertDialog();
        }
    }

    /**
     * Given to the Alipay launcher; any message it receives triggers a status re-query, whatever
     * the message content.
     */
    private Handler aliHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestQrUserInfo();
        }
    };
    private void startToPay(ArrayList<String> getinfo ){
        // Codes map as "21" union, "22" Alipay and "20" WeChat; each branch parses the index-2
        // JSON into the matching bean, and any other code shows the function-not-open message.
        String myPaycode= payServicechargePaytypeAdapter.getPaytypeCode();
        if(myPaycode.equals("21")){
            UnionBean unionBean=new UnionBean();
            PayUtils.unionPay(ActivityPayServicecharge.this,((UnionBean) JsonComomUtils.parseAllInfo(getinfo.get(2), unionBean)).getPayParam().getTn());
        }else if(myPaycode.equals("22")){
            AlipayBean alipayBean=new AlipayBean();
            PayUtils.aliPay(ActivityPayServicecharge.this,((AlipayBean) JsonComomUtils.parseAllInfo(getinfo.get(2), alipayBean)).getPayParam().getOrderStr(),aliHandler);
        }else if(myPaycode.equals("20")){
            WeichatBean weichatBean=new WeichatBean();
            PayUtils.weichatPay(ActivityPayServicecharge.this,(WeichatBean) JsonComomUtils.parseAllInfo(getinfo.get(2), weichatBean));
        }else{
            showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    @Override
    public void onQueryqruserinfoSucces(ArrayList<String> getinfo) {
        dissmissProgress();
        try{
            String resCode=getinfo.get(0);
            if(resCode.equals("55")){
                qrcodeStatusBean=(QrcodeStatusBean) JsonComomUtils.parseAllInfo(getinfo.get(2),qrcodeStatusBean);
                // Worked: fee "1250" becomes 12.5 and then "12.5", which the next line formats as
                // "12.50" followed by the yuan suffix. Dividing by 100 always terminates, so no
                // rounding mode is needed.
                String fee = new BigDecimal(qrcodeStatusBean.getFee()).divide(new BigDecimal(100)).toString();
                tv_money.setText(String.format("%.2f",Double.parseDouble(fee))+getString(R.string.app_yuan));
                tv_month.setText(qrcodeStatusBean.getTips());
            } else if(resCode.equals("01")){
                // A "01" reply to the status query closes this screen instead of showing a fee.
                finish();
            } else {
                checkAllUpadate(resCode, getinfo);
            }
        }catch(Exception e){
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryqruserinfoFaild(String resmsg) {
        // Both failure callbacks clear the progress dialog before showing the message, matching
        // the success paths.
        dissmissProgress();
        showExceptionAlertDialog(resmsg);
    }

    @Override
    public void onPayUnifySucces(ArrayList<String> getinfo) {
        dissmissProgress();
        solveGWPayCallback(getinfo);
    }

    @Override
    public void onPayUnifyFaild(String resmsg) {
        dissmissProgress();
        showExceptionAlertDialog(resmsg);
    }
}
