/*
 * Binds each music file's name and a tick icon, keeping the one selection as an index; a row click
 * updates that index, redraws the affected rows and reports the result to the optional listener.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

/**
 * Single-choice music list; a tap toggles the row and reports it to the listener, null when cleared.
 */
public class MusicAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    /**
     * -1 means no row is ticked.
     */
    private int selectedPosition = -1;

    private OnItemSelectedListener listener;

    public MusicAdapter(List<MediaModel> data) {
        super(R.layout.item_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.tv_item, item.getName());
        //设置是否勾选显示
        ImageView iv_item1 = helper.getView(R.id.iv_item1);
        // Captured at bind time, so the click handler below uses the position the row had when it
        // was last bound.
        int position = getItemPosition(item);
        iv_item1.setImageResource(position == selectedPosition ? R.mipmap.music_sel_iten_icon : R.mipmap.music_nor_item_icon);
        //单选实现
        helper.itemView.setOnClickListener(v -> {
            // Tapping the selected row clears the selection, redraws every row and tells the
            // listener with null.
            if (selectedPosition == position) {
                selectedPosition = -1;
                notifyDataSetChanged();
                if (listener != null) listener.onItemSelected(null);
            } else {
                // Redrawing both the old and the new row moves the tick; e.g. selecting row 3
                // while row 1 is ticked refreshes rows 1 and 3 only.
                int oldPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
                if (listener != null) listener.onItemSelected(item);
            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MusicAdapter setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemSelectedListener {

        void onItemSelected(MediaModel mediaModel);
    }
}
