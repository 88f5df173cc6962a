/*
 * Shows the user's transit records in one list under three tabs: QR-code consumption, and two
 * recharge views filtered from one order query. A tab click restyles the tab bar and starts a
 * network query. Callbacks on this activity parse the reply and refill the single list shared with
 * the adapter. Consumption takes two calls in order: a user-info query whose reply supplies the
 * platform user id and card number, then the consumption query itself. The progress indicator also
 * works as a lock: it stays up across both consumption calls and is dismissed by the last callback
 * or on error.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.DateUtils;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryOrderPayAction;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryQrcodeConsumeAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.GetOrcodeConsumeBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.huangshi.toolbean.ConsumrecordsBean;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.ConsumrecordsLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityConsumrecords extends NormalTitleActivity implements  View.OnClickListener, QueryQrUserInfoAction.Inter_queryqruserinfo, QueryOrderPayAction.Inter_Queryorderpayinfo, QueryQrcodeConsumeAction.Inter_QrcodeConsumeinfo {
    private RelativeLayout rl_type_recharge;
    private RelativeLayout rl_type_consum;
    private RelativeLayout rl_type_qr_recharge;
    private TextView tv_type_consume;
    private TextView tv_type_recharge;
    private TextView tv_type_qr_recharge;
    private ListView lv_consumrecords;
    private ConsumrecordsLvAdapter consumrecordsLvAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the same instance.
     */
    private ArrayList<ConsumrecordsBean> consumrecordsBeans = new ArrayList<>();
    /**
     * Values for showRecord. refreshPurseRecharge keeps payPurpose "02" rows for
     * SHOW_BUSCARD_CHARGE and "00" rows for SHOW_QRCODE_CHARGE.
     */
    public  static final  int SHOW_BUSCARD_CHARGE = 0;
    public  static final  int SHOW_QRCODE_CHARGE = 1;
    private RelativeLayout rl_list;
    private RelativeLayout rl_notrecord;
    private ImageView iv_qrcode_list;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    //标记显示记录类型
    private  int showRecord = SHOW_QRCODE_CHARGE;
    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Replaced with parameters parsed from stored JSON. requestQruserinfo reads
        // getCityQrParamConfig() from this bean, so it must be filled before the first query.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_consumrecords);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.consumrecords_title));
        // Opens on the consumption tab, so the first request is the user-info query. This relies
        // on onCreatebindView having already run, because it uses views found there.
        showConsum_Consum();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        initTypeSelect();
        initLvcomsum();
    }

    private void initLvcomsum() {
        lv_consumrecords = (ListView)findViewById(R.id.lv_records);
        // Type 0 matches the type that refreshQrcodeConsume sets. refreshPurseRecharge switches it
        // to 1.
        consumrecordsLvAdapter= new ConsumrecordsLvAdapter(this,consumrecordsBeans,0);
        lv_consumrecords.setAdapter(consumrecordsLvAdapter);
    }

    private void initTypeSelect() {
        rl_type_recharge= (RelativeLayout)findViewById(R.id.rl_type_recharge);
        rl_type_consum= (RelativeLayout)findViewById(R.id.rl_type_consume);
        rl_type_qr_recharge= (RelativeLayout)findViewById(R.id.rl_type_qr_recharge);
        rl_list = (RelativeLayout)findViewById(R.id.rl_list);
        iv_qrcode_list = (ImageView) findViewById(R.id.iv_qrcode_list);
        rl_type_consum.setOnClickListener(this);
        rl_type_recharge.setOnClickListener(this);
        rl_type_qr_recharge.setOnClickListener(this);
        tv_type_consume= (TextView)findViewById(R.id.tv_type_consume);
        tv_type_recharge= (TextView)findViewById(R.id.tv_type_recharge);
        tv_type_qr_recharge= (TextView)findViewById(R.id.tv_type_qr_recharge);
        rl_notrecord = (RelativeLayout)findViewById(R.id.rl_notrecord);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_type_consume){
            showConsum_Consum();
        }else if(v.getId()==R.id.rl_type_recharge){
            showConsum_recharge();
        }else if(v.getId()==R.id.rl_type_qr_recharge){
            showConsum_qr_recharge();
        }
    }

    /**
     * Sets showRecord before the request, so the reply is filtered for payPurpose "02".
     */
    private void showConsum_recharge() {
        showRecord = SHOW_BUSCARD_CHARGE;
        tv_type_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.white));
        rl_type_recharge.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.app_theme));
        rl_type_consum.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.white));
        rl_type_qr_recharge.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.white));
        tv_type_consume.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_most));
        tv_type_qr_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_most));
        iv_qrcode_list.setImageDrawable(getResources().getDrawable(R.drawable.iv_qr_charge_icon));
        requestOrderRecharge();
    }
    /**
     * Sends the same order query as the other recharge tab; only showRecord differs, so the reply
     * is filtered for payPurpose "00".
     */
    private  void showConsum_qr_recharge(){
        showRecord = SHOW_QRCODE_CHARGE;
        tv_type_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_most));
        tv_type_consume.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_most));
        tv_type_qr_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.white));
        rl_type_qr_recharge.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.app_theme));
        rl_type_recharge.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.white));
        rl_type_consum.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.white));
        iv_qrcode_list.setImageDrawable(getResources().getDrawable(R.drawable.iv_qr_charge_icon));
        requestOrderRecharge();
    }
    /**
     * Leaves showRecord unchanged and starts the two-step chain: user info, then consumption
     * records.
     */
    private void showConsum_Consum(){
        tv_type_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_most));
        tv_type_consume.setTextColor(MyDrawableUtils.getColor(this,R.color.white));
        rl_type_consum.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.app_theme));
        rl_type_recharge.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.white));
        rl_type_qr_recharge.setBackgroundColor(MyDrawableUtils.getColor(this,R.color.white));
        tv_type_qr_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_most));
        iv_qrcode_list.setImageDrawable(getResources().getDrawable(R.drawable.iv_qr_consum_icon));
        requestQruserinfo();

    }

    /**
     * 刷新消费记录
     * @param jsonArray
     */
    private void refreshQrcodeConsume(JSONArray jsonArray) {
        // Clearing first keeps rows from a previously shown tab out of the consumption list.
        consumrecordsBeans.clear();
        ArrayList<GetOrcodeConsumeBean> orcodeConsumeBeans = new ArrayList<>();
        for(int i =0;i<jsonArray.length();i++){
            GetOrcodeConsumeBean getOrcodeConsumeBean = new GetOrcodeConsumeBean();
            ConsumrecordsBean consumrecordsBean = new ConsumrecordsBean();
            try {
                // A row that fails to parse raises an alert and is skipped; the remaining rows are
                // still processed.
                getOrcodeConsumeBean = (GetOrcodeConsumeBean) JsonComomUtils.parseAllInfo(jsonArray.getString(i),getOrcodeConsumeBean);
            } catch (JSONException e) {
                e.printStackTrace();
                showExceptionAlertDialog();
                continue;
            }
            //01 消费记录
            if(getOrcodeConsumeBean.getOrderStatus().equals("01")){
               consumrecordsBean.setDate(DateUtils.getNowtext(getOrcodeConsumeBean.getConsumeTime()));
               // The amount is divided by 100 and negated. For example, an amount of 1250 becomes
               // "-12.5". Dividing by 100 always terminates, so divide() without a scale cannot
               // throw.
               consumrecordsBean.setMoney("-"+new BigDecimal(getOrcodeConsumeBean.getAmount()).divide(new BigDecimal(100)).toString());
               //消费记录默认是二维码消费
               consumrecordsBean.setPaytype(getString(R.string.consumrecords_consumetype_common));
               consumrecordsBeans.add(consumrecordsBean);
               orcodeConsumeBeans.add(getOrcodeConsumeBean);
            }
        }
        // orcodeConsumeBeans grows in step with consumrecordsBeans. An empty array, or one where
        // every row is filtered out, shows the no-record panel.
        if(orcodeConsumeBeans.size() == 0){
            rl_list.setVisibility(View.GONE);
            rl_notrecord.setVisibility(View.VISIBLE);
        }else{
            rl_list.setVisibility(View.VISIBLE);
            rl_notrecord.setVisibility(View.GONE);
            consumrecordsLvAdapter.setconsunrecordtype(0);
            consumrecordsLvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新充值数据
     * @param getOrderPayBean
     */
    private void refreshPurseRecharge(GetOrderPayBean getOrderPayBean) {
        consumrecordsBeans.clear();
        List<GetOrderPayBean.OrderListBean> deBeanList= getOrderPayBean.getOrderList();
        // The list is shown up front and hidden again at the end if no row passes the filters.
        rl_list.setVisibility(View.VISIBLE);
        rl_notrecord.setVisibility(View.GONE); //有数据走着
        for(int i =0;i<deBeanList.size();i++){
            ConsumrecordsBean consumrecordsBean = new ConsumrecordsBean();
            GetOrderPayBean.OrderListBean orderListBean = deBeanList.get(i);
            //只有 充值成功才显示
            if(orderListBean.getOrderStatus().equals("success")){
                consumrecordsBean.setDate(DateUtils.getNowtext(orderListBean.getOrderGenerateTime()));
                if(TextUtils.isEmpty(orderListBean.getServiceCharge())){
                    // With no service charge, the full amount is divided by 100. For example, 1000
                    // becomes "10".
                    consumrecordsBean.setMoney(new BigDecimal(orderListBean.getOrderAmt()).divide(new BigDecimal(100)).toString());
                }else{
                    // The service charge is subtracted before dividing. For example, 1000 - 50 =
                    // 950 becomes "9.5". A non-numeric charge throws NumberFormatException, which
                    // onQueryorderpaySucces catches and turns into an alert.
                    Integer serviceCharge=  Integer.parseInt(orderListBean.getServiceCharge()) ;
                    consumrecordsBean.setMoney(new BigDecimal(orderListBean.getOrderAmt()-serviceCharge).divide(new BigDecimal(100)).toString());
                }



                // Only "gateway" entries get a pay type and payPurpose. Any other entry keeps an
                // unset purpose and is dropped by the tab filter.
                if(orderListBean.getSelectType().equals("gateway")){
                    consumrecordsBean.setPaytype(getString(R.string.consumrecords_orderrechargetype_common));
                    consumrecordsBean.setPayPurpose(orderListBean.getPayPurpose());
                    consumrecordsBean.setBudengStatus(orderListBean.getBudengStatus());
                }
            }
             // Selects which rows are kept, using the tab chosen in showConsum_recharge or
             // showConsum_qr_recharge.
             if(showRecord ==SHOW_BUSCARD_CHARGE){
                 if("02".equals(consumrecordsBean.getPayPurpose()))consumrecordsBeans.add(consumrecordsBean);
             }else if(showRecord ==SHOW_QRCODE_CHARGE){
                 if("00".equals(consumrecordsBean.getPayPurpose()))consumrecordsBeans.add(consumrecordsBean);
             }
        }
        if(consumrecordsBeans.size() == 0){
            rl_list.setVisibility(View.GONE);
            rl_notrecord.setVisibility(View.VISIBLE);
        }else{
            consumrecordsLvAdapter.setconsunrecordtype(1);
            consumrecordsLvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询充值记录
     */
    private void requestOrderRecharge() {
        // A query is sent only when no progress indicator is showing. While one is running, a new
        // tap sends no request.
        if(!progressIsShow()){
            showProgress();
            QueryOrderPayAction queryOrderPayAction = new QueryOrderPayAction(this,this);
            // Both recharge tabs send this same uid-based query. The split between them happens
            // locally in refreshPurseRecharge.
            queryOrderPayAction.sendAction("gateway", "uid",sharePreferenceLogin.getUid());
        }

    }

    /**
     * 查询二维码状态
     */
    private void requestQruserinfo() {
        if(!progressIsShow()){
            showProgress();
            QueryQrUserInfoAction queryQrUserInfoAction = new QueryQrUserInfoAction(this,this);
            // Takes the login phone and the pay type from the parameters parsed in beforeLayout.
            queryQrUserInfoAction.sendAction(sharePreferenceLogin.getLoginPhone(),loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
        }
    }

    /**
     * 查询二维码消费记录
     */
    private void requestQrcodeConsume(QrcodeStatusBean qrcodeStatusBean) {
        // No progress check is done here. This is only called from the user-info callback while
        // that request's progress is still showing. The "busData" key matches the field read in
        // onQueryQrcodeConsumeSucces.
        QueryQrcodeConsumeAction queryQrcodeConsumeAction = new QueryQrcodeConsumeAction(this,this);
        queryQrcodeConsumeAction.sendAction(sharePreferenceLogin.getLoginPhone(),qrcodeStatusBean.getPlatformUserId(),qrcodeStatusBean.getQrCardNo(),"busData");
    }

    @Override
    public void onQueryqruserinfoSucces(ArrayList<String> getinfo) {
        try {
        // For codes "01" and "55", the third element is parsed and the consumption query follows,
        // with progress left showing. Any other code hides progress and goes to checkAllUpadate.
        if(getinfo.get(0).equals("01")|| getinfo.get(0).equals("55")){
           QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();
           qrcodeStatusBean= (QrcodeStatusBean) JsonComomUtils.parseAllInfo(getinfo.get(2),qrcodeStatusBean);
           requestQrcodeConsume(qrcodeStatusBean);
        }else{
            dissmissProgress();
            checkAllUpadate(getinfo.get(0),getinfo);
        }
        } catch (Exception e) {
            dissmissProgress();
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryqruserinfoFaild(String resmsg) {
       dissmissProgress();
       showExceptionAlertDialog(resmsg);

    }

    @Override
    public void onQueryorderpaySucces(ArrayList<String> getinfo) {
        // Dismissed first, so the success branch, the other-code branch and the exception branch
        // all leave it hidden.
        dissmissProgress();
        try {
            if(getinfo.get(0).equals("01")){
                GetOrderPayBean getOrderPayBean  = new GetOrderPayBean();
                getOrderPayBean = (GetOrderPayBean) JsonComomUtils.parseAllInfo(getinfo.get(2),getOrderPayBean);
                refreshPurseRecharge(getOrderPayBean);
            }else{
               checkAllUpadate(getinfo.get(0),getinfo);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryorderpayFaild(String resmsg) {
      dissmissProgress();
      showExceptionAlertDialog(resmsg);
    }

    @Override
    public void onQueryQrcodeConsumeSucces(ArrayList<String> getinfo) {
        dissmissProgress();
        try {
        if(getinfo.get(0).equals("01")){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(getinfo.get(2));
                // The busData field is read as a string and then parsed into an array.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("busData"));
                refreshQrcodeConsume(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed payload refreshes with an empty array, so the no-record panel
                // replaces any stale rows.
                refreshQrcodeConsume(new JSONArray());
                showExceptionAlertDialog();
            }
        }else{
            checkAllUpadate(getinfo.get(0),getinfo);
        }
        } catch (Exception e) {
            // The outer catch covers replies with fewer elements than the indexes read here.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryQrcodeConsumeFaild(String resmsg) {
        dissmissProgress();
        showExceptionAlertDialog(resmsg);
    }
}
