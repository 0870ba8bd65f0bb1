package com.quamedex.shqhxf.sokbwzt.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;
import com.qmuiteam.qmui.g.f_2;

import cuvb.gouh.cvilkmj.R;

/**
 * Staggered rows whose image height cycles through four values by position.
 */
public class StagAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public StagAdapter() {
        super(R.layout.item_stag);
    }

    /**
     * Empty because all binding happens in onBindViewHolder below.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ImageView img = holder.findView(R.id.img);

        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();

        // The pattern repeats every four rows; position 5 gives 5 % 4 = 1, so 125 goes to f_2.a.
        int i = position % 4;
        if (i == 0) {
            layoutParams.height = f_2.a(getContext(), 210);
        } else if (i == 1) {
            layoutParams.height = f_2.a(getContext(), 125);
        } else if (i == 2) {
            layoutParams.height = f_2.a(getContext(), 180);
        } else {
            layoutParams.height =f_2.a(getContext(), 95);
        }

        // Set before the request so the same width and height are passed on with it.
        img.setLayoutParams(layoutParams);

        com.bumptech.glide.b.u(getContext())
                .r(getItem(position).img)
                .T(R.mipmap.ic_empty)
                .S(layoutParams.width, layoutParams.height)
                .t0(img);
    }
}
