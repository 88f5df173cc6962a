/*
 * Builds text with two colored clickable ranges, and filters a function list by each item's show
 * flag. setFunctionShow changes the flags in the full list, then gives the adapter a fresh list of
 * the visible items from getIndexBeans. The full list stays the single record of every item's
 * state.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.parent.BaseRecyclerAdapter;
import com.prinolix.qrcode.hubei.huangshi.toolbean.IndexBean;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * 文字中[start1,end1)、[start2,end2)两段为指定颜色的可点击文字
     */
    public static SpannableString getClickableSpans(String str, int color,
                                                    int start1, int end1, View.OnClickListener listener1,
                                                    int start2, int end2, View.OnClickListener listener2) {
        SpannableString spannable = new SpannableString(str);
        // Each range gets its own span object, so the two listeners stay separate. Ends are
        // exclusive, so start 0 with end 4 covers the first four characters, and a range outside
        // the text makes setSpan throw.
        spannable.setSpan(clickableSpan(color, listener1), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan(color, listener2), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static ClickableSpan clickableSpan(final int color, final View.OnClickListener listener) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // Only the color and underline are changed, so the links keep the surrounding font
                // and lose the default underline.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * 功能列表中需要显示的项
     */
    public static List<IndexBean> getIndexBeans(List<IndexBean> defaultLists) {
        // Returns a new list in the original order and leaves the input unchanged.
        List<IndexBean> showList = new ArrayList<>();
        for (IndexBean indexBean : defaultLists) {
            if (indexBean.isShow()) {
                showList.add(indexBean);
            }
        }
        return showList;
    }

    /**
     * 显示/隐藏名为name的功能项并刷新列表
     */
    @SuppressWarnings("unchecked")
    public static void setFunctionShow(BaseRecyclerAdapter adapter, boolean show, List<IndexBean> defaultLists, String name) {
        for (IndexBean indexBean : defaultLists) {
            // Every item with a matching name is changed, not only the first one.
            if (indexBean.getName().equals(name)) {
                indexBean.setShow(show);
            }
        }
        adapter.setNewData(getIndexBeans(defaultLists));
    }
}
