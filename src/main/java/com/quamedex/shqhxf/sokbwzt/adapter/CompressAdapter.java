/*
 * Lists picked media for compression, showing a Glide thumbnail loaded from the item's path, its
 * name, and its size with pixel dimensions.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doris.media.picker.model.MediaModel;

import cuvb.gouh.cvilkmj.R;

public class CompressAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public CompressAdapter() {
        super(R.layout.item_compress);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        ImageView imageView = holder.getView(R.id.iv_item1);
        Glide.with(getContext())
                .load(item.getPath())
                .into(imageView);
        holder.setText(R.id.tv_item1, item.getName());
        // For example, size 2048 with 1080 by 1920 gives "2048，1080*1920": a full-width comma,
        // then width*height, with size printed as getSize returns it.
        holder.setText(R.id.tv_item2, item.getSize() + "，" + item.getWidth() + "*" + item.getHeight());
    }

}
