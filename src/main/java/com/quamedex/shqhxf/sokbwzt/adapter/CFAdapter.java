/*
 * Shows one Glide-loaded DataModel image per row from item.img, with the empty placeholder while
 * loading; no other field is bound.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;

import cuvb.gouh.cvilkmj.R;

public class CFAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public CFAdapter() {
        super(R.layout.item_cf);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
    }
}
