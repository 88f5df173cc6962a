/*
 * List adapter for card review records, with one extra "no more" footer row after the last record.
 * The footer position returns a freshly inflated view. Record rows reuse views through a
 * ViewHolder stored in the view's tag. Each row maps the record's type and status codes to fixed
 * Chinese labels, and maps status to the theme color or an error color.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.DateUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QueryCardCarefulBean;

import java.util.ArrayList;

public class CardcarefulrecordsLvAdapter extends BaseAdapter {
    private ArrayList<QueryCardCarefulBean.ReviewListBean> reviewListBeans;
    private Context content;

    public CardcarefulrecordsLvAdapter(Context content,ArrayList<QueryCardCarefulBean.ReviewListBean> reviewListBeans){
        this.reviewListBeans=reviewListBeans;
        this.content=content;
    }

    @Override
    public int getCount() {
        // The extra row is the footer. An empty list still yields one row, which is the footer
        // alone.
        return reviewListBeans.size()+1;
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
        // The footer ignores convertView and inflates a new view on every call.
        if (position==reviewListBeans.size()){
            return LayoutInflater.from(content).inflate(R.layout.item_consumrecords_lvnomore,parent,false);
        }
        QueryCardCarefulBean.ReviewListBean reviewListBean=reviewListBeans.get(position);
        ViewHolder viewHolder=null;
        // A TextView convertView is not reused. A record layout is inflated in its place, with a
        // new holder.
        if (convertView==null||(convertView instanceof TextView)){
            convertView=LayoutInflater.from(content).inflate(R.layout.item_cardcarefulrecords_lv,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.tvType=convertView.findViewById(R.id.tv_cardprogress_type);
            viewHolder.tvProgress=convertView.findViewById(R.id.tv_progress);
            viewHolder.tvCardNo=convertView.findViewById(R.id.tv_cardNo);
            viewHolder.tvTime=convertView.findViewById(R.id.tv_submittime);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
//        01：审核通过，02年审完成，03年审异常,
        if (reviewListBean.getType().equals("STUDENT"))
            viewHolder.tvType.setText("学生卡");
        else if (reviewListBean.getType().equals("OLD"))
            viewHolder.tvType.setText("老年卡");

        // A type other than "STUDENT" or "OLD" leaves tvType showing whatever text the view
        // already had.
        viewHolder.tvCardNo.setText(reviewListBean.getCardNo());
        viewHolder.tvTime.setText(DateUtils.getNowtext(reviewListBean.getSubmitDate()));

        // Statuses "01" and "02" use the theme color, and any other value, such as "03", is shown
        // as abnormal in the error color. A null status throws NullPointerException here, because
        // equals is called on it.
        if (reviewListBean.getStatus().equals("01")){
            viewHolder.tvProgress.setText("审核通过");
            viewHolder.tvProgress.setTextColor(content.getResources().getColor(R.color.app_theme));
        }else if(reviewListBean.getStatus().equals("02")){
            viewHolder.tvProgress.setText("年审完成");
            viewHolder.tvProgress.setTextColor(content.getResources().getColor(R.color.app_theme));
        }else {
            viewHolder.tvProgress.setText("年审异常");
            viewHolder.tvProgress.setTextColor(content.getResources().getColor(R.color.aty_cardcareful_error_text));
        }
        // The tag is set on every bind, so a newly inflated row carries its holder when the list
        // hands it back later as convertView.
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * Caches the four text views of a record row, so that a reused row skips the findViewById
     * lookups.
     */
    class ViewHolder{
        TextView tvType;
        TextView tvProgress;
        TextView tvCardNo;
        TextView tvTime;
    }
}
