/*
 * Shows each VideoModel's image, loaded by Glide with ic_empty until ready, and its title, in the
 * item_photo layout that TypeAdapter also uses.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.VideoModel;

import cuvb.gouh.cvilkmj.R;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        com.bumptech.glide.Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.title, item.title);
    }

    /**
     * Protected, so only this package or subclasses can build it.
     */
    protected VideoAdapter() {
        // No data is passed, so the list stays empty until one is set.
        super(R.layout.item_photo);
    }
}
