/*
 * Offers light choices from LightModel's light set with none selected at first. The checked row
 * uses its check icon as background and shows the iv_item overlay. Other rows use the normal icon
 * with the overlay hidden.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.LightModel;

import cuvb.gouh.cvilkmj.R;

/**
 * 描述：灯光
 */

public final class LightAdapter extends BaseCheckPositionAdapter<LightModel, BaseViewHolder> {
    public LightAdapter() {
        super(R.layout.item_light, LightModel.Companion.getLightModel());
        checkedPosition  = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, LightModel item) {
        boolean state = false;
        if(getItemPosition(item) == checkedPosition) {
            state = true;
            holder.setBackgroundResource(R.id.fl_item, item.getCheckIcon());
        }else {
            holder.setBackgroundResource(R.id.fl_item, item.getIcon());
        }
        // Updated on every bind so a recycled row can't keep the overlay from a previous
        // selection.
        holder.setVisible(R.id.iv_item, state);
    }

}
