/*
 * Requests the top carousel cards by delegating to one ShowNewsContentListAction, created in the
 * constructor, and renaming its two callbacks. sendAction passes its arguments through unchanged,
 * so callers get the news list answer type under card callback names.
 */
package com.prinolix.qrcode.hubei.huangshi.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

/**
 * 查询首页轮播卡片：与新闻列表同一请求(showNewsContentList)，经ShowNewsContentListAction发送
 */
public class ShowTopCardContentListAction {

    private final ShowNewsContentListAction newsContentListAction;

    /**
     * inter is captured by the adapter and receives exactly what the news action reports: the
     * success body or the failure text.
     */
    public ShowTopCardContentListAction(Activity activity, final Inter_ShowCardContentList inter) {
        newsContentListAction = new ShowNewsContentListAction(activity, new ShowNewsContentListAction.Inter_ShowNewsContentList() {
            @Override
            public void onShowNewsContentListSucces(QueryNewsListAckBody getinfo) {
                inter.onShowCardContentListSucces(getinfo);
            }

            @Override
            public void onShowNewsContentListFaild(String info) {
                inter.onShowCardContentListFaild(info);
            }
        });
    }

    public void sendAction(String pageChoose, String phone, String spaceId) {
        newsContentListAction.sendAction(pageChoose, phone, spaceId);
    }

    public interface Inter_ShowCardContentList {
        public void onShowCardContentListSucces(QueryNewsListAckBody getinfo);

        public void onShowCardContentListFaild(String info);
    }
}
