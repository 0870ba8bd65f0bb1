/*
 * Draws each BtnModel's img into a row. The protected constructor starts the adapter empty, so
 * items are supplied later.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.BtnModel;

import cuvb.gouh.cvilkmj.R;

public class EditFunAdapter extends BaseCheckPositionAdapter<BtnModel, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {
        holder.setImageResource( R.id.img, item.img);
    }

    protected EditFunAdapter() {
        super(R.layout.item_fun_image);
    }
}
