/*
 * Draws grid dividers for a RecyclerView from settings filled in by its Builder: getItemOffsets
 * reserves space right of and below each item, and onDraw paints the dividers into that space,
 * both using the same drawsRight and drawsBelow checks so space and drawing agree. spanCount must
 * be above zero and both dividers supplied before use, since the checks divide by spanCount and
 * onDraw draws whichever divider a check selects.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：行与行之间画横线、列与列之间画竖线；includeEdge为true时最后一行/列之后也画
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private Drawable horizontalDivider;
    private int horizontalHeight;
    private boolean horizontalEdge;
    private Drawable verticalDivider;
    private int verticalWidth;
    private boolean verticalEdge;

    public static Builder newBuilder() {
        return new Builder();
    }

    private boolean drawsBelow(int position, int itemCount) {
        // Compares the item's row with the last row: with spanCount 3 and 7 items the last row is
        // 6 / 3 = 2, so position 5 (row 1) gets a line below and position 6 does not.
        return horizontalEdge || position / spanCount < (itemCount - 1) / spanCount;
    }

    private boolean drawsRight(int position) {
        // With spanCount 3, column 2 is the last and gets no right-hand line unless verticalEdge
        // is set.
        return verticalEdge || position % spanCount < spanCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        outRect.set(0, 0, drawsRight(position) ? verticalWidth : 0, drawsBelow(position, itemCount) ? horizontalHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (drawsBelow(position, itemCount)) {
                // The horizontal line runs on by verticalWidth so it also fills the gap left for
                // the vertical line at the item's right edge.
                horizontalDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + verticalWidth, child.getBottom() + horizontalHeight);
                horizontalDivider.draw(c);
            }
            if (drawsRight(position)) {
                verticalDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + verticalWidth, child.getBottom());
                verticalDivider.draw(c);
            }
        }
    }

    public static class Builder {
        /**
         * build() hands out this one instance, so Builder calls made afterwards still change a
         * decoration already returned.
         */
        private final GridItemDecoration decoration = new GridItemDecoration();

        public Builder spanCount(int spanCount) {
            decoration.spanCount = spanCount;
            return this;
        }

        public Builder horizontalDivider(Drawable divider, int height, boolean includeEdge) {
            decoration.horizontalDivider = divider;
            decoration.horizontalHeight = height;
            decoration.horizontalEdge = includeEdge;
            return this;
        }

        public Builder verticalDivider(Drawable divider, int width, boolean includeEdge) {
            decoration.verticalDivider = divider;
            decoration.verticalWidth = width;
            decoration.verticalEdge = includeEdge;
            return this;
        }

        public GridItemDecoration build() {
            return decoration;
        }
    }
}
