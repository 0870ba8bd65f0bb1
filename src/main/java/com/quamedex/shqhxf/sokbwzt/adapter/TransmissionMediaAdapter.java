/*
 * Shows the shared BitmapHolder.mediaList as transfer rows: thumbnail, progress bar, a status
 * label with progress text, total size, and a duration for videos. Each row's status comes from
 * BitmapHolder.transmissionStatuses, looked up by the row's position, so the two must stay aligned
 * by index. A row shows a new status only when the adapter is told to redraw it.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.TransmissionStatusModel;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import cuvb.gouh.cvilkmj.R;

public class TransmissionMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public TransmissionMediaAdapter() {
        super(R.layout.item_transmission_media, BitmapHolder.mediaList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 qiv2_item = helper.getView(R.id.qiv2_item);
        com.bumptech.glide.Glide.with(getContext())
                .load(item.getPath())
                .into(qiv2_item);
        ProgressBar pb_item = helper.getView(R.id.pb_item);
        // The bar counts in the same unit as the item size, so progress values read as amounts of
        // that size; e.g. size 2000 and progress 500 fills a quarter of the bar.
        pb_item.setMax((int) item.getSize());
        TextView tv_item1 = helper.getView(R.id.tv_item1);
        TextView tv_item2 = helper.getView(R.id.tv_item2);
        int itemPosition = getItemPosition(item);
        TransmissionStatusModel transmissionStatusModel = BitmapHolder.transmissionStatuses.get(itemPosition);
        // A missing status is treated as not started: empty bar and a zero-size text.
        if (transmissionStatusModel != null) {
            String content;
            switch (transmissionStatusModel.getType()) {
                case SENDING:
                case PROGRESS:
                    tv_item1.setText(R.string.transmission2);
                    pb_item.setProgress(transmissionStatusModel.getProgress());
                    content = MediaUtils.formatSize(transmissionStatusModel.getProgress());
                    break;
                // Success fills the bar whatever the last progress value was, and shows the full
                // size instead of a transferred amount.
                case SUCCESS:
                    tv_item1.setText(R.string.transmission3);
                    pb_item.setProgress(pb_item.getMax());
                    content = item.getSizeText();
                    break;
                // Any other status type shares one label but still shows its last progress.
                default:
                    tv_item1.setText(R.string.transmission4);
                    pb_item.setProgress(transmissionStatusModel.getProgress());
                    content = MediaUtils.formatSize(transmissionStatusModel.getProgress());
                    break;
            }
            tv_item2.setText(content);
        } else {
            tv_item1.setText(R.string.transmission1);
            pb_item.setProgress(0);
            tv_item2.setText(R.string._0kb);
        }
        TextView tv_item3 = helper.getView(R.id.tv_item3);
        tv_item3.setText(item.getSizeText());
        TextView tv_item4 = helper.getView(R.id.tv_item4);
        // Only videos show a duration; other types hide the view with GONE.
        if (item.getType() == MediaUtils.TYPE_VIDEO) {
            tv_item4.setVisibility(View.VISIBLE);
            tv_item4.setText(item.getDuration());
        } else {
            tv_item4.setVisibility(View.GONE);
        }
    }
}
