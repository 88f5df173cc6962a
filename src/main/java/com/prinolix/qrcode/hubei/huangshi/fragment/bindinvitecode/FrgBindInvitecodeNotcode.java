/*
 * Lets the user enter a four-character invite code and bind it to the logged-in phone number. The
 * submit click checks the code, shows the host activity's progress and sends the request through
 * BindInvitecodeAction, with this fragment as the callback. The two callbacks then either ask the
 * activity to query the binding again or close the progress and report the outcome. The host must
 * be an ActivityBindInvitecode, because onViewCreated casts to it.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.bindinvitecode;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityBindInvitecode;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.BindInvitecodeAction;

import java.util.ArrayList;

public class FrgBindInvitecodeNotcode extends Fragment implements View.OnClickListener, BindInvitecodeAction.Inter_BindInvitecode {
    private View content;
    private Context context;
    private ActivityBindInvitecode activity;
    private VerificationCodeEditText et_invitecode;
    private Button btn_submit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_bindinvitecode_notcode,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content=view;
        context=getContext();
        // The cast throws ClassCastException under any other host; the activity supplies the
        // progress, the dialogs and the stored login phone used below.
        activity=(ActivityBindInvitecode)getActivity();
        bindView();
        initView();
    }

    private void bindView(){
        et_invitecode=content.findViewById(R.id.et_invitecode);
        btn_submit=content.findViewById(R.id.btn_submit);
    }

    private void initView(){
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_submit){
            String invitecode=et_invitecode.getText().toString();
            // Only input of exactly four characters is sent; "", "123" or "12345" falls to the
            // toast branch.
            if(!TextUtils.isEmpty(invitecode)&&invitecode.length()==4){
                //调用绑定请求
                activity.showInvitecodePrpgress();
                BindInvitecodeAction bindInvitecodeAction=new BindInvitecodeAction(activity,this);
                // The arguments are the stored login phone, the fixed value "01" and the typed
                // code; the reply arrives in onBindInvitecodeSucces or onBindInvitecodeFaild.
                bindInvitecodeAction.sendAction(activity.sharePreferenceLogin.getLoginPhone(),"01",invitecode);
            }else{
                //提示邀请码输入不正确
                ToastUtils.showToast(context,getString(R.string.bindinvitecode_inputnottrue_promt));
            }
        }
    }

    @Override
    public void onBindInvitecodeSucces(ArrayList<String> getinfo) {
        try {
            String resultCode=getinfo.get(0);
            // On "01" the progress is left open while the activity runs its follow-up query; any
            // other code closes the progress and hands the code and the full response to
            // checkAllUpadate.
            if(resultCode.equals("01")){
                //绑定成功，查询一次
                activity.requestQueryBindInvitcode();
            }else {
                activity.dissmissInvitecodeProgress();
                activity.checkAllUpadate(resultCode,getinfo);
            }
        }catch (Exception e){
            // Reached when the response list is empty or its first entry is null, among other
            // failures; the progress is closed and the generic exception dialog is shown.
            activity.dissmissInvitecodeProgress();
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onBindInvitecodeFaild(String resmag) {
        // The request itself failed, so the progress is closed and the message passed in is shown
        // as it is.
        activity.dissmissInvitecodeProgress();
        activity.showExceptionAlertDialog(resmag);
    }
}
