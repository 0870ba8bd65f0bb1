/*
 * Shows each picture's path as an image loaded by Glide into the item_picture layout; rows come
 * from data set later, since the constructor passes none.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.PictureModel;

import cuvb.gouh.cvilkmj.R;

public class PictureAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PictureModel item) {
        // ic_empty is shown while the load is pending.
        com.bumptech.glide.Glide.with(getContext())
                .load(item.getPicPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
