/*
 * Shows drawable resource ids as icons; initInterval spaces them with left and right offsets from
 * an item decoration.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public final class PsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PsAdapter(List<Integer> data) {
        super(R.layout.item_ps, data);

    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        setIcon(holder, item);
    }

    protected void setIcon(BaseViewHolder holder, int item) {
        holder.setImageResource(R.id.qib_item, item);
    }

    /**
     * The adapter must already be attached to a RecyclerView; interval is given in dp and
     * converted to pixels once, here.
     */
    public final void initInterval(final int interval) {
        final int intervalPx = QMUIDisplayHelper.dp2px(getContext(), interval);
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first child gets a left gap, and every child gets a right gap, so with
                // interval 8 each gap, including both ends, is 8 dp rather than 16.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = intervalPx;
                }

                outRect.right = intervalPx;
            }
        });
    }

}
