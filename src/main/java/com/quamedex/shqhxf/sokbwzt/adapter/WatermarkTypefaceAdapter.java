/*
 * Lists watermark typefaces, each row showing its name in its own typeface; the row at
 * checkedPosition is marked through the text view's selected state.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.marvhong.videoeffect.stickers.TypefaceModel;

import cuvb.gouh.cvilkmj.R;

public final class WatermarkTypefaceAdapter extends BaseCheckPositionAdapter<TypefaceModel, BaseViewHolder> {

    {
        // Set after the base constructor, so the first row starts selected.
        checkedPosition = 0;
    }

    public WatermarkTypefaceAdapter() {
        super(R.layout.item_watermark_typeface);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypefaceModel item) {
        TextView textView = holder.getView(R.id.tv_item);
        textView.setSelected(checkedPosition == getItemPosition(item));
        textView.setTypeface(item.getTypeface());
        textView.setText(item.getName());
    }

}
