/*
 * Lists every filter type with its thumbnail and name, with the first preselected and a check
 * shown on the selected one.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.utils.Constants;

import cuvb.gouh.cvilkmj.R;

import kotlin.collections.ArraysKt;

public final class FilterAdapter extends BaseCheckPositionAdapter<com.zero.magicshow.core.filter.utils.MagicFilterType, BaseViewHolder> {
    public FilterAdapter() {
        // toMutableList copies the array into a new list. The full set, including the first type,
        // is kept, and the list can be changed.
        super(R.layout.item_filter, ArraysKt.toMutableList(Constants.FILTER_TYPES));
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, com.zero.magicshow.core.filter.utils.MagicFilterType item) {
        holder.setImageResource(R.id.iv_item, com.zero.magicshow.common.utils.FilterTypeHelper.FilterType2Thumb(item));
        holder.setText(R.id.tv_item, com.zero.magicshow.common.utils.FilterTypeHelper.FilterType2Name(item));
        holder.setVisible(R.id.check, getItemPosition(item) == checkedPosition);
    }
}
