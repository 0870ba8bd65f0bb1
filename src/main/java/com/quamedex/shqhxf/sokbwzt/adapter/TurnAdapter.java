/*
 * Shows the turn options from TurnModel as an icon and a title, tinting both with one color:
 * #7333E3 for the row at checkedPosition, white otherwise.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.TurnModel;

import cuvb.gouh.cvilkmj.R;

public class TurnAdapter extends BaseCheckPositionAdapter<TurnModel, BaseViewHolder> {

    {
        // Runs after the base constructor, so the first row starts checked.
        checkedPosition = 0;
    }

    public TurnAdapter() {
        super(R.layout.item_turn, TurnModel.getTurnModel());
    }

    @Override
    protected void convert(BaseViewHolder holder, TurnModel item) {
        ImageView iv_item1 = holder.getView(R.id.iv_item1);
        TextView tv_item = holder.getView(R.id.tv_item);
        iv_item1.setImageResource(item.getIcon());
        tv_item.setText(item.getTitle());
        // White is the default, so a rebound row loses any earlier highlight.
        int color = Color.WHITE;
        if (getItemPosition(item) == checkedPosition) {
            color = Color.parseColor("#7333E3");
        }
        iv_item1.setColorFilter(color);
        tv_item.setTextColor(color);
    }
}
