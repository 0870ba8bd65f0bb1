/*
 * Lists video filters from the supplied list with the first preselected. Each row shows its icon
 * and title, plus a second image visible only on the checked row.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.FilterModel;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public class FilterVideoAdapter extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {

    public FilterVideoAdapter(List<FilterModel> list) {
        super(R.layout.item_filter_video, list);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setText(R.id.tv_item, item.getTitle());
        holder.setVisible(R.id.iv_item2, checkedPosition == getItemPosition(item));
    }
}
