/*
 * Runs the card check that comes before a top-up: the user enters a name, an ID number and a card
 * number, which are checked locally and then sent through CheckUserCardAction. The request shows
 * the host activity's progress indicator, and each callback path dismisses it. When the result
 * code is "01", the entered details are saved on the host activity and it is asked to show the
 * top-up screen. Any other code is handed to the activity's checkAllUpadate, and a request failure
 * opens its exception dialog.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.cloudrechargecard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.CheckUserCardAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;

import java.util.ArrayList;

/**
 * Acts as its own CheckUserCardAction callback, so the action calls back into this instance.
 */
public class FrgCloudRechargeCardCheckTopay extends Fragment implements CheckUserCardAction.Inter_CheckUserCard {
    private ActivityCloudRechargeCard activity;
    /**
     * Starts as an empty bean and is replaced by the host activity's instance in onViewCreated.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private View content;


    private Button btn_submit;
    private EditText etName;
    private EditText etIdCard;
    private EditText etBusCard;
    private Context context;
    //string
    private String name;
    /**
     * Together with name, these hold the text from the last valid submit; onCheckCardSucces saves
     * them after the request returns.
     */
    private String idCard;
    private String busCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecheckcard_topay, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.content = view;
        context = getContext();
        // Assumes the host is ActivityCloudRechargeCard; any other host throws ClassCastException
        // here.
        activity = (ActivityCloudRechargeCard) getActivity();
        loadQrcodeParamBean = activity.loadQrcodeParamBean;
        // bindView must run before initView, because initSubmit sets a listener on btn_submit.
        bindView();
        initView();

    }

    private void bindView() {
        btn_submit = (Button) content.findViewById(R.id.btn_submit);
        etName = (EditText) content.findViewById(R.id.et_name);
        etIdCard = (EditText) content.findViewById(R.id.et_id_card);
        etBusCard = (EditText) content.findViewById(R.id.et_bus_card);
    }

    private void initView() {
        initSubmit();
    }

    private void initSubmit() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = etName.getText().toString();
                idCard = etIdCard.getText().toString();
                busCard = etBusCard.getText().toString();
                // Checks run in order and only the first failure shows a toast. The ID number only
                // needs to be at least 16 characters long, so a 15-character entry is rejected and
                // no format check is made.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseinput_name));
                } else if (TextUtils.isEmpty(idCard) || idCard.length() < 16) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseinput_id_card));
                } else if (TextUtils.isEmpty(busCard)) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseinput));
                } else {
                    requestForCheckPayUnity();
                }
            }
        });
    }


    /**
     * 校验用户卡信息
     */
    private void requestForCheckPayUnity() {
        // Each callback below dismisses this progress indicator.
        activity.showCloudRechargeCardProgress();
        CheckUserCardAction checkUserCardAction = new CheckUserCardAction(activity, this);
        checkUserCardAction.sendAction(name, idCard, busCard);
    }
    @Override
    public void onCheckCardSucces(ArrayList<String> getinfo) {
        // The first element is the result code; any value other than "01" is passed to the
        // activity together with the whole list.
        if (!"01".equals(getinfo.get(0))) {
            activity.dissmissCloudRechargeCardProgress();
            activity.checkAllUpadate(getinfo.get(0), getinfo);
            return;
        }
        ToastUtils.showToast(activity, getString(R.string.cloudrecharge_toast_cloud_check_success));
        // The details are saved before the progress is dismissed and the top-up screen is shown.
        activity.saveMessage(name, idCard, busCard);
        activity.dissmissCloudRechargeCardProgress();
        activity.showTopay();

    }

    @Override
    public void onCheckCardFaild(String resmsg) {
        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(resmsg);
    }
}
