/*
 * Renders a supplied list of articles, one row each, showing a Glide-loaded image, the title and
 * the time text.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.ArticleModel;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public ArticleAdapter(List<ArticleModel> list) {
        super(R.layout.item_article, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        // The empty placeholder is shown until Glide delivers item.img, so rows never sit blank
        // while loading.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.des, item.time);
    }
}
