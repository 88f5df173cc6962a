/*
 * Builds the personal tab: a three-column grid of function entries taken from five defaults, and a
 * header showing either the masked login phone or a login prompt. Entry taps go through
 * setOnClick, which compares the entry name with string resources to pick a screen or the dialer.
 * The header is rebuilt in onStart rather than in init. An AdConfigBean arriving over RxBus with
 * its allFunction flag set to "1" passes the about-us entry to CommonUtils.setFunctionShow.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityAboutUs;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityConsumrecords;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityMypurse;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivitySettings;
import com.prinolix.qrcode.hubei.huangshi.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.huangshi.bigtools.CommonUtils;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.databinding.FrgMyselfBinding;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.AdConfigBean;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindFragment;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseRecyclerAdapter;
import com.prinolix.qrcode.hubei.huangshi.rx.RxBus;
import com.prinolix.qrcode.hubei.huangshi.toolbean.IndexBean;
import com.prinolix.qrcode.hubei.huangshi.view.GridItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FrgMyself  extends BaseBindFragment<FrgMyselfBinding> {

    @Override
    protected FrgMyselfBinding initBinding() {
            return FrgMyselfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        bindView();
    }

    private void bindView(){
        List<IndexBean> defaultLists = new ArrayList<>();
        defaultLists.add(new IndexBean(getString(R.string.my_function0),R.drawable.me_purse));
        defaultLists.add(new IndexBean(getString(R.string.my_function1),R.drawable.me_consume));
        defaultLists.add(new IndexBean(getString(R.string.my_function2),R.drawable.me_contact));
        defaultLists.add(new IndexBean(getString(R.string.my_function3),R.drawable.me_about_us,false));
        defaultLists.add(new IndexBean(getString(R.string.my_function4),R.drawable.me_setting));
        List<IndexBean> showList = CommonUtils.getIndexBeans(defaultLists);
        BaseRecyclerAdapter mAdapter = new BaseRecyclerAdapter<IndexBean>(R.layout.my_item,showList) {
            @Override
            public void convert(BindingViewHolder holder, IndexBean t, int position) {
                holder.itemView.setOnClickListener( v-> {
                    setOnClick(t.getName());
                });
                holder.setImageResource(R.id.iv_indexItem,t.getIcon());
                holder.setText(R.id.tv_names,t.getName());
                // The rightLines view shows only at the last position: with five entries in
                // showList, only at position 4.
                holder.setVisible(R.id.rightLines,position == showList.size() - 1);
            }
        };
        // Three columns with 1 dp dividers between rows and between columns, both drawn from
        // divider_bg.
        GridItemDecoration gridItemDecoration = GridItemDecoration.newBuilder()
                .spanCount(3)
                .horizontalDivider(mActivity.getDrawables(R.drawable.divider_bg), CommUtils.dip2px(1), false)
                .verticalDivider(mActivity.getDrawables(R.drawable.divider_bg), CommUtils.dip2px(1), false)
                .build();
        binding.mRecyclerView.addItemDecoration(gridItemDecoration);
        binding.mRecyclerView.setAdapter(mAdapter);
        addDisposable(RxBus.getDefault().toObservableSticky(AdConfigBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null && bean.getAllFunction() != null) {
                        AdConfigBean.AllFunction allFunction = bean.getAllFunction();
                        if (allFunction != null && "1".equals(allFunction.getShowFlag())) {
                            CommonUtils.setFunctionShow(mAdapter, true, defaultLists,getString(R.string.my_function3));

                        }
                    }
                }));
    }

    /**
     * Routed by display text. Purse and consumption records require login through
     * startActivityNeedLogin; the others open directly.
     */
    private void setOnClick(String title){
         if(getString(R.string.my_function0).equals(title)){
            mActivity.startActivityNeedLogin(ActivityMypurse.class);
        }else if(getString(R.string.my_function1).equals(title)){
            mActivity.startActivityNeedLogin(ActivityConsumrecords.class);
        }else if(getString(R.string.my_function2).equals(title)){
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getString(R.string.calls_phone))));
        }else if(getString(R.string.my_function3).equals(title)){
            mActivity.transAty(ActivityAboutUs.class);
        }else if(getString(R.string.my_function4).equals(title)){
            mActivity.transAty(ActivitySettings.class);
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the header follows a login or logout made on another screen.
        if(mActivity.sharePreferenceLogin.getLoginStatus()){
            String phone = mActivity.sharePreferenceLogin.getLoginPhone();
            // Keeps the first three characters and everything from index 7 on: "13812345678"
            // becomes "138****5678". Requires a phone of at least 7 characters.
            String str = phone.substring(0,3)+"****"+phone.substring(7);
            binding.tvPhone.setText(str);
            binding.ivUsericon.setImageDrawable(MyDrawableUtils.getDrawble(mActivity, R.drawable.default_user));
            // Turned off so a listener left from an earlier logged-out visit does not open the
            // login screen.
            binding.tvPhone.setClickable(false);

        }else{
            binding.tvPhone.setText(getString(R.string.myself_pleaselogin));
            binding.ivUsericon.setImageDrawable(MyDrawableUtils.getDrawble(mActivity, R.drawable.nologin_userhead));
            binding.tvPhone.setClickable(true);
            // Opens ActivityLogin with a plain Intent. onStart runs again on return and updates
            // the header.
            binding.tvPhone.setOnClickListener( v -> {
                startActivity(new Intent(getActivity(), ActivityLogin.class));
            });
        }
    }
}
