/*
 * Builds the home tab: a grid of shortcut entries, a paged banner of top cards, and a news list,
 * the last two filled from network requests. init runs bindView, then initView, then
 * manageNewsAndTopCard, and every pull-to-refresh calls manageNewsAndTopCard again. Each request
 * reports back through one of the interface callbacks, which replace the banner images or the news
 * list and notify the adapter. The host activity must be an ActivityMain, since both requests cast
 * it to read the login state. An AdConfigBean received over RxBus with its enjoy-icon flag set to
 * "1" passes the help entry to CommonUtils.setFunctionShow.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.meituan.android.bus.external.core.BusCore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityMain;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityMypurse;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hubei.huangshi.bigtools.CommonUtils;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.databinding.FrgHomeBinding;
import com.prinolix.qrcode.hubei.huangshi.net.action.ShowNewsContentListAction;
import com.prinolix.qrcode.hubei.huangshi.net.action.ShowTopCardContentListAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.AdConfigBean;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindFragment;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseRecyclerAdapter;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;
import com.prinolix.qrcode.hubei.huangshi.rx.RxBus;
import com.prinolix.qrcode.hubei.huangshi.toolbean.IndexBean;
import com.prinolix.qrcode.hubei.huangshi.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hubei.huangshi.view.MyClassicsHeader;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.FakeNewsRlAdapter;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.HomeTopPagerAdapter;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.TrueNewsRlAdapter;
import com.prinolix.qrcode.hubei.huangshi.view.adapter.holder.TrueNewsRlHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FrgHome extends BaseBindFragment<FrgHomeBinding> implements ShowNewsContentListAction.Inter_ShowNewsContentList, ShowTopCardContentListAction.Inter_ShowCardContentList {
    private RecyclerView rl_news;
    private View content;
    private Context context;
    /**
     * The same list object is handed to the adapter and indexed by the click listener. It is
     * therefore cleared and refilled in place rather than replaced.
     */
    private ArrayList<TrueNewsBean> trueNewsBeans = new ArrayList<>();
    private TrueNewsRlAdapter trueNewsRlAdapter;
    private FakeNewsRlAdapter fakeNewsRlAdapter;
    private ImageView iv_topcard;
    private ViewPager vp_top;
    private ViewPagerIndicator indicator_line;
    private HomeTopPagerAdapter homeTopPagerAdapter;
    private ParentActivity activity;

    private String[] urls={"https://mp.weixin.qq.com/s/fESn9tvmgOo5zpAnKGcjEA"
            ,"https://mp.weixin.qq.com/s/58ziUhrpSTexKL__wCfQZA"
            ,"https://mp.weixin.qq.com/s/8c6OvEqwUprPeHgqL_2djw"};

    @Override
    protected FrgHomeBinding initBinding() {
        return FrgHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View content, Bundle savedInstanceState) {
        this.content=content;
        context=getContext();
        // Cached once for network checks, toasts and navigation.
        activity=(ParentActivity)getActivity();

        // Order matters: bindView assigns rl_news and vp_top, which initView then uses.
        bindView();

        initView();

        manageNewsAndTopCard();
    }

    private void manageNewsAndTopCard(){
        // With no network, nothing is requested and a toast is shown. The banner and news keep
        // whatever they already display.
        if(activity.isNetworkAvailable(activity)){
            requestForTopCardList();
            requestForNewsList();
        }else{
            ToastUtils.showToast(activity,getString(R.string.app_notnet));
        }
    }

    public void requestForNewsList(){
        // Sends the login phone when logged in and an empty string otherwise. The reply arrives in
        // onShowNewsContentListSucces or onShowNewsContentListFaild.
        new ShowNewsContentListAction(activity,this).sendAction("homePage"
                ,((ActivityMain)activity).sharePreferenceLogin.getLoginStatus()?
                        ((ActivityMain)activity).sharePreferenceLogin.getLoginPhone():"",
                "2");
    }

    public void requestForTopCardList(){
        // Same pattern as the news request but with "1" as the last argument. The reply arrives in
        // the card callbacks below.
        new ShowTopCardContentListAction(activity,this).sendAction("homePage"
                ,((ActivityMain)activity).sharePreferenceLogin.getLoginStatus()?
                        ((ActivityMain)activity).sharePreferenceLogin.getLoginPhone():"",
                "1");
    }

    private void initView(){
        initTitle();
        initTop();
        initNews();

        initRefresh();
    }

    private void initRefresh(){
        SmartRefreshLayout mRefreshLayout = binding.mRefreshLayout;
        mRefreshLayout.setRefreshHeader(new MyClassicsHeader(context));
        mRefreshLayout.setHeaderHeight(50);
        mRefreshLayout.setDragRate(1f);
        mRefreshLayout.setHeaderMaxDragRate(5.0f);
        // Each pull re-sends both requests, but the header closes after a fixed 500 ms rather than
        // when the replies arrive.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            manageNewsAndTopCard();

            //延时500毫秒关闭刷新
            mRefreshLayout.finishRefresh(500);

        });
        // Starts a refresh after 300 ms, which runs the listener above and so repeats the requests
        // already sent from init.
        mRefreshLayout.autoRefresh(300);
    }

    private void initTop(){
        homeTopPagerAdapter=new HomeTopPagerAdapter(activity);
        vp_top.setAdapter(homeTopPagerAdapter);
    }

    private void initNews(){
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        rl_news.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_news.setNestedScrollingEnabled(false);
        trueNewsRlAdapter=new TrueNewsRlAdapter(activity);
        trueNewsRlAdapter.setHasStableIds(true);
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        rl_news.setAdapter(trueNewsRlAdapter);
        trueNewsRlAdapter.setItemClickListener(new TrueNewsRlHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle=new Bundle();
                // postion indexes trueNewsBeans directly, which matches the adapter because both
                // share that list.
                bundle.putString("contentid",trueNewsBeans.get(postion).getContentid());
                bundle.putString("title","新闻");
                activity.transAty(ActivityNewsAndAdvertiseWeb.class,bundle);
            }
        });
    }

    private void bindView(){
        rl_news=(RecyclerView)content.findViewById(R.id.rl_news);
        iv_topcard=(ImageView)content.findViewById(R.id.iv_topcard);
        vp_top=(ViewPager)content.findViewById(R.id.vp_top);
        indicator_line=(ViewPagerIndicator)content.findViewById(R.id.indicator_line);

        binding.mRecyclerView.setNestedScrollingEnabled(false);
        List<IndexBean> defaultLists = new ArrayList<>();
        defaultLists.add(new IndexBean(getString(R.string.home_function0),R.drawable.qb_charge));
        defaultLists.add(new IndexBean(getString(R.string.home_function2),R.drawable.aty_consumerecords_item_consume));
        defaultLists.add(new IndexBean(getString(R.string.home_function3),R.drawable.tab_help,false));

        // showList is whatever CommonUtils.getIndexBeans derives from defaultLists. defaultLists
        // is kept so the AdConfigBean handler below can pass it again.
        List<IndexBean> showList = CommonUtils.getIndexBeans(defaultLists);
        BaseRecyclerAdapter mAdapter = new BaseRecyclerAdapter<IndexBean>(R.layout.index_item,showList) {
            @Override
            public void convert(BindingViewHolder holder, IndexBean t, int position) {
                // Taps are routed by the entry's display text, so names must equal the strings
                // compared in setOnClick.
                holder.itemView.setOnClickListener(v -> {
                    setOnClick(t.getName());
                });
                holder.setImageResource(R.id.iv_indexItem,t.getIcon());
                holder.setText(R.id.tv_names,t.getName());
                holder.setVisible(R.id.tv_names,true);
            }
        };
        binding.mRecyclerView.setAdapter(mAdapter);
        // AdConfigBean values are observed on the main thread because the handler changes the
        // adapter. The subscription is handed to addDisposable.
        addDisposable(RxBus.getDefault().toObservableSticky(AdConfigBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null && bean.getEnjoyIcon() != null) {
                        AdConfigBean.EnjoyIconBean enjoyIcon = bean.getEnjoyIcon();
                        // Only a showFlag of "1" acts; any other value leaves the grid as built.
                        if (enjoyIcon != null && "1".equals(enjoyIcon.getShowFlag())) {
                            CommonUtils.setFunctionShow(mAdapter, true, defaultLists,getString(R.string.home_function3));
                        }
                    }
                }));

    }

    private void setOnClick(String title){
        // Compares against localized strings, so a title that equals none of them does nothing.
        if(getString(R.string.home_function0).equals(title)){
            activity.startActivityNeedLogin(ActivityMypurse.class);
        }else if(getString(R.string.home_function1).equals(title)){
            activity.startActivityNeedLogin(ActivityCloudRechargeCard.class);
        }else if(getString(R.string.home_function2).equals(title)){
            BusCore.open(getActivity(), "10001");
        }else if(getString(R.string.home_function3).equals(title)){
            Bundle bundle=new Bundle();
            bundle.putString("weburl", ActivityTitleWeb.REQUEST_HELP);
            bundle.putString("webtitle", getString(R.string.usehelp_title));
            ((ParentActivity) getActivity()).transAty(ActivityTitleWeb.class, bundle);
        }
    }

    @Override
    public void onShowNewsContentListSucces(QueryNewsListAckBody getinfo) {
        // Old items are dropped first, so each reply replaces the whole list. A null content list
        // leaves the list empty.
        trueNewsBeans.clear();
        ArrayList<QueryNewsListItem> newsLists=getinfo.getContentList();
        // The null check sits in the loop condition, so a null list ends the loop before the first
        // step.
        for(int a=0;newsLists!=null&&a<newsLists.size();a++){
            TrueNewsBean trueNewsBean=new TrueNewsBean();

            trueNewsBean.setContentid(newsLists.get(a).getContentId());
            trueNewsBean.setTitle(newsLists.get(a).getContentName());
            trueNewsBean.setInfo(newsLists.get(a).getContentDesc());
            trueNewsBean.setImg(newsLists.get(a).getContentImage());

            trueNewsBeans.add(trueNewsBean);
        }
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        // setNewsList receives the same list, so this notify call is what makes the RecyclerView
        // redraw.
        trueNewsRlAdapter.notifyDataSetChanged();
    }

    /**
     * Failures are ignored, and the list keeps its previous items.
     */
    @Override
    public void onShowNewsContentListFaild(String resmsg) {

    }

    @Override
    public void onShowCardContentListSucces(QueryNewsListAckBody getinfo) {
        ArrayList<QueryNewsListItem> topCardList=getinfo.getContentList();
        // An empty or missing card list leaves the banner's current images untouched.
        if(topCardList==null||topCardList.size()==0){
            return;
        }else{
            homeTopPagerAdapter.setImageList(topCardList);
            // The indicator is linked to the pager only when there are two or more cards.
            if(topCardList!=null&&topCardList.size()>1){
                indicator_line.setViewPager(vp_top);
                indicator_line.setViewPager(vp_top, topCardList.size());
            }
            // Notified after the images are set, so the pager rebuilds its pages from the new
            // list.
            homeTopPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowCardContentListFaild(String resmsg) {

    }

    private void initTitle(){
    }
}
