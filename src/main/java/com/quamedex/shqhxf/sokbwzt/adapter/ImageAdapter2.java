/*
 * Loads each DataModel's img into the iv view of the item_image2 layout through Glide, with the
 * empty placeholder until it arrives; nothing else is bound.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;

import cuvb.gouh.cvilkmj.R;

public class ImageAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ImageAdapter2() {
        super(R.layout.item_image2);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.iv));
    }
}
