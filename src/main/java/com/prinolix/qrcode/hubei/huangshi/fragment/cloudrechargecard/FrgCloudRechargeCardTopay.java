/*
 * Runs the top-up screen: the user picks an amount from a grid and a pay type from the config
 * entries typed "prepay", then enters the card number twice. Three shared fields carry the choices
 * to a PayUnifyAction request: rechargemoney is set by the amount grid, the pay-type code lives in
 * the adapter's selection, and cardno is set on submit. When the result code is "01", startToPay
 * chooses a payment SDK by the pay-type code and parses the third element of the result list as
 * JSON for that SDK. It also stores the order number on the activity, which handles the final
 * payment result.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.cloudrechargecard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.google.gson.Gson;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.huangshi.bigtools.PayUtils;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.UnionAlipayBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.UnionWechattBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hubei.huangshi.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.MoneyGridRechargeCardAdapter;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.RechargeCardPaytypeLvAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrgCloudRechargeCardTopay extends Fragment implements PayUnifyAction.Inter_PayUnify {
    private ActivityCloudRechargeCard activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    /**
     * Filled once by initPaytype before the adapter is built; it holds only pay ways whose type is
     * "prepay".
     */
    private ArrayList<PaytypeRechargeCardBean> paytypeRechargeCardBeans = new ArrayList<>();

    //view

    private View content;
    private MoneyGridRechargeCardAdapter moneyGridAdapter;
    //gridview
    private GridView gv_money;
    private GridView gv_paytype;
    //adapter
    private RechargeCardPaytypeLvAdapter rechargeCardPaytypeLvAdapter;
    private Button btn_submit;
    private EditText etCardNum;
    private EditText etCardNumCheck;
    private Context context;
    //string
    private String rechargemoney;
    /**
     * Both numbers hold the entered text, shortened by three leading characters when longer than
     * 16.
     */
    private String cardno;
    private String cardNoCheck;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecard_topay, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.content = view;
        context = getContext();
        activity = (ActivityCloudRechargeCard) getActivity();
        loadQrcodeParamBean = activity.loadQrcodeParamBean;
        bindView();
        initView();

    }

    private void bindView() {
        gv_money = (GridView) content.findViewById(R.id.gvmoney);
        btn_submit = (Button) content.findViewById(R.id.btn_submit);
        gv_paytype = (GridView) content.findViewById(R.id.gv_paytype);
        etCardNum = (EditText) content.findViewById(R.id.et_bus_card);
        etCardNumCheck = (EditText) content.findViewById(R.id.et_bus_card1);
    }

    private void initView() {
        // initListViewPaytype builds the pay-type list before its adapter is created, and
        // initSubmit comes last, after the grids are ready.
        initGridMoney();
        initListViewPaytype();
        initSubmit();
    }

    private void initSubmit() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardno = etCardNum.getText().toString();
                cardNoCheck = etCardNumCheck.getText().toString();
                if (TextUtils.isEmpty(cardno) || TextUtils.isEmpty(cardNoCheck)) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseinput));
                } else {
                    // Each entry is trimmed on its own before comparing. A 19-character entry
                    // becomes its last 16 characters and a 20-character one becomes 17 characters,
                    // so a 19-character entry matches a plain 16-character tail.
                    if (cardno.length() > 16) {
                        cardno = cardno.substring(3);
                    }
                    if (cardNoCheck.length() > 16) {
                        cardNoCheck = cardNoCheck.substring(3);
                    }


                    // TextUtils.equals compares the trimmed values, so both entries must match
                    // after trimming.
                    if (!TextUtils.equals(cardno, cardNoCheck)) {
                        ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleasetwiceequals));
                    } else if (TextUtils.isEmpty(rechargemoney)) {
                        //未选择充值金额
                        ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseselectmoney));
                    } else {
                        requestForPayUnity();
                    }
                }
            }
        });

    }

    private void initListViewPaytype() {
        initPaytype();
        rechargeCardPaytypeLvAdapter = new RechargeCardPaytypeLvAdapter(context, paytypeRechargeCardBeans);
        gv_paytype.setAdapter(rechargeCardPaytypeLvAdapter);

        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored in the adapter; getPaytypeCode reads it when the request
                // is sent and again in startToPay.
                rechargeCardPaytypeLvAdapter.setPaytypePosition(position);
                rechargeCardPaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initPaytype() {
        // Requires a config with a pay-way list; a pay way with a null type would throw on the
        // equals call.
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWay = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0; i < payWay.size(); i++) {
            //只保留充值("prepay")类型的支付方式
            if (!payWay.get(i).getPayWayType().equals("prepay")) {
                continue;
            }
            PaytypeRechargeCardBean paytypeRechargeCardBean = new PaytypeRechargeCardBean();
            paytypeRechargeCardBean.setPayWayCode(payWay.get(i).getPayWayCode());
            paytypeRechargeCardBean.setPayWayName(payWay.get(i).getPayWayName());
            paytypeRechargeCardBeans.add(paytypeRechargeCardBean);
        }
    }


    private void initGridMoney() {
        moneyGridAdapter = new MoneyGridRechargeCardAdapter((ActivityCloudRechargeCard) getActivity());
        gv_money.setAdapter(moneyGridAdapter);
        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an amount enables submit with the theme colour and records the amount by
                // grid position.
                view.setSelected(true);
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
                moneyGridAdapter.notifyDataSetChanged();
                initRechargeMoney(position);
            }
        });
    }


    private void initRechargeMoney(int i) {
        String[] mCardMoneyArr;
        // Amounts come from the config string split on "&" when it is present, otherwise from the
        // resource array. For example, "10&20&50" at position 1 gives "20". The grid position
        // indexes this array, so it must line up with the adapter's tiles or the lookup goes out
        // of bounds.
        String cardAmount = loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        if (!TextUtils.isEmpty(cardAmount)) {
            mCardMoneyArr = cardAmount.split("&");
        } else {
            mCardMoneyArr = activity.getResources().getStringArray(R.array.rechargecard_payunity_money);

        }

        rechargemoney = mCardMoneyArr[i];
    }

    /**
     * 进行支付
     */
    private void requestForPayUnity() {
        activity.showCloudRechargeCardProgress();
        PayUnifyAction payUnifyAction = new PayUnifyAction(activity, this);
        String cityCode = "0105";
        // The amount must be a plain integer string, since Integer.parseInt throws on input such
        // as "10.5". The pay-type code is read from the adapter, the phone number comes from the
        // login preferences, and the fixed literals are sent as they stand.
        payUnifyAction.sendAction(Integer.parseInt(rechargemoney), "02", cardno, rechargeCardPaytypeLvAdapter.getPaytypeCode(), activity.sharePreferenceLogin.getLoginPhone(),
                cityCode, "01","0");

    }

    /**
     * 支付下单回调处理;
     *
     * @param getinfo
     */
    private void solveGWPayCallback(ArrayList<String> getinfo) {
        // Any exception while reading the list, parsing JSON or launching a payment is caught here
        // and shown as a generic dialog. One example is a result list with fewer than three
        // elements.
        try {
            String payCode = getinfo.get(0);
            // On "01" the activity is marked as paid before the SDK starts; any other code goes to
            // the activity with the full list.
            if (payCode.equals("01")) {
                activity.havepay = getString(R.string.cloudrecharge_havepay_yes);
                startToPay(getinfo);
            } else {
                activity.checkAllUpadate(payCode, getinfo);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }
    }

    /**
     * 进行具体的支付动作
     *
     * @param getinfo
     */
    private void startToPay(final ArrayList<String> getinfo) {
        // The code is read again from the adapter, so it follows the current selection. Each
        // branch parses element 2 into its own bean, stores merchantOderNo on the activity and
        // launches the matching SDK.
        String paytypeCode = rechargeCardPaytypeLvAdapter.getPaytypeCode();
        //银联充值
        if (paytypeCode.equals("21")) {
            UnionBean unionBean = new UnionBean();
            unionBean = (UnionBean) JsonComomUtils.parseAllInfo(getinfo.get(2), unionBean);
            activity.merchantOderNo = unionBean.getMerchantOderNo();
            PayUtils.unionPay(activity, unionBean.getPayParam().getTn());
        }
        //支付宝充值
        else if (paytypeCode.equals("22")) {
            AlipayBean alipayBean = new AlipayBean();
            alipayBean = (AlipayBean) JsonComomUtils.parseAllInfo(getinfo.get(2), alipayBean);
            activity.merchantOderNo = alipayBean.getMerchantOderNo();
            // The result of this payment comes back through the activity's aliHandler.
            PayUtils.aliPay(activity, alipayBean.getPayParam().getOrderStr(), activity.aliHandler);
        }
        //微信充值
        else if (paytypeCode.equals("20")) {
            WeichatBean weichatBean = new WeichatBean();
            weichatBean = (WeichatBean) JsonComomUtils.parseAllInfo(getinfo.get(2), weichatBean);
            activity.merchantOderNo = weichatBean.getMerchantOderNo();
            PayUtils.weichatPay(activity, weichatBean);
        }
        //银联充值
        else if (paytypeCode.equals("24")) {
            UnionBean unionBean = new UnionBean();
            unionBean = (UnionBean) JsonComomUtils.parseAllInfo(getinfo.get(2), unionBean);
            activity.merchantOderNo = unionBean.getMerchantOderNo();
            PayUtils.unionPay(getActivity(), unionBean.getPayParam().getTn());
        }
        //微信充值
        else if (paytypeCode.equals("20")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WeichatBean weichatBean = new WeichatBean();
                    weichatBean = (WeichatBean) JsonComomUtils.parseAllInfo(getinfo.get(2), weichatBean);
                    PayUtils.weichatPay(activity, weichatBean);
                }
            });
        }
        //银联支付宝充值
        else if (paytypeCode.equals("23")) {
            UnionAlipayBean unionAlipayBean = new UnionAlipayBean();
            unionAlipayBean = (UnionAlipayBean) JsonComomUtils.parseAllInfo(getinfo.get(2), unionAlipayBean);
            activity.merchantOderNo = unionAlipayBean.getMerchantOderNo();
            // The pay parameters are turned back into a JSON string with Gson, because the unified
            // SDK call takes a string.
            Gson gson = new Gson();
            String payParamJson = gson.toJson(unionAlipayBean.getPayParam());

            PayUtils.unionAliPay(activity, payParamJson, new UnifyPayListener() {
                // resultCode and resultInfo are not read; message 0 is sent to aliHandler every
                // time.
                @Override
                public void onResult(String resultCode, String resultInfo) {
                    //以服务器订单状态为准
                    activity.aliHandler.sendEmptyMessage(0);
                }
            });
        }
        //银联微信充值
        else if (paytypeCode.equals("26")) {
            // Parsing and launching for this branch run inside runOnUiThread on the activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    UnionWechattBean unionWechattBean = new UnionWechattBean();
                    unionWechattBean = (UnionWechattBean) JsonComomUtils.parseAllInfo(getinfo.get(2), unionWechattBean);
                    activity.merchantOderNo = unionWechattBean.getMerchantOderNo();
                    Gson gson = new Gson();
                    String payParamJson = gson.toJson(unionWechattBean.getPayParam());

                    PayUtils.unionWechat(activity, payParamJson, new UnifyPayListener() {
                        @Override
                        public void onResult(String resultCode, String resultInfo) {
                            //以服务器订单状态为准
                            activity.aliHandler.sendEmptyMessage(0);
                        }
                    });
                }
            });
        } else {
            // Any pay-type code not handled above shows the "function not open" dialog.
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }


    @Override
    public void onPayUnifySucces(ArrayList<String> getinfo) {
        // The progress indicator is dismissed before the result is handled, whichever branch
        // follows.
        activity.dissmissCloudRechargeCardProgress();
        solveGWPayCallback(getinfo);
    }

    @Override
    public void onPayUnifyFaild(String resmsg) {
        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(resmsg);
    }
}
