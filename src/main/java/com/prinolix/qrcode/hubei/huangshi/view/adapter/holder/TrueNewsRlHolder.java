/*
 * Holds the title, summary and image views of one news row and turns a click anywhere on the row
 * into a callback carrying the row's adapter position.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

/**
 * 首页新闻一行(item_frg_home_news)：标题、摘要、图片；点击回调位置
 */
public class TrueNewsRlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView tv_maintitle;
    public TextView tv_info;
    public ImageView iv_icon;
    private final MyItemClickListener mListener;

    public TrueNewsRlHolder(View itemView, MyItemClickListener listener) {
        super(itemView);
        tv_maintitle = itemView.findViewById(R.id.tv_maintitle);
        // The summary view is looked up by the tv_time id.
        tv_info = itemView.findViewById(R.id.tv_time);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // With no listener the click is ignored; getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1) while the item is being removed.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
