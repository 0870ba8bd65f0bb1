/*
 * Binds each folder record to an album row. The folder name is used as the title and as the key of
 * a LitePal query that fetches that folder's pictures for the cover and the count. The query runs
 * on every bind.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.FolderModel;
import com.quamedex.shqhxf.sokbwzt.entity.PictureModel;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

import org.litepal.LitePal;

public class AlbumAdapter extends  BaseQuickAdapter<FolderModel, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderModel item) {
        holder.setText(R.id.title, item.getFolderName());
        // Matches on the exact folder name, so pictures stored under another spelling count as
        // zero here.
        List<PictureModel> pictureModels = LitePal.where("folderName=?", item.getFolderName()).find(PictureModel.class);
        if( pictureModels.size() > 0) {
            // The first match becomes the cover, and the row shows the match count plus a suffix.
            // For example, three matches give "3" followed by the suffix.
            Glide.with(getContext()).load(pictureModels.get(0).getPicPath()).placeholder(R.mipmap.album_item_ic).into((ImageView) holder.getView(R.id.img));
            holder.setText(R.id.des,  pictureModels.size() + " 张");
        }else{
            // Clearing cancels any load still pending on this recycled view, so another album's
            // cover can't land over the default icon.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.img));
            holder.setImageResource(R.id.img,R.mipmap.album_item_ic);
            holder.setText(R.id.des,  "0 张");
        }
    }
}
