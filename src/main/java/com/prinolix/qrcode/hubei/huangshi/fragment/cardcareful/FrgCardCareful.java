/*
 * Collects a name, an ID number and a card number for a card review request, with area and
 * card-type pickers. The submit click checks the fields in order. Cards with eight-character
 * numbers need a chosen area and type and a confirmation, and their number is extended before
 * sending. CardCarefulAction sends the request as "OLD" or "STUDENT" according to the activity's
 * isOldCard. On result "01" the card number, review amount and platform order id are stored on the
 * host ActivityCardCheck before it switches to payment, so the pay screen depends on that state
 * being set here first.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.cardcareful;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.huangshi.bigtools.IDUtils;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.cardcareful.CardCarefulAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.CardCarefulBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.view.ActionSheetDialog;
import com.prinolix.qrcode.hubei.huangshi.view.AlertDialog;

import java.util.ArrayList;

public class FrgCardCareful extends Fragment implements CardCarefulAction.Inter_cardcareful,View.OnClickListener{
    /**
     * The input type and accepted characters for the ID field's key listener: digits plus upper-
     * and lower-case X. The -1 is passed to MyInputListener unchanged and returned from its
     * getInputType.
     */
    public static final int IDCARD_INPUT_TYPE=-1;
    public static final String IDCARD_CHARS="1234567890Xx";

    private View content;
    private EditText et_cradcareful_name;
    private EditText et_cradcareful_idcard;
    private EditText et_cradcareful_card;
    private EditText et_cradcareful_student_card;
    private Button btn_submit;
    private TextView tv_cardrechargearea;
    private TextView tv_cardrechargetype;

    private AlertDialog dialog;

    private ActivityCardCheck activity;

    private LoadQrcodeParamBean loadQrcodeParamBean=new LoadQrcodeParamBean();

    /**
     * Labels and submitted values come from parallel resource arrays, so areas[i] pairs with
     * areasValue[i] and types[i] with typesValue[i]; each pair must have matching lengths.
     */
    private String[] areas;
    private String[] areasValue;
    private String[] types;
    private String[] typesValue;
    /**
     * area and type stay null until a sheet item is picked; the submit check uses that null to
     * detect a missing choice for eight-character cards.
     */
    private String  area;
    private String  type;
    private String  areaShow;
    private String  typeShow;
    /**
     * These are set on each submit click and read later by requestCheck and onCarefulSucces, so
     * they carry the submitted values across the asynchronous request.
     */
    private String  name;
    private String  idcard;
    private String  card;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_card_careful,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content=view;
        activity=(ActivityCardCheck)getActivity();
        // Replaces the bean from the field initializer with the activity's shared one.
        loadQrcodeParamBean=activity.loadQrcodeParamBean;
        areas = getResources().getStringArray(R.array.rechargecard_area);
        areasValue=getResources().getStringArray(R.array.rechargecard_area_value);
        types=getResources().getStringArray(R.array.rechargecard_type);
        typesValue=getResources().getStringArray(R.array.rechargecard_type_value);
        bindView();
        initView();
        // Built once and reused by requestCheck, whose isShowing check avoids opening a second
        // confirmation over the first.
        dialog=new AlertDialog(getActivity()).builder().setCancelable(false);
    }

    private void bindView(){
        et_cradcareful_name=content.findViewById(R.id.et_cradcareful_name);
        et_cradcareful_idcard=content.findViewById(R.id.et_cradcareful_idcard);
        // Only IDCARD_CHARS can be typed, so letters other than X or x are rejected as keys; the
        // full ID check still runs on submit through IDUtils.isID.
        et_cradcareful_idcard.setKeyListener(new MyInputListener(IDCARD_INPUT_TYPE, IDCARD_CHARS));
        et_cradcareful_card=content.findViewById(R.id.et_cradcareful_card);
        btn_submit=content.findViewById(R.id.btn_submit);
        tv_cardrechargearea=content.findViewById(R.id.tv_cardrechargearea);
        tv_cardrechargetype=content.findViewById(R.id.tv_cardrechargetype);
    }

    private void initView(){
        initSubmit();
    }

    private void initSubmit(){
        tv_cardrechargearea.setOnClickListener(FrgCardCareful.this);
        tv_cardrechargetype.setOnClickListener(FrgCardCareful.this);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are re-read on every click, which also replaces any prefixed card
                // number that an earlier confirmation stored in card.
                name=et_cradcareful_name.getText().toString();
                idcard=et_cradcareful_idcard.getText().toString();
                card=et_cradcareful_card.getText().toString();
                // The checks run in the order name, ID, card, area, type; the first failure shows
                // its toast and returns, so each click shows at most one message.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showToast(activity,getString(R.string.frg_cardcareful_name_hint));
                    return;
                }
                if (TextUtils.isEmpty(idcard)||!IDUtils.isID(idcard)){
                    ToastUtils.showToast(activity,getString(R.string.frg_cardcareful_idcard_hint_correct));
                    return;
                }
                if (TextUtils.isEmpty(card)){
                    ToastUtils.showToast(activity,getString(R.string.frg_cardcareful_card_hint));
                    return;
                }
                //8位卡号须拼上所选区域和卡类型
                if (card.length()==8&&area==null){
                    ToastUtils.showToast(activity,getString(R.string.frg_cardcareful_area_hint));
                    return;
                }
                // Area and type are required only for eight-character numbers; any other length,
                // such as ten digits, goes straight to requestCheck with nothing chosen.
                if (card.length()==8&&type==null){
                    ToastUtils.showToast(activity,getString(R.string.frg_cardcareful_type_hint));
                    return;
                }
                requestCheck();

            }
        });
    }

    private void requestCheck(){
        activity.showProgress();
        // Eight-character numbers need confirmation and a prefix; numbers of any other length are
        // sent at once, exactly as typed.
        if (card.length()==8){
            if (dialog!=null&&!dialog.isShowing()){
                // areaShow and typeShow are the display labels chosen in the sheets, so the
                // message names the area and card type in words rather than by submitted value.
                String msg="您将要为卡号为"+card+"的"+areaShow+typeShow+"进行年审，是否确认？";
                dialog
                        .setTitle("温馨提示")
                        .setMsg(msg)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dissmiss();
                                // Cancel must also close the progress opened at the start of
                                // requestCheck, since no request follows to close it.
                                activity.dissmissProgress();
                            }
                        })
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dissmiss();
                                // Prepends the literal "4111" and the chosen area and type values
                                // to the typed digits; for example, area "A", type "B" and card
                                // "12345678" give "4111AB12345678". This overwrites card, so
                                // onCarefulSucces stores the prefixed number in activity.cardNo.
                                card="4111"+area+type+card;
                                CardCarefulAction cardCarefulAction=new CardCarefulAction(activity,FrgCardCareful.this);
                                // isOldCard only chooses the first argument; name, ID and card are
                                // the same in both branches.
                                if (activity.isOldCard){
                                    cardCarefulAction.sendAction("OLD",name,idcard,card);
                                }else {
                                    cardCarefulAction.sendAction("STUDENT",name,idcard,card);
                                }
                            }
                        }).show();
            }
        }else {
            CardCarefulAction cardCarefulAction=new CardCarefulAction(activity,FrgCardCareful.this);
            if (activity.isOldCard){
                cardCarefulAction.sendAction("OLD",name,idcard,card);
            }else {
                cardCarefulAction.sendAction("STUDENT",name,idcard,card);
            }
        }

    }

    @Override
    public void onCarefulSucces(ArrayList<String> getinfo) {
        // The progress is closed before the result is read, so it is hidden on every outcome
        // below.
        activity.dissmissProgress();
        try{
            String rc=getinfo.get(0);
            if(rc.equals("01")){
                CardCarefulBean cardCarefulBean=new CardCarefulBean();
                // On "01" the third response entry is parsed as JSON; its review amount and
                // platform order id are kept on the activity for FrgCardCarefulPay to read.
                cardCarefulBean=(CardCarefulBean) JsonComomUtils.parseAllInfo(getinfo.get(2),cardCarefulBean);
                activity.cardNo=card;
                activity.rechargemoney=cardCarefulBean.getReviewAmount();
                activity.platOrderId=cardCarefulBean.getPlateOrderId();
                //取到年审费用后直接进入支付
                activity.showCardcarefulPay();
            }else{
                activity.checkAllUpadate(rc,getinfo);
            }
        }catch (Exception e){
            // A missing response entry, a null code or a parse error all end in the generic
            // exception dialog.
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onCarefulFaild(String resmsg) {
        activity.dissmissProgress();
        activity.showExceptionAlertDialog(resmsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cardrechargearea:
                // The sheet is rebuilt on every tap, with one item per area label.
                ActionSheetDialog areaDialog = new ActionSheetDialog(activity)
                        .builder()
                        .setTitle("请选择区域")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                for (int i=0;i<areas.length;i++){
                    areaDialog.addSheetItem(areas[i], ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The code treats which as 1-based: the first item gives which
                                    // 1 and index 0, and the shown text, the submitted value and
                                    // the confirmation label are set together.
                                    tv_cardrechargearea.setText(areas[which-1]);
                                    area=areasValue[which-1];
                                    areaShow=areas[which-1];
                                }
                            });
                }
                areaDialog.show();
                break;
            case R.id.tv_cardrechargetype:
                ActionSheetDialog typeDialog = new ActionSheetDialog(activity)
                        .builder()
                        .setTitle("请选择卡类型")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                for (int i=0;i<types.length;i++){
                    typeDialog.addSheetItem(types[i],
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Uses the same 1-based mapping as the area sheet, applied to
                                    // the type arrays.
                                    tv_cardrechargetype.setText(types[which-1]);
                                    type=typesValue[which-1];
                                    typeShow=types[which-1];
                                }
                            });
                }
                typeDialog.show();
                break;
        }
    }

    /**
     * NumberKeyListener filters typed characters against getAcceptedChars, so this listener
     * accepts only the characters given to its constructor and reports the given input type.
     */
    private class MyInputListener extends NumberKeyListener {
        private int type;
        private String chars;
        public MyInputListener(int type, String chars) {
            this.type = type;
            this.chars = chars;
        }
        @Override
        public int getInputType() {
            return type;
        }

        @Override
        protected char[] getAcceptedChars() {
            return chars.toCharArray();
        }
    }
}
