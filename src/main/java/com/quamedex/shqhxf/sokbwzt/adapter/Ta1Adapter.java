/*
 * Loads each Work1Model's path with Glide into the item_ta1 image, showing ic_empty until it
 * arrives; rows come from data set later, as the constructor passes none.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model;

import cuvb.gouh.cvilkmj.R;

public class Ta1Adapter extends BaseQuickAdapter<Work1Model, BaseViewHolder> {

    public Ta1Adapter() {
        super(R.layout.item_ta1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Work1Model item) {
        com.bumptech.glide.Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
