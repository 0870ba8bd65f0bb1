/*
 * Binds images in a staggered pattern, giving each row an image height chosen from four dp values
 * by position before Glide loads it at that size; convert is empty, so all binding happens in
 * onBindViewHolder.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import cuvb.gouh.cvilkmj.R;

public class StagAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public StagAdapter() {
        super(R.layout.item_stag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Runs the base binding first, which calls the empty convert, before the height and image
        // are set.
        super.onBindViewHolder(holder, position);

        ImageView img = holder.findView(R.id.img);

        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();

        // The pattern repeats every four rows; position 5 gives 5 % 4 = 1, so 125 goes to QMUIDisplayHelper.dp2px.
        int i = position % 4;
        // Positions 0, 1, 2 and 3 get 210, 125, 180 and 95 dp.
        if (i == 0) {
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 210);
        } else if (i == 1) {
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 125);
        } else if (i == 2) {
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 180);
        } else {
            layoutParams.height =QMUIDisplayHelper.dp2px(getContext(), 95);
        }

        img.setLayoutParams(layoutParams);

        // override passes the layout width as it stands along with the new height, so Glide
        // requests the image at that size.
        com.bumptech.glide.Glide.with(getContext())
                .load(getItem(position).img)
                .placeholder(R.mipmap.ic_empty)
                .override(layoutParams.width, layoutParams.height)
                .into(img);
    }
}
