/*
 * Shows string options as text rows with the first preselected. Selection is expressed through the
 * title view's selected state, so the layout's selectors decide its look.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> list) {
        super(R.layout.item_check, list);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText( R.id.title, item);
        // getItemPosition returns the first equal string, so with duplicate labels only the first
        // copy is drawn as selected.
        holder.getView(R.id.title).setSelected(checkedPosition == getItemPosition(item));
    }
}
