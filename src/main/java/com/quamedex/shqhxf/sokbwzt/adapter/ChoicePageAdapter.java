/*
 * Shows string options as text rows with the first preselected. The selected row also gets a
 * selected title and a visible check view.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public class ChoicePageAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public ChoicePageAdapter(List<String> list) {
        super(R.layout.item_choice_page, list);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText( R.id.title, item);
        boolean state = false;
        // Equal strings resolve to the first occurrence, so only that copy can ever match.
        if(checkedPosition == getItemPosition(item)){
            holder.getView(R.id.title).setSelected(true);
            state = true;
        }else{
            holder.getView(R.id.title).setSelected(false);
        }
        // Set on every bind so a recycled row that was selected loses its check.
        holder.setVisible(R.id.check, state);
    }
}
