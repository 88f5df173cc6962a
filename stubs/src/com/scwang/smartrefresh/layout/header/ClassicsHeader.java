// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x): the classic header,
// one line of text that follows the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Unlike the library's classic header, which lays out an arrow, a progress image and title text,
 * this stub is a single centred TextView.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(REFRESH_HEADER_PULLING);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                setText(REFRESH_HEADER_FINISH);
                break;
            default:
                setText(REFRESH_HEADER_PULLING);
        }
    }
}
