/*
 * Shows the watermark drawables from BitmapHolder.getWatermarks(), each Integer being a resource
 * id set on iv_item.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;

import cuvb.gouh.cvilkmj.R;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public WatermarkAdapter() {
        super(R.layout.item_watermark, BitmapHolder.getWatermarks());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_item, item);
    }
}
