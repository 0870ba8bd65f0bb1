/*
 * Shows the sticker-type models, drawing the row at checkedPosition with its check icon and the
 * others with their plain icon.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.StickerModel;

import cuvb.gouh.cvilkmj.R;

public final class StickerTypeAdapter extends BaseCheckPositionAdapter<StickerModel, BaseViewHolder> {

    {
        // Set after the base constructor, so no row starts checked.
        checkedPosition = -1;
    }

    public StickerTypeAdapter() {
        super(R.layout.item_sticker_type, StickerModel.Companion.getStickerTypeModel());
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerModel item) {
        holder.setImageResource(R.id.iv_item, getItemPosition(item) == checkedPosition ? item.getCheckIcon() : item.getIcon());
    }

}
