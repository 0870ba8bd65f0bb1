/*
 * Uses the same row layout as the article list but fills the description with title2. The
 * protected constructor starts the adapter with no data, so items must be supplied afterwards.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.shqhxf.sokbwzt.entity.ArticleModel;

import cuvb.gouh.cvilkmj.R;

public class ArticleAdapter2 extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.des, item.title2);
    }

    protected ArticleAdapter2() {
        super(R.layout.item_article);
    }
}
