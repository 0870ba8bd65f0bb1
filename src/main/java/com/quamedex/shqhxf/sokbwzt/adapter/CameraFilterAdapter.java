/*
 * Lists camera filter thumbnails taken from the library's FILTER_TYPES array and marks the checked
 * one with a visible check view.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.utils.Constants;

import cuvb.gouh.cvilkmj.R;

import java.util.Arrays;

/**
 * 描述：滤镜
 */

public class CameraFilterAdapter extends BaseCheckPositionAdapter<com.zero.magicshow.core.filter.utils.MagicFilterType, BaseViewHolder> {

    public CameraFilterAdapter() {
        // -1 means no filter is marked when the adapter opens.
        this(-1);
    }

    public CameraFilterAdapter(int checkedPosition) {
        // the first filter type is skipped
        super(R.layout.item_camera_filter, Arrays.asList(Constants.FILTER_TYPES).subList(1, Constants.FILTER_TYPES.length));
        // Assigned after super so the caller's index replaces the field's default of 0.
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, com.zero.magicshow.core.filter.utils.MagicFilterType item) {
        holder.setImageResource(R.id.iv_item, com.zero.magicshow.common.utils.FilterTypeHelper.FilterType2Thumb(item));
        holder.setVisible(R.id.check, checkedPosition == getItemPosition(item));
    }

}
