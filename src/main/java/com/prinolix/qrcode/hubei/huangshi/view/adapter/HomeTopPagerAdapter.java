/*
 * Feeds a ViewPager one inflated image page per news item. Each page's root view is returned as
 * its key, so isViewFromObject and destroyItem can match and remove it.
 */
package com.prinolix.qrcode.hubei.huangshi.view.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.squareup.picasso.Picasso;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListItem;

import java.util.ArrayList;

/**
 * 首页顶部轮播图(item_home_vptop)
 */
public class HomeTopPagerAdapter extends PagerAdapter {
    private final Activity context;
    private ArrayList<QueryNewsListItem> imageList = new ArrayList<>();

    public HomeTopPagerAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Swaps the list reference without notifying the pager; callers need notifyDataSetChanged for
     * the pager to pick up the new count.
     */
    public void setImageList(ArrayList<QueryNewsListItem> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_vptop, container, false);
        ImageView iv_top = view.findViewById(R.id.iv_top);
        String image = imageList.get(position).getContentImage();
        // An empty or null image string shows the local banner directly; otherwise Picasso loads
        // it with the same banner as placeholder and error image, fitted and centre-cropped to the
        // view.
        if (TextUtils.isEmpty(image)) {
            iv_top.setImageResource(R.drawable.blue_banner);
        } else {
            Picasso.with(context).load(image).placeholder(R.drawable.blue_banner).error(R.drawable.blue_banner)
                    .fit().centerCrop().into(iv_top);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
