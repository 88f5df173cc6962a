/*
 * Renders a list of payment-way entries as rows with an icon and a label, and tracks which single
 * row is chosen. The hosting screen stores the chosen position with setPaytypePosition and later
 * reads that entry's code with getPaytypeCode. getView compares each row's position against the
 * same index to pick the highlighted or the plain background. The list is held by reference, and
 * setting the position triggers no redraw, so the caller must refresh the list for the highlight
 * to move.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

public class PayServicechargePaytypeAdapter extends BaseAdapter {
    private Context mycontext;

    private ArrayList<PaytypePrepayBean> paytypePrepayBeans;

    /**
     * Index into paytypePrepayBeans of the chosen entry; it starts at 0, so the first entry counts
     * as chosen until setPaytypePosition is called.
     */
    private int int_paytype_select = 0;

    public PayServicechargePaytypeAdapter(Context context, ArrayList<PaytypePrepayBean> paytypePrepayBeans){
        super();
        mycontext = context;

        this.paytypePrepayBeans = paytypePrepayBeans;
    }

    @Override
    public int getCount() {
        return paytypePrepayBeans.size();
    }

    public void setPaytypePosition(int position){
        int_paytype_select = position;
    }

    /**
     * Reads the code at the chosen index; with an empty list or a stored position past the end,
     * the list lookup throws.
     */
    public String getPaytypeCode(){
        return paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses convertView when the list hands one back, and inflates against parent without
     * attaching so the row gets the parent's layout params.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1 初始化view对象
        View view = convertView;

        // 2 如果如果为空就填充
        if (view == null) {
            //todo 注意第二个参数是parent，不是null
            view = LayoutInflater.from(mycontext).inflate(R.layout.item_payservicecharge_patypeselect, parent,false);
        }


        PaytypePrepayBean data = paytypePrepayBeans.get(position);

        TextView tv_paytype = view.findViewById(R.id.tv_paytype);

        // Maps the entry's code to an icon and a string resource, and codes 20, 80, 21 and 22 each
        // have one. Any other code sets neither, so the row keeps whatever the inflated or reused
        // view already shows. A null code throws here.
        if(data.getPayWayCode().equals("20")){
            tv_paytype.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext,R.drawable.aty_payservicecharge_paytype_weichat),null,null,null);
            tv_paytype.setText(mycontext.getString(R.string.app_weichat));
        }else if(data.getPayWayCode().equals("80")){
            tv_paytype.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext,R.drawable.aty_paypurse_paytype_ccb),null,null,null);
            tv_paytype.setText(mycontext.getString(R.string.app_ccb));
        }else if(data.getPayWayCode().equals("21")){
            tv_paytype.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext,R.drawable.aty_paypurse_paytype_union),null,null,null);
            tv_paytype.setText(mycontext.getString(R.string.app_union));
        }else if(data.getPayWayCode().equals("22")){
            tv_paytype.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext,R.drawable.aty_paypurse_paytype_alipay),null,null,null);
            tv_paytype.setText(mycontext.getString(R.string.app_alipay));
        }

        // Both branches set a background so a reused row never keeps the highlight of the position
        // it showed before.
        if(int_paytype_select==position){
            tv_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.aty_payservicecharge_paytypeselect));
        }else {
            tv_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.aty_payservicecharge_paytypenoselect));
        }
        return view;
    }
}
