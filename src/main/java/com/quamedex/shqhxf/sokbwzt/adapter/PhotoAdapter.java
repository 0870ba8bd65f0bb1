package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel;

import cuvb.gouh.cvilkmj.R;

public class PhotoAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    public PhotoAdapter() {
        super(R.layout.item_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel item) {
        // A path of "0" marks an entry that shows the dz1_6 drawable instead of its own image, and
        // no title.
        if (item.getPath().equals("0")) {
            helper.setImageResource(R.id.img,R.mipmap.dz1_6);
            helper.setText(R.id.title, "");
        } else {
            helper.setText(R.id.title, item.getTitle());
            com.bumptech.glide.Glide.with(getContext())
                    .load(item.getPath())
                    .into((ImageView) helper.getView(R.id.img));
        }
    }
}
