/*
 * Grid adapter of preset recharge amounts, taken from the recharge screen's loaded QR parameters.
 * If the server config holds an amount string, it is split on "&" and each piece is converted from
 * cents to yuan. Otherwise the rechargecard_money_select resource array is used. getView labels
 * each amount with a "元" suffix and styles the cell from the view's own selected flag.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;

import java.math.BigDecimal;

public class MoneyGridRechargeCardAdapter extends BaseAdapter {

    private String[] money_selects;
    private Context mycontext;
    private LoadQrcodeParamBean loadQrcodeParamBean;
    public MoneyGridRechargeCardAdapter(ActivityCloudRechargeCard activityCloudRechargeCard) {
        loadQrcodeParamBean=activityCloudRechargeCard.loadQrcodeParamBean;
        this.mycontext = activityCloudRechargeCard;
        // Both branches below replace this array, so the amounts shown come only from the branch
        // taken.
        money_selects = activityCloudRechargeCard.getResources().getStringArray(R.array.rechargecard_money_select);
        String item_money_select = loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        if (!TextUtils.isEmpty(item_money_select)) {
            //分析后台下发的乘车码充值的金额
            String[] item_money_sets = item_money_select.split("&");
            // Both branches below replace this array, so the amounts shown come only from the
            // branch taken.
            money_selects = new String[item_money_sets.length];
            for (int i = 0; i < item_money_sets.length; i++) {
                // Dividing by 100 turns cents into yuan exactly. For example, "1000&150&5" gives
                // "10", "1.5" and "0.05". An empty or non-numeric piece, as from "100&&200",
                // throws NumberFormatException and stops construction.
                money_selects[i] = new BigDecimal(item_money_sets[i]).divide(new BigDecimal(100)).toString();
            }
        }
        else{
            money_selects = mycontext.getResources().getStringArray(R.array.rechargecard_money_select);
        }
    }

    @Override
    public int getCount() {
        return money_selects.length;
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
            convertView = LayoutInflater.from(mycontext).inflate(R.layout.item_moneyselect, parent, false);
        }
        TextView tv_money = convertView.findViewById(R.id.tv_money);

        // For example, an amount of "1.5" is shown as "1.5元".
        tv_money.setText(money_selects[position] + "元");
        // The highlight follows convertView's selected state rather than a stored position, so
        // whatever sets that flag on the view decides which amount looks chosen.
        if (convertView.isSelected()) {
            tv_money.setBackgroundDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.shape_aty_rechargecard_money_select));
            tv_money.setTextColor(MyDrawableUtils.getColor(mycontext,R.color.white));
        } else {
            tv_money.setBackgroundDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.shape_aty_rechargecard_money_noselect));
            tv_money.setTextColor(MyDrawableUtils.getColor(mycontext,R.color.comon_text_black_normal));
        }

        return convertView;
    }
}
