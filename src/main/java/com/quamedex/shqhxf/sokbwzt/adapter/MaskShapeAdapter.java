/*
 * Lists the mask shapes from StickerModel as icons and tints the one at checkedPosition with a
 * different color from the rest.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.StickerModel;

import cuvb.gouh.cvilkmj.R;

public final class MaskShapeAdapter extends BaseCheckPositionAdapter<StickerModel, BaseViewHolder> {

    {
        // Runs after the base constructor, so starting at -1 leaves no shape tinted as checked.
        checkedPosition = -1;
    }

    public MaskShapeAdapter() {
        super(R.layout.item_mask_shape, StickerModel.Companion.getMaskShapeModel());
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerModel item) {
        ImageView imageView = holder.getView(R.id.iv_item);
        imageView.setImageResource(item.getIcon());
        // The tint is reapplied on every bind, so a row changes color only when it is rebound.
        imageView.setColorFilter(Color.parseColor(getItemPosition(item) == checkedPosition ? "#4E58F5" : "#989898"));
    }

}
