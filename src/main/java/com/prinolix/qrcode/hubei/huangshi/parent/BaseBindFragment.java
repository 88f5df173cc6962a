/*
 * Base fragment that builds its view from a subclass-supplied ViewBinding, collects RxJava
 * disposables for disposal when the view is torn down, and keeps paging state for list screens.
 * onAttach caches the host as a ParentActivity, and getView uses it to inflate layouts.
 * onViewCreated passes init either the saved state or the fragment arguments. showEmptyView is
 * called after each page load; it sets the empty view or the no-more footer, stops the refresh
 * layout's indicators and advances mPage.
 */
package com.prinolix.qrcode.hubei.huangshi.parent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.blankj.ALog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.CommUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Description：绑定viewBinding的基类Fragment
 */
public abstract class BaseBindFragment<T extends ViewBinding> extends Fragment {
    public T binding;
    /**
     * Page number for the next request; only showEmptyView changes it.
     */
    public int mPage = 1;//第一页默认从1开始
    private CompositeDisposable mCompositeDisposable;

    protected ParentActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = initBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When there is no saved state, the arguments stand in, so init gets one bundle that may
        // still be null.
        if (savedInstanceState == null) {
            if (null != getArguments()) {
                savedInstanceState = getArguments();
            } else {
                savedInstanceState = null;
            }
        }
        init(view, savedInstanceState);
        initStatusBar();
        ALog.w(getClass().getSimpleName() + "----->onViewCreated()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is nulled so the dead view hierarchy is not held; it stays null until
        // onCreateView runs again.
        binding = null;
        unsubscribe();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cast, so attaching this fragment to any activity that is not a
        // ParentActivity throws ClassCastException.
        this.mActivity = (ParentActivity) getActivity();
    }

    protected abstract T initBinding();

    protected abstract void init(View view, Bundle savedInstanceState);

    protected void initStatusBar() {
    }

    public void addDisposable(Disposable disposable) {
        // The composite is created lazily and again after unsubscribe sets it to null, so
        // disposables added after onDestroyView go into a new set.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Inflates with no parent, so the root layout params from the XML are dropped; callers set
     * their own, as getEmptyView and getNoMoreView do.
     */
    public View getView(int view_id) {
        return LayoutInflater.from(mActivity).inflate(view_id, null);
    }

    /**
     * 初始化分页及adapter监听
     *
     * @param data             列表数据
     * @param adapter          适配器
     * @param refreshLayout    刷新组件
     * @param isRefresh        是否是下拉操作
     * @param noMore           是否没有下一页
     * @param defaultEmptyText 提示文字
     */
    public <T> void showEmptyView(List<T> data,
                                  BaseRecyclerAdapter<T> adapter,
                                  SmartRefreshLayout refreshLayout,
                                  boolean isRefresh,
                                  boolean noMore,
                                  String... defaultEmptyText) {
        // With no data, the empty view is shown and load-more is turned off; mPage is left
        // unchanged, so a later request asks for the same page.
        if (CommUtils.isListNull(data)) {
            adapter.setEmptyView(getEmptyView(defaultEmptyText));
            if (null != refreshLayout) {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } else {
            // Example: a refresh that loads page 1 sets mPage to 2; a load-more of page 2 with
            // more pages left makes it 3; with noMore true after a load-more, mPage stays put.
            if (isRefresh) {//刷新后下一次请求第二页
                mPage = 2;
            } else if (!noMore) {
                mPage++;//还有下一页，页码加一
            }
            if (null != refreshLayout) {
                refreshLayout.setEnableLoadMore(!noMore);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Existing footers are removed before the no-more view is set, so repeated
                // last-page loads do not stack footers.
                if (noMore) {//如果没有下一页了添加无更多数据底布局
                    adapter.removeAllFooterView();
                    adapter.setFooterView(getNoMoreView());
                }
            }
        }
        ALog.v(adapter.getEmptyViewCount() + "---adapter.getEmptyViewCount()___下一次请求的分页数：" + mPage);
    }

    /**
     * 列表数据为空时填充空布局
     *
     * @param defaultEmptyText 提示文字，默认文字，传哪儿改哪儿
     */
    private View getEmptyView(String... defaultEmptyText) {
        View emptyView = getView(R.layout.empty_view);
        emptyView.setOnClickListener(v -> ALog.i("下拉emptyView可以刷新"));
        // Match-parent params make the empty view fill the list area, since inflating without a
        // parent dropped the layout's own params.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //设置空布局数据
        if (null != defaultEmptyText && defaultEmptyText.length > 0) {
            TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
            CommUtils.setTextValues(tv_empty, defaultEmptyText[0]);
        }

        return emptyView;
    }

    /**
     * 添加列表底部无更多布局
     */
    private View getNoMoreView(String... defaultEmptyText) {
        View noMoreView = getView(R.layout.empty_view);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View img_empty = noMoreView.findViewById(R.id.img_empty);
        img_empty.setVisibility(View.GONE);
        if (null != defaultEmptyText && defaultEmptyText.length > 0) {
            TextView tv_empty = noMoreView.findViewById(R.id.tv_empty);
            CommUtils.setTextValues(tv_empty, defaultEmptyText[0]);
        }
        return noMoreView;
    }
}
