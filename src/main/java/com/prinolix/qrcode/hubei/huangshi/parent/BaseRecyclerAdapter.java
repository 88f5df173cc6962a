/*
 * Adapter base on BaseQuickAdapter that remembers the RecyclerView it is attached to and gives
 * subclasses a row position counted from the first data item, with header rows excluded.
 */
package com.prinolix.qrcode.hubei.huangshi.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseRecyclerAdapter.BindingViewHolder> {
    private List<T> list;

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The view is held only while the adapter is attached and is cleared on detach, so it may
        // be null.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    protected BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.list = data;
        // A zero layout id leaves mLayoutResId as the superclass constructor set it.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    @Override
    protected void convert(BaseRecyclerAdapter.BindingViewHolder helper, T item) {
        // Holders with NO_POSITION are skipped, so the subclass is never called for them. Example:
        // with one header, adapter position 3 becomes data position 2.
        int position = helper.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        convert(helper, item, position - getHeaderLayoutCount());
    }

    public abstract void convert(BaseRecyclerAdapter.BindingViewHolder helper, T item, int position);

    public static class BindingViewHolder extends BaseViewHolder {

        public BindingViewHolder(View view) {
            super(view);
        }
    }
}
