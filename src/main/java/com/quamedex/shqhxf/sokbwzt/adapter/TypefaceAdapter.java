/*
 * Previews each Typeface on a text view, drawing the row at checkedPosition with white text on the
 * ic_txt_typeface_item_t background and the rest with black text on ic_txt_typeface_item.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cuvb.gouh.cvilkmj.R;

public final class TypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {

    {
        // Set after the base constructor runs, so the first typeface starts checked.
        checkedPosition = 0;
    }

    public TypefaceAdapter() {
        super(R.layout.item_typeface);
    }

    @Override
    protected void convert(BaseViewHolder holder, Typeface item) {
        TextView textView = holder.getView(R.id.tv_item);
        textView.setTypeface(item);
        int color = Color.BLACK;
        if (getItemPosition(item) == checkedPosition) {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item_t);
            color = Color.WHITE;
        } else {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item);
        }
        textView.setTextColor(color);
    }

}
