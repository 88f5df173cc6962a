/*
 * Shows the review fee and lets the user choose one of the city's "prepay" pay ways, then pays for
 * the card review. onViewCreated reads the activity's shared config, amount, card number and order
 * id, all set by FrgCardCareful. The submit click sends PayUnifyAction. On result "01", startToPay
 * parses the third response entry into the bean for the selected pay code and starts that payment
 * through PayUtils. The Alipay result comes back through aliHandler.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.cardcareful;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.huangshi.bigtools.PayUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hubei.huangshi.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.PaypursePaytypeLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FrgCardCarefulPay extends Fragment implements PayUnifyAction.Inter_PayUnify{
    private ListView lv_paytype;
    private PaypursePaytypeLvAdapter paypursePaytypeLvAdapter;
    /**
     * initPrePaytype fills this list, and the adapter is given the same list, so it must be filled
     * before initListViewPaytype builds the adapter.
     */
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans=new ArrayList<>();
    private LoadQrcodeParamBean loadQrcodeParamBean =new LoadQrcodeParamBean();

    private Button btn_submit;
    private ActivityCardCheck activity;
    private View content;
    private TextView tv_amount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_cardcareful_pay,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content=view;
        activity=(ActivityCardCheck)getActivity();
        loadQrcodeParamBean =activity.loadQrcodeParamBean;
        // Must run after loadQrcodeParamBean is taken from the activity and before initView, so
        // the adapter starts with the prepay entries already in the list.
        initPrePaytype();
        bindView();
        initView();
    }

    private void bindView(){
        btn_submit=content.findViewById(R.id.btn_submit_pay);
    }

    private void initView(){
        tv_amount=content.findViewById(R.id.tv_amount);
        lv_paytype=content.findViewById(R.id.lv_paytype);
        // rechargemoney holds the amount in hundredths and is shown divided by 100: "1500" shows
        // 15 and "1550" shows 15.5. Dividing by 100 always gives an exact result, so calling
        // divide without a scale does not throw.
        tv_amount.setText(new BigDecimal(activity.rechargemoney).divide(new BigDecimal(100)).toString());
        initListViewPaytype();
        initSubmit();
    }

    private void initListViewPaytype(){
        paypursePaytypeLvAdapter=new PaypursePaytypeLvAdapter(activity,paytypePrepayBeans);
        lv_paytype.setAdapter(paypursePaytypeLvAdapter);
        lv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter keeps the chosen row; requestForPayUnity and startToPay later read
                // the selected code through getPaytypeCode, and notifyDataSetChanged redraws the
                // rows to show the new choice.
                paypursePaytypeLvAdapter.setPaytypePosition(i);
                paypursePaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPrePaytype(){
        paytypePrepayBeans.clear();
        // Keeps only pay ways whose type equals "prepay", copying their code and name; clear()
        // first stops entries from doubling if this runs again.
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWayBeans=loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for(int i=0;i<payWayBeans.size();i++){
            if(payWayBeans.get(i).getPayWayType().equals("prepay")){
                PaytypePrepayBean paytypePrepayBean=new PaytypePrepayBean();
                paytypePrepayBean.setPayWayCode(payWayBeans.get(i).getPayWayCode());
                paytypePrepayBean.setPayWayName(payWayBeans.get(i).getPayWayName());
                paytypePrepayBeans.add(paytypePrepayBean);
            }
        }
    }

    private void requestForPayUnity(){
        String money=activity.rechargemoney;
        String cardNo=activity.cardNo;
        // With an empty amount or card number the click does nothing, and no progress is shown.
        if(!TextUtils.isEmpty(money)&&!TextUtils.isEmpty(cardNo)){
            activity.showProgress();
            PayUnifyAction payUnifyAction = new PayUnifyAction(activity, FrgCardCarefulPay.this);
            // The amount is sent in the same unscaled units stored by FrgCardCareful, not as the
            // divided figure shown on screen.
            Integer amount=Integer.parseInt(money);
            // The two calls differ only in "OLD" versus "STUDENT"; the fixed "04", the three empty
            // strings and the platform order id from the review step are the same in both.
            if(activity.isOldCard){
                //老卡
                payUnifyAction.sendAction(
                        amount,
                        "04",
                        cardNo,
                        paypursePaytypeLvAdapter.getPaytypeCode(),
                        activity.sharePreferenceLogin.getLoginPhone(),
                        "",
                        "",
                        "",
                        "OLD",
                        activity.platOrderId);
            }else{
                //学生卡
                payUnifyAction.sendAction(
                        amount,
                        "04",
                        cardNo,
                        paypursePaytypeLvAdapter.getPaytypeCode(),
                        activity.sharePreferenceLogin.getLoginPhone(),
                        "",
                        "",
                        "",
                        "STUDENT",
                        activity.platOrderId);
            }
        }

    }

    private void initSubmit(){
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestForPayUnity();
            }
        });
    }


    private void requestCheck(){
        activity.showSuccess();
    }


    @Override
    public void onPayUnifySucces(ArrayList<String> getinfo) {
        // The progress is closed before the response is read, whatever the result code.
        activity.dissmissProgress();
        solveGWPayCallback(getinfo);

    }

    private void solveGWPayCallback(ArrayList<String> getinfo){
        try {
            String resultCode=getinfo.get(0);
            // On "01" isPay is set before payment starts; "31" shows the second response entry as
            // the message; any other code goes to checkAllUpadate with the full response.
            if(resultCode.equals("01")){
                activity.isPay=true;
                startToPay(getinfo);
            }else if(resultCode.equals("31")){
                activity.showExceptionAlertDialog(getinfo.get(1));
            }else{
                activity.checkAllUpadate(resultCode,getinfo);
            }
        }catch (Exception e){
            // Exceptions thrown inside startToPay, including JSON parse failures, also end here.
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onPayUnifyFaild(String resmsg) {
        activity.dissmissProgress();
        activity.showExceptionAlertDialog(resmsg);
    }

    private void startToPay(ArrayList<String> getinfo){
        // The selected pay code decides which bean the third response entry is parsed into. Each
        // branch stores merchantOderNo on the activity before calling PayUtils, and any unmatched
        // code shows the not-open message.
        if(paypursePaytypeLvAdapter.getPaytypeCode().equals("21")){
            //银联
            UnionBean unionBean=new UnionBean();
            unionBean=(UnionBean) JsonComomUtils.parseAllInfo(getinfo.get(2),unionBean);
            activity.merchantOderNo =unionBean.getMerchantOderNo();
            PayUtils.unionPay(activity,unionBean.getPayParam().getTn());
        }else if(paypursePaytypeLvAdapter.getPaytypeCode().equals("22")){
            //支付宝
            AlipayBean alipayBean=new AlipayBean();
            alipayBean=(AlipayBean) JsonComomUtils.parseAllInfo(getinfo.get(2),alipayBean);
            activity.merchantOderNo =alipayBean.getMerchantOderNo();
            PayUtils.aliPay(activity, alipayBean.getPayParam().getOrderStr(),aliHandler);
        }else if(paypursePaytypeLvAdapter.getPaytypeCode().equals("20")){
            //微信
            WeichatBean weichatBean=new WeichatBean();
            weichatBean=(WeichatBean)JsonComomUtils.parseAllInfo(getinfo.get(2),weichatBean);
            activity.merchantOderNo =weichatBean.getMerchantOderNo();
            PayUtils.weichatPay(activity,weichatBean);
        }else{
            //暂未开通
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    /**
     * Passed to PayUtils.aliPay. handleMessage casts msg.obj to a Map and calls showSuccess only
     * when its "resultStatus" entry equals "9000"; any other status leaves the screen unchanged.
     */
    private Handler aliHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if ("9000".equals(((java.util.Map) msg.obj).get("resultStatus"))) activity.showSuccess();
        }
    };

}
