// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x, not on Maven Central): pulling the content
// down past the header's height and letting go refreshes (the listener is called) until finishRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private float headerHeight = 100;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private boolean enableLoadMore = true;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setHeaderHeight(float dp) {
        headerHeight = dp;
    }

    public void setDragRate(float rate) {
        dragRate = rate;
    }

    public void setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Only stored in this stub, which has no footer, so nothing loads more; the library loads more
     * through its footer when enabled.
     */
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Nothing loads more here (no footer), so there is nothing to end. */
    public void finishLoadMore() {
    }

    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    // The header snaps shut at once here; the library animates it closed.
                    setSpinner(0);
                    setState(RefreshState.None);
                }
            }
        }, delayed);
    }

    private int headerPx() {
        return (int) (headerHeight * getResources().getDisplayMetrics().density);
    }

    private void startRefresh() {
        setSpinner(headerPx());
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null && old != newState) {
            header.onStateChanged(this, old, newState);
        }
    }

    private void setSpinner(int px) {
        if (header != null) {
            View view = header.getView();
            view.getLayoutParams().height = px;
            view.requestLayout();
        }
    }

    private boolean contentCanScrollUp() {
        View content = getChildAt(getChildCount() - 1);
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && header != null
                && (state == RefreshState.None || state == RefreshState.PullDownToRefresh)
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !contentCanScrollUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || state == RefreshState.Refreshing || state == RefreshState.RefreshFinish) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Linear in this stub: drag times dragRate, capped at headerPx times
                // headerMaxDragRate, where the library slows the pull along a curve. At density 2
                // the header is 200 px, so a 300 px drag gives 150 px and stays PullDownToRefresh.
                int spinner = (int) Math.min(Math.max(0, ev.getY() - downY) * dragRate, headerPx() * headerMaxDragRate);
                setSpinner(spinner);
                setState(spinner >= headerPx() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    setSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }
}
