/*
 * Shows the invite-code binding screen by asking the server whether the logged-in phone already
 * has a code and then filling a single content container with one of two fragments. afterLayout
 * shows the progress indicator and sends the query. The query action reports back through the
 * callback interface this activity implements, and every callback path dismisses that indicator. A
 * "01" reply parses the JSON body and shows the has-code fragment with the code. A "03" reply
 * shows the no-code fragment, and any other code goes to checkAllUpadate.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.fragment.bindinvitecode.FrgBindInvitecodeHavecode;
import com.prinolix.qrcode.hubei.huangshi.fragment.bindinvitecode.FrgBindInvitecodeNotcode;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryBindInvitecodeAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.GetQueryBindInvitecodeBean;
import com.prinolix.qrcode.hubei.huangshi.parent.BackgroundTitleActivity;

import java.util.ArrayList;

public class ActivityBindInvitecode extends BackgroundTitleActivity implements QueryBindInvitecodeAction.Inter_QueryBindInvitevode {
    private FrgBindInvitecodeHavecode frgBindInvitecodeHavecode;
    private FrgBindInvitecodeNotcode frgBindInvitecodeNotcode;
    /**
     * Passed to parseAllInfo as the target type, and the parsed result then replaces it.
     */
    private GetQueryBindInvitecodeBean getQueryBindInvitecodeBean = new GetQueryBindInvitecodeBean();
    private QueryBindInvitecodeAction queryBindInvitecodeAction;

    @Override
    protected void afterLayout() {
        super.afterLayout();
        // The indicator is shown before the request is sent, and both onQueryBindInvitevodeSucces
        // and onQueryBindInvitevodeFaild dismiss it.
        showProgress();
        requestQueryBindInvitcode();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_bindinvitecode);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.bindinvitecode_title));
        setMyTitleColor(R.color.transparency);
    }


    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }

    public void requestQueryBindInvitcode(){
        // A new action is built on each call, and its reply arrives later in one of the two
        // callbacks below.
        queryBindInvitecodeAction=new QueryBindInvitecodeAction(this,this);
        queryBindInvitecodeAction.sendAction(sharePreferenceLogin.getLoginPhone(),"01");
    }

    /**
     * A frg_type of 0 selects the has-code fragment and passes invitecode as its "CARDNO"
     * argument. Any other value selects the no-code fragment with an empty bundle. replace removes
     * whatever fragment the container held, so repeated calls never stack fragments.
     */
    public void showFrg(int frg_type,String invitecode) {
        Bundle bundle;
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction= manager.beginTransaction();
        if(frg_type==0){
            frgBindInvitecodeHavecode = new FrgBindInvitecodeHavecode();
            bundle = new Bundle();
            bundle.putString("CARDNO",invitecode);
            frgBindInvitecodeHavecode.setArguments(bundle);
            transaction.replace(R.id.fl_bindinvitecode_content,frgBindInvitecodeHavecode);
        }else {
            frgBindInvitecodeNotcode = new FrgBindInvitecodeNotcode();
            bundle = new Bundle();
            frgBindInvitecodeNotcode.setArguments(bundle);
            transaction.replace(R.id.fl_bindinvitecode_content, frgBindInvitecodeNotcode);
        }
        // The commit goes through even after the activity has saved its state, for example when a
        // network reply arrives while the screen is in the background. The transaction may then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void showInvitecodePrpgress() {
        showProgress();
    }

    public void dissmissInvitecodeProgress() {
        dissmissProgress();
    }

    @Override
    public void onQueryBindInvitevodeSucces(ArrayList<String> getinfo) {
        dissmissProgress();
        try {
            // Index 0 of the reply list is the result code and index 2 is the JSON body. A list
            // that is too short throws, and the catch below handles it.
            String resCode = getinfo.get(0);
            if (resCode.equals("01")) {
                getQueryBindInvitecodeBean = (GetQueryBindInvitecodeBean) JsonComomUtils.parseAllInfo(getinfo.get(2), getQueryBindInvitecodeBean);
                showFrg(0,getQueryBindInvitecodeBean.getCode());
            } else if(resCode.equals("03")){
                showFrg(1,"");
            }else {
                checkAllUpadate(resCode, getinfo);
            }

        } catch (Exception e) {
            // Any exception, whether from a short list, a null code or a parse failure, ends in
            // the generic error dialog.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryBindInvitevodeFaild(String resmag) {
        dissmissProgress();
        // The server-supplied message is shown as it is.
        showExceptionAlertDialog(resmag);
    }
}
