package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.a.b.Constants;

import cuvb.gouh.cvilkmj.R;

import java.util.Arrays;

/**
 * 描述：滤镜
 */

public class CameraFilterAdapter extends BaseCheckPositionAdapter<com.zero.magicshow.b.b.c.b, BaseViewHolder> {

    /**
     * -1 means no filter starts checked.
     */
    public CameraFilterAdapter() {
        this(-1);
    }

    /**
     * subList(1, length) drops the first filter type, so adapter position 0 holds FILTER_TYPES[1].
     * Add one to get the array index.
     */
    public CameraFilterAdapter(int checkedPosition) {
        // the first filter type is skipped
        super(R.layout.item_camera_filter, Arrays.asList(Constants.FILTER_TYPES).subList(1, Constants.FILTER_TYPES.length));
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, com.zero.magicshow.b.b.c.b item) {
        holder.setImageResource(R.id.iv_item, com.zero.magicshow.a.b.b.c(item));
        holder.setVisible(R.id.check, checkedPosition == getItemPosition(item));
    }

}
