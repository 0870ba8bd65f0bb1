/*
 * Shows color swatches: each Integer item is a color value painted as the check view's background,
 * and the bg view shows only on the row at checkedPosition.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cuvb.gouh.cvilkmj.R;

public final class WatermarkColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    {
        checkedPosition = 0;
    }

    public WatermarkColorAdapter() {
        super(R.layout.item_watermark_color);
    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        setColor(holder, item);
    }

    protected void setColor(BaseViewHolder holder, int item) {
        ImageView bg = holder.getView(R.id.bg);
        ImageView view = holder.getView(R.id.check);
        view.setBackgroundColor(item);
        // INVISIBLE rather than GONE keeps the bg view's space, so the row keeps its layout when
        // the check moves.
        bg.setVisibility(checkedPosition == getItemPosition(item) ? View.VISIBLE : View.INVISIBLE);
    }

}
