/*
 * Lists records from a shared list and appends one footer row, choosing the label and icon of
 * every record row from a single type value. The type applies to all rows and can be changed with
 * setconsunrecordtype, which does not refresh the list by itself.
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
import com.prinolix.qrcode.hubei.huangshi.toolbean.ConsumrecordsBean;

import java.util.ArrayList;

/**
 * 消费(类型0)/充值(类型1)记录列表，末行为"没有更多了"
 */
public class ConsumrecordsLvAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ConsumrecordsBean> consumrecordsBeans;
    private int consunrecordtype;

    public ConsumrecordsLvAdapter(Context context, ArrayList<ConsumrecordsBean> consumrecordsBeans, int consunrecordtype) {
        this.context = context;
        this.consumrecordsBeans = consumrecordsBeans;
        this.consunrecordtype = consunrecordtype;
    }

    public void setconsunrecordtype(int consunrecordtype) {
        this.consunrecordtype = consunrecordtype;
    }

    @Override
    public int getCount() {
        // One extra row for the footer: 3 records give a count of 4, and position 3 is the footer.
        return consumrecordsBeans.size() + 1;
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
        if (position == consumrecordsBeans.size()) {
            // The footer is inflated fresh each time and is never taken from convertView.
            return LayoutInflater.from(context).inflate(R.layout.item_consumrecords_lvnomore, parent, false);
        }
        // A recycled view that is a TextView is not reused as a record row; a new row layout is
        // inflated in its place.
        if (convertView == null || convertView instanceof TextView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consumrecords_lv, parent, false);
        }
        ConsumrecordsBean bean = consumrecordsBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tv_consumrecords_date)).setText(bean.getDate());
        ((TextView) convertView.findViewById(R.id.tv_consumrecords_money)).setText(bean.getMoney());
        ((TextView) convertView.findViewById(R.id.tv_consumrecords_paytype)).setText(bean.getPaytype());
        ((TextView) convertView.findViewById(R.id.tv_consumrecords_type)).setText(consunrecordtype == 0 ? "消费" : "充值");
        ((ImageView) convertView.findViewById(R.id.iv_consumrecords_type)).setImageResource(
                consunrecordtype == 0 ? R.drawable.iv_qr_consum_icon : R.drawable.iv_qr_charge_icon);
        return convertView;
    }
}
