/*
 * Feeds banner pages, one per folder, each showing a cover, the folder name and its time. Each
 * bind queries LitePal for that folder's pictures, loads the first as the cover with Glide caching
 * off, or falls back to a default image. The inner holder looks up its three views once, when it
 * is created.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamedex.shqhxf.sokbwzt.entity.FolderModel;
import com.quamedex.shqhxf.sokbwzt.entity.PictureModel;
import com.youth.banner.adapter.BannerAdapter;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

import org.litepal.LitePal;

public class ImageTitleAdapter extends BannerAdapter<FolderModel, ImageTitleAdapter.ImageTitleHolder>{
    public ImageTitleAdapter(List<FolderModel> list) {
        super(list);
    }

    @Override
    public void onBindView(ImageTitleHolder holder, FolderModel data, int position, int size) {

        // Runs on every page bind, keyed by exact folder name.
        List<PictureModel> pictureModels = LitePal.where("folderName=?", data.getFolderName()).find(PictureModel.class);

        if(pictureModels.size() > 0) {
            // With memory and disk caching skipped, every bind decodes the file at the path again,
            // so a file replaced at the same path shows its current content.
            Glide.with(holder.itemView).load(pictureModels.get(0).getPicPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
        }else{
            // Cancelling a pending load before setting the default stops an earlier cover from
            // arriving later on a reused page.
            Glide.with(holder.itemView).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.album_default);
        }
        holder.titleView.setText(data.getFolderName());
        holder.desView.setText(data.getTime());
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner attaches the view itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    /**
     * Caches the image, title and description views so binds skip findViewById.
     */
    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView,desView;
        public ImageTitleHolder(@NonNull View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.img);
            titleView =  itemView.findViewById(R.id.title);
            desView =  itemView.findViewById(R.id.des);
        }
    }
}
