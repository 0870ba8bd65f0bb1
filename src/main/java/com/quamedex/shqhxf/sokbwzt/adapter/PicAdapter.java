package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hw.photomovie.model.PhotoData;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;

/**
 * One row per PhotoData in the item_pic layout; the list passed in becomes the adapter's data.
 */
public class PicAdapter extends BaseQuickAdapter<PhotoData, BaseViewHolder> {

    public PicAdapter(ArrayList<PhotoData> list) {
        super(R.layout.item_pic, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoData item) {
        // Only the item's path and the img view are used.
        com.bumptech.glide.Glide.with(getContext())
                .load(item.getPath())
                .into((ImageView) helper.getView(R.id.img));
    }
}
