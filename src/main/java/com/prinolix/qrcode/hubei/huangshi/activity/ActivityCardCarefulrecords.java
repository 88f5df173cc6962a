/*
 * Shows the list of card review records. One query is sent when the view is initialised. On a "01"
 * reply the JSON body is parsed and its review list is put into reviewListBeans. That list is the
 * same object the list adapter wraps, so refilling it and calling notifyDataSetChanged updates the
 * screen without building a new adapter. Other result codes go to checkAllUpadate, and failures or
 * exceptions show an error dialog.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.widget.ListView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.cardcareful.QueryCardCarefulAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QueryCardCarefulBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.CardcarefulrecordsLvAdapter;

import java.util.ArrayList;

public class ActivityCardCarefulrecords extends NormalTitleActivity implements QueryCardCarefulAction.Inter_querycardcareful {
    private ListView lv_consumrecords;
    /**
     * The adapter holds this exact instance, so it must be changed in place and never reassigned.
     */
    private ArrayList<QueryCardCarefulBean.ReviewListBean> reviewListBeans=new ArrayList<>();
    private CardcarefulrecordsLvAdapter cardcarefulrecordsLvAdapter;
    private LoadQrcodeParamBean loadQrcodeParamBean=new LoadQrcodeParamBean();

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Fills the parameter bean from JSON stored in preferences, before the layout is set.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cardcarefulrecords);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.newcard_record_title));
        requestCardcareful();

    }

    private void requestCardcareful() {
        // The visible progress indicator doubles as an in-flight guard: while it is showing, no
        // second query is sent.
        if(!progressIsShow()){
            showProgress();
            QueryCardCarefulAction queryCardCarefulAction=new QueryCardCarefulAction(this,this);
            queryCardCarefulAction.sendAction();
        }
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        initLvcomsum();
    }

    private void initLvcomsum(){
        lv_consumrecords =(ListView)findViewById(R.id.lv_records);
        // The adapter is built on reviewListBeans, which is empty until the first successful
        // reply.
        cardcarefulrecordsLvAdapter=new CardcarefulrecordsLvAdapter(this,reviewListBeans);
        lv_consumrecords.setAdapter(cardcarefulrecordsLvAdapter);
    }
    @Override
    public void onQueryCarefulSucces(ArrayList<String> getinfo) {
        dissmissProgress();
        // The list is cleared on every reply, so old records never remain next to new ones.
        reviewListBeans.clear();
        try {
            String resCode = getinfo.get(0);
            if (resCode.equals("01")) {
                QueryCardCarefulBean queryCardCarefulBean = new QueryCardCarefulBean();
                queryCardCarefulBean = (QueryCardCarefulBean) JsonComomUtils.parseAllInfo(getinfo.get(2), queryCardCarefulBean);
                // Records are appended to the shared list and the adapter is then told to redraw.
                // For example, a body with three reviews yields three rows.
                reviewListBeans .addAll(queryCardCarefulBean.getReviewList());
                cardcarefulrecordsLvAdapter.notifyDataSetChanged();
            } else {
                checkAllUpadate(resCode, getinfo);
            }

        } catch (Exception e) {
            // Parse errors or a reply list missing index 2 end here.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryCarefulFaild(String resmsg) {
        dissmissProgress();
        showExceptionAlertDialog(resmsg);
    }
}
