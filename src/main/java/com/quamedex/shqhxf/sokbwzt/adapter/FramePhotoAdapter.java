/*
 * Offers frame choices from LightModel's frame set with nothing selected at first. The selected
 * frame shows its check icon instead of its normal icon.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.LightModel;

import cuvb.gouh.cvilkmj.R;

/**
 * 描述：边框适配器
 */

public final class FramePhotoAdapter extends BaseCheckPositionAdapter<LightModel, BaseViewHolder> {
    public FramePhotoAdapter() {
        super(R.layout.item_frame_photo, LightModel.Companion.getFrameModel());
        checkedPosition  = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, LightModel item) {
        holder.setImageResource(R.id.iv_item, (getItemPosition(item) == checkedPosition) ? item.getCheckIcon() : item.getIcon());
    }
}
