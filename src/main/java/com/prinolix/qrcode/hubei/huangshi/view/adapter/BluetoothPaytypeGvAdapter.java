/*
 * Grid adapter that shows prepay payment methods, one cell per PaytypePrepayBean. One selected
 * index is shared by getView, which highlights that cell, and getPaytypeCode, which returns that
 * bean's pay-way code. setPaytypePosition only stores the index and does not redraw, so the grid
 * keeps its old highlight until it binds its cells again.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

public class BluetoothPaytypeGvAdapter extends BaseAdapter {

    private TypedArray typedArray;
    private Context mycontext;
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans;
    /**
     * Starts at the first entry. With an empty list, getPaytypeCode throws
     * IndexOutOfBoundsException.
     */
    private int int_paytype_select=0;

    public BluetoothPaytypeGvAdapter(Context mycontext, ArrayList<PaytypePrepayBean> paytypePrepayBeans){
        this.mycontext=mycontext;
        this.paytypePrepayBeans=paytypePrepayBeans;
    }

    /**
     * The value is stored as given, with no range check against the list size.
     */
    public void setPaytypePosition(int position){
        int_paytype_select=position;
    }

    public String getPaytypeCode(){
        return paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
    }

    @Override
    public int getCount() {
        return paytypePrepayBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and its child views are looked up again on each bind
        // because no holder is kept.
        if (convertView == null){
            convertView = LayoutInflater.from(mycontext).inflate(R.layout.item_bluetooth_paytype,parent,false);
        }
        PaytypePrepayBean paytypeBeanPos = paytypePrepayBeans.get(position);
        TextView tv_paytype = convertView.findViewById(R.id.tv_paytype);
        ImageView iv_paytype = convertView.findViewById(R.id.iv_paytype);
        LinearLayout ll_paytype = convertView.findViewById(R.id.ll_paytype);

        // Both branches set a background so that a recycled cell drops an earlier highlight. Only
        // the cell whose position equals the stored index gets square_select.
        if (int_paytype_select==position){
            ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.square_select));
        }else {
            ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.rect_radius_bg));
        }

        // Codes "22" and "23" share the same icon and label, and "24" gets another. Any other code
        // leaves the image and text as the inflated or recycled view already had them.
        if(paytypeBeanPos.getPayWayCode().equals("23")||paytypeBeanPos.getPayWayCode().equals("22")){
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext,R.drawable.zhifubao));
            tv_paytype.setText("支付宝");
        }else if(paytypeBeanPos.getPayWayCode().equals("24")){
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext,R.drawable.yunshanfu));
            tv_paytype.setText("云闪付");
        }
        return convertView;
    }
}
