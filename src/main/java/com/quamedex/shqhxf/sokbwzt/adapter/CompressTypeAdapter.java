/*
 * Shows string options with the first preselected. Each row has its label and an image that
 * switches between the selected and normal mipmaps.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public class CompressTypeAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CompressTypeAdapter(List<String> list) {
        super(R.layout.item_compress_type, list);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_item, item);
        ImageView view = holder.getView(R.id.check);
        // Both branches set the image on every bind, so recycled rows never keep a stale selected
        // mark.
        view.setImageResource(checkedPosition == getItemPosition(item) ? R.mipmap.ys_sel : R.mipmap.ys_nor);
    }
}
