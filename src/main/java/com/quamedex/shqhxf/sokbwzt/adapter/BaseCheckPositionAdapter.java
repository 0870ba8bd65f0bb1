/*
 * Adds a single selected index to BaseQuickAdapter. Subclasses compare each item's position with
 * checkedPosition in convert to draw its state. setCheckedPosition redraws only the previously and
 * newly selected rows.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 描述：带选中position功能的适配器
 */

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * 当前选中的位置
     */
    protected int checkedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns null when nothing valid is selected, such as -1 or an index at or past the data
     * size.
     */
    public T getCheckedItem() {
        return (checkedPosition >= 0 && checkedPosition < getDefItemCount()) ? getItem(checkedPosition) : null;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Rejects a repeat of the current index or one past the last item. Otherwise it stores the
     * index and rebinds both old and new rows, so each convert sees the updated value.
     */
    public boolean setCheckedPosition(int newPosition) {
        if (checkedPosition == newPosition) {
            return false;
        } else if(newPosition > getItemCount() - 1){
            return false;
        } else {
            int oldPosition = checkedPosition;
            checkedPosition = newPosition;
            notifyItemChanged(oldPosition);
            notifyItemChanged(checkedPosition);
        }

        return true;
    }

    public boolean setCheckedItem(T item) {
        // getItemPosition gives -1 for an item not in the list. That passes the bounds check, so
        // an unknown item clears the selection.
        return setCheckedPosition(getItemPosition(item));
    }
}
