package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.a.b.Constants;

import cuvb.gouh.cvilkmj.R;

import g.x.d_2;

/**
 * Filter list that starts with position 0 checked. Each row shows the filter's icon and name, plus
 * a check mark when selected.
 */
public final class FilterAdapter extends BaseCheckPositionAdapter<com.zero.magicshow.b.b.c.b, BaseViewHolder> {
    public FilterAdapter() {
        super(R.layout.item_filter, d_2.x(Constants.FILTER_TYPES));
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, com.zero.magicshow.b.b.c.b item) {
        holder.setImageResource(R.id.iv_item, com.zero.magicshow.a.b.b.c(item));
        holder.setText(R.id.tv_item, com.zero.magicshow.a.b.b.b(item));
        holder.setVisible(R.id.check, getItemPosition(item) == checkedPosition);
    }
}
