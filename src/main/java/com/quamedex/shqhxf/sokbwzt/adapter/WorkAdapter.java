/*
 * Shows each saved work with its image, its title, a play icon for type 1, and its date formatted
 * as year-month-day hour:minute.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel;

import cuvb.gouh.cvilkmj.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WorkAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    /**
     * One formatter per adapter instance, reused on every bind instead of being created per row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel item) {
        com.bumptech.glide.Glide.with(getContext())
                .load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));

        helper.setText(R.id.title, item.getTitle());

        // Type 0 hides the play icon and type 1 shows it; any other type leaves the icon as the
        // recycled view last had it.
        switch (item.getType()) {
            case 0:
                helper.setVisible(R.id.play, false);
                break;
            case 1:
                helper.setVisible(R.id.play, true);
                break;
        }

        Date date = item.getDate();
        // A null date shows no time.
        helper.setText(R.id.time, date != null ? dateFormat.format(date) : "");
    }
}
