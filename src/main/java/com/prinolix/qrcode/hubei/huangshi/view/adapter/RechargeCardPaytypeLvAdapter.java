/*
 * Uses the same list-with-selection scheme as the other pay-way adapter, but each row is split
 * into an icon view and a text view inside a container whose background marks the chosen row. The
 * caller stores the chosen position with setPaytypePosition and reads its code with
 * getPaytypeCode. Since setting the position triggers no redraw, the caller must refresh the list
 * itself for the highlight to move. Labels come from each entry's own name, except for two codes
 * that show fixed text.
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
import com.prinolix.qrcode.hubei.huangshi.toolbean.PaytypeRechargeCardBean;

import java.util.ArrayList;

public class RechargeCardPaytypeLvAdapter extends BaseAdapter {
    private Context mycontext;
    private ArrayList<PaytypeRechargeCardBean> paytypePrepayBeans;
    /**
     * Chosen row index, 0 by default; getView and getPaytypeCode both read it, so the highlighted
     * row and the returned code always refer to the same entry.
     */
    private int int_paytype_select = 0;
    private TypedArray typedArray;

    public RechargeCardPaytypeLvAdapter(Context context, ArrayList<PaytypeRechargeCardBean> paytypePrepayBeans) {
        super();
        mycontext = context;
        this.paytypePrepayBeans = paytypePrepayBeans;
    }

    public void setPaytypePosition(int position) {
        int_paytype_select = position;
    }

    /**
     * Throws if the list is empty or the stored position is out of range, because no bounds check
     * is made before the lookup.
     */
    public String getPaytypeCode() {
        return paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
    }

    @Override
    public int getCount() {
        return paytypePrepayBeans.size();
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
     * Recycles convertView when available; the three child views are looked up again on every bind
     * because no holder caches them.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1 初始化view对象
        View view = convertView;

        // 2 如果如果为空就填充
        if (view == null) {
            //todo 注意第二个参数是parent，不是null
            view = LayoutInflater.from(mycontext).inflate(R.layout.item_bluetooth_paytype, parent, false);
        }


        PaytypeRechargeCardBean data = paytypePrepayBeans.get(position);

        TextView tv_paytype = view.findViewById(R.id.tv_paytype);
        ImageView iv_paytype = view.findViewById(R.id.iv_paytype);

        LinearLayout ll_paytype =view.findViewById(R.id.ll_paytype);
        // The background is set in both branches so a recycled container drops the previous row's
        // selection state.
        if (int_paytype_select == position) {
            ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.square_select));
        } else {
            ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.rect_radius_bg));
        }

        // Codes 20, 80, 21 and 22 pair a drawable with the entry's own name. A code outside the
        // six listed changes neither view, so a recycled row keeps its old icon and text.
        if (data.getPayWayCode().equals("20")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.weixin));
            tv_paytype.setText(data.getPayWayName());
        } else if (data.getPayWayCode().equals("80")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.jiansheyihang));
            tv_paytype.setText(data.getPayWayName());
        } else if (data.getPayWayCode().equals("21")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.yinlian));
            tv_paytype.setText(data.getPayWayName());
        } else if (data.getPayWayCode().equals("22")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.zhifubao));
            tv_paytype.setText(data.getPayWayName());
        }else if(data.getPayWayCode().equals("23")){
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.zhifubao));
            tv_paytype.setText("支付宝");
        }else if(data.getPayWayCode().equals("24")){
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.yunshanfu));
            tv_paytype.setText("云闪付");
        }

        return view;
    }
}
