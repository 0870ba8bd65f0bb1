/*
 * Shows each TiktokBean's image, loaded by Glide with ic_empty until ready, and its title, reusing
 * the item_photo layout.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.TiktokBean;

import cuvb.gouh.cvilkmj.R;

public class TypeAdapter extends BaseQuickAdapter<TiktokBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, TiktokBean item) {
        com.bumptech.glide.Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.title, item.title);
    }

    /**
     * Protected, so only this package or subclasses can build it.
     */
    protected TypeAdapter() {
        // Passes no data, so rows appear only once a list is set on the adapter.
        super(R.layout.item_photo);
    }
}
