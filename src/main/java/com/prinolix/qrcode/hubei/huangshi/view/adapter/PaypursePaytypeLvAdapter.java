/*
 * Shows payment ways in a list and tracks one selected index, which starts at 0; getView
 * highlights the row at that index and getPaytypeCode returns its payWayCode. setPaytypePosition
 * only stores the index, so the list needs notifyDataSetChanged to move the highlight.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

/**
 * 支付方式选择列表(item_paypurse_paytype)，选中项高亮
 */
public class PaypursePaytypeLvAdapter extends BaseAdapter {
    private final Context mycontext;
    private final ArrayList<PaytypePrepayBean> paytypePrepayBeans;
    /**
     * getPaytypeCode reads the list at this index, so the list must hold at least index + 1
     * entries when it is called; with an empty list even the default 0 is out of range.
     */
    private int int_paytype_select = 0;

    public PaypursePaytypeLvAdapter(Context mycontext, ArrayList<PaytypePrepayBean> paytypePrepayBeans) {
        this.mycontext = mycontext;
        this.paytypePrepayBeans = paytypePrepayBeans;
    }

    public void setPaytypePosition(int position) {
        int_paytype_select = position;
    }

    public String getPaytypeCode() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mycontext).inflate(R.layout.item_paypurse_paytype, parent, false);
        }
        PaytypePrepayBean bean = paytypePrepayBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tv_paytype)).setText(bean.getPayWayName());
        ImageView iv_paytype = convertView.findViewById(R.id.iv_paytype);
        // The code is compared by calling equals on it, so it must not be null.
        String code = bean.getPayWayCode();
        if (code.equals("20")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.weixin));
        } else if (code.equals("21")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.yinlian));
        } else if (code.equals("22") || code.equals("23")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.zhifubao));
        } else if (code.equals("24")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.yunshanfu));
        } else if (code.equals("80")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.jiansheyihang));
        }
        // The background is set on every call for selected and unselected rows alike, so a
        // recycled row never keeps another row's highlight.
        convertView.findViewById(R.id.ll_paytype).setBackground(MyDrawableUtils.getDrawble(mycontext,
                int_paytype_select == position ? R.drawable.square_select : R.drawable.rect_radius_bg));
        return convertView;
    }
}
