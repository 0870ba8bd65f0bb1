/*
 * Shows a list of articles plus a headline and an image that both lead to one featured article. A
 * tap only stores the chosen article and calls showAd. openSelectedArticle, posted by onLazyLoad,
 * opens DetailActivity for that article and clears the selection.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.activity.DetailActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.ArticleAdapter;
import com.quamedex.shqhxf.sokbwzt.entity.ArticleModel;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

public class ZixunFragment extends AdFragment {

    private List<ArticleModel> articles;
    private ArticleAdapter articleAdapter;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @BindView(R.id.title1)
    TextView title1;

    @BindView(R.id.rv1)
    RecyclerView rv1;

    @BindView(R.id.img1)
    ImageView img1;

    /**
     * Article waiting to be opened; null means onLazyLoad opens nothing.
     */
    private ArticleModel selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        rv1.setLayoutManager(new LinearLayoutManager(context));
        // List items come from ArticleModel.getData, while the headline and the image use
        // getData2.
        articleAdapter = new ArticleAdapter(ArticleModel.getData());
        rv1.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this::onArticleClick);
        title1.setOnClickListener(this::onTitleClick);
        img1.setOnClickListener(this::onImageClick);
    }

    @Override
    protected void onLazyLoad() {
        flFeed.post(this::openSelectedArticle);
    }


    private void openSelectedArticle() {
        if (selectedArticle != null) {
            DetailActivity.start(context, selectedArticle);
        }
        // Cleared even when already null, so each selection opens at most once.
        selectedArticle = null;
    }

    private void onArticleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedArticle = articleAdapter.getItem(position);
        showAd();
    }

    private void onTitleClick(View view) {
        articles = ArticleModel.getData2();
        // Takes the first element of getData2, so that list must not be empty; the image click
        // does the same.
        selectedArticle = articles.get(0);
        showAd();
    }

    private void onImageClick(View view) {
        articles = ArticleModel.getData2();
        selectedArticle = articles.get(0);
        showAd();
    }
}
