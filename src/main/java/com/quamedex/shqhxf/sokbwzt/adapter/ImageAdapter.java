/*
 * Shows one image per DataModel. It loads item.img when that has text, otherwise item.content,
 * with the empty placeholder while loading.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;

import cuvb.gouh.cvilkmj.R;

public class ImageAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to content as
        // the load source.
        if(TextUtils.isEmpty(item.img)) {
            Glide.with(getContext()).load(item.content).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        }else{
            Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        }
    }
}
