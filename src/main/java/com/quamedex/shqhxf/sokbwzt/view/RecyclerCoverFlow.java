/*
 * Uses a custom LayoutManager that keeps one horizontal scroll offset and rebuilds every visible
 * child from it on each layout and scroll. The item width comes from measuring position 0 once.
 * Each placed child is then scaled, turned and faded by its distance from the centre. The three
 * setters only change flags and request a layout, so they take effect on the next fill.
 */
package com.quamedex.shqhxf.sokbwzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A horizontal cover flow: items of one width side by side, the first under the centre, the one
 * nearest the centre in front and settled there after a scroll; the others smaller, turned away
 * (set3DItem) and faded (setAlphaItem). setLoop joins the last item to the first.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private boolean is3D;
    private boolean loop;
    private boolean alphaItem;

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManager());
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void set3DItem(boolean is3D) {
        this.is3D = is3D;
        requestLayout();
    }

    public void setLoop() {
        loop = true;
        requestLayout();
    }

    public void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
        requestLayout();
    }

    private class CoverFlowLayoutManager extends LayoutManager {
        private int offset;
        private int itemWidth;

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        @Override
        public void onItemsChanged(RecyclerView recyclerView) {
            // Any data change resets the scroll so the first item is centred again.
            offset = 0;
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            fill(recycler);
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            // Without loop, the offset is clamped to 0..(count-1)*itemWidth and only the distance
            // actually used is returned, so RecyclerView sees the edge; for example, 5 items of
            // 200px cap the offset at 800.
            if (!loop) dx = Math.max(0, Math.min(offset + dx, (getItemCount() - 1) * itemWidth)) - offset;
            offset += dx;
            fill(recycler);
            return dx;
        }

        private void fill(Recycler recycler) {
            // Every fill starts over: all children go to scrap and the visible ones are taken back
            // by position.
            detachAndScrapAttachedViews(recycler);
            int count = getItemCount();
            if (count > 0) {
                if (itemWidth == 0) {
                    View first = recycler.getViewForPosition(0);
                    measureChildWithMargins(first, 0, 0);
                    itemWidth = getDecoratedMeasuredWidth(first);
                    recycler.recycleView(first);
                }
                // Left edge of position 0, centred when offset is 0, e.g. (1080-600)/2 = 240.
                int start = (getWidth() - itemWidth) / 2 - offset;
                // k covers slots from the one crossing the left edge to the last one starting
                // before the right edge; start 240 and width 600 give k from -1 (at -360) to 1 (at
                // 840).
                for (int k = Math.floorDiv(-start, itemWidth); start + k * itemWidth < getWidth(); k++) {
                    if (loop || (k >= 0 && k < count)) {
                        // floorMod maps negative and past-the-end slots onto real positions in
                        // loop mode, so k = -1 with 5 items shows position 4.
                        layoutItem(recycler.getViewForPosition(Math.floorMod(k, count)), start + k * itemWidth);
                    }
                }
            }
            // Scrap views not re-added in this pass are recycled; the list is copied because
            // recycleView removes entries from it.
            for (ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
                recycler.recycleView(holder.itemView);
            }
        }

        private void layoutItem(View child, int left) {
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int top = (getHeight() - getDecoratedMeasuredHeight(child)) / 2;
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + getDecoratedMeasuredHeight(child));
            // -1 at the left edge, 0 under the centre, 1 at the right edge.
            float place = Math.max(-1, Math.min(1, (left + itemWidth / 2f) * 2 / getWidth() - 1));
            // Items shrink to 70% at the edges; with is3D they also turn up to 40 degrees, and
            // with alphaItem they fade to 40% opacity.
            child.setScaleX(1 - Math.abs(place) * 0.3f);
            child.setScaleY(1 - Math.abs(place) * 0.3f);
            child.setRotationY(is3D ? -place * 40 : 0);
            child.setAlpha(alphaItem ? 1 - Math.abs(place) * 0.6f : 1);
        }
    }
}
