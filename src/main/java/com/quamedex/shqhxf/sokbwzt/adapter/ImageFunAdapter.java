/*
 * Shows tool icons from a supplied list, using imgSel for the checked one and imgNor for the rest.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.BtnModel;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public class ImageFunAdapter extends BaseCheckPositionAdapter<BtnModel, BaseViewHolder> {
    public ImageFunAdapter(List<BtnModel> list) {
        // checkedPosition is not set here, so it keeps the int default of 0 and the first icon
        // starts selected.
        super(R.layout.item_fun_image, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {
        holder.setImageResource(R.id.img, checkedPosition == getItemPosition(item) ? item.imgSel : item.imgNor);
    }
}
