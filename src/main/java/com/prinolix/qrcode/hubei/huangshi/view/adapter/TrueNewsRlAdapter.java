/*
 * Binds news entries to a RecyclerView, and each row shows a title, an info line and an image
 * loaded through Picasso, with at most 30 rows. setNewsList must run before the RecyclerView asks
 * for the count or binds a row, because both read the list without a null check. The click
 * listener reaches a holder only through its constructor, so it should be set before holders are
 * created.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.holder.TrueNewsRlHolder;

import java.util.ArrayList;

public class TrueNewsRlAdapter extends RecyclerView.Adapter<TrueNewsRlHolder> {

    private Activity context;

    private ArrayList<TrueNewsBean> trueNewsBeans;

    private TrueNewsRlHolder.MyItemClickListener mItemClickListener;


    public TrueNewsRlAdapter(Activity contetx) {
        this.context = contetx;
    }

    public void setNewsList(ArrayList<TrueNewsBean> trueNewsBeanArrayList) {

        this.trueNewsBeans = trueNewsBeanArrayList;
    }

    /**
     * Builds an entry with a fixed info string and a title made from the TrueNewsBean class
     * object's hash code.
     */
    private TrueNewsBean createSampleNewsBean() {
        TrueNewsBean trueNewsBean = new TrueNewsBean();
        trueNewsBean.setInfo("213123123");
        trueNewsBean.setTitle(trueNewsBean.getClass().hashCode() + "");
        return trueNewsBean;
    }

    @Override
    public TrueNewsRlHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frg_home_news, parent, false);

        // The holder keeps the listener passed here, so a later setItemClickListener call only
        // reaches holders created after it.
        TrueNewsRlHolder holder = new TrueNewsRlHolder(view,mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(TrueNewsRlHolder holder, final int position) {
        TrueNewsBean homepageBean = trueNewsBeans.get(position);
        holder.tv_maintitle.setText(homepageBean.getTitle());
        holder.tv_info.setText(homepageBean.getInfo());

        if (!TextUtils.isEmpty(homepageBean.getImg())) {
            // The two NO_CACHE policies skip the memory and disk cache lookups, so each bind
            // fetches the image again, and blue_banner shows while loading and on failure. RGB_565
            // uses 2 bytes per pixel instead of 4 and drops alpha. fit() waits for the ImageView's
            // measured size, and centerCrop fills it.
            Picasso.with(context)
                    .load(homepageBean.getImg())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.blue_banner)
                    .error(R.drawable.blue_banner)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(holder.iv_icon);
        } else {
            // An empty or null image path shows the same banner directly, so a reused holder never
            // keeps the previous row's picture.
            holder.iv_icon.setImageDrawable(MyDrawableUtils.getDrawble(context, R.drawable.blue_banner));
        }

    }

    @Override
    public int getItemCount() {
        // Caps the count at 30, so a list of 45 entries shows 30 rows and a list of 12 shows 12;
        // positions past 29 are never bound.
        if (trueNewsBeans.size() > 30) {
            return 30;
        } else {
            return trueNewsBeans.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an entry's id changes whenever its place in the
        // list changes.
        return position;
    }

    public void setItemClickListener(TrueNewsRlHolder.MyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
