package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hw.photomovie.model.PhotoItem;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;

/**
 * One row per PhotoItem in the item_pic layout; the list passed in becomes the adapter's data.
 */
public class PicAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    public PicAdapter(ArrayList<PhotoItem> list) {
        super(R.layout.item_pic, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
        // Only the item's path and the img view are used.
        com.bumptech.glide.b.u(getContext())
                .r(item.getPath())
                .t0((ImageView) helper.getView(R.id.img));
    }
}
