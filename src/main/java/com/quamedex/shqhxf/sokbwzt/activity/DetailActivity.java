/*
 * Displays one article. initViews reads an ArticleModel from the "model" extra, puts its title on
 * the bar, reads the HTML file at its filePath and passes that text to loadArticleContent. That
 * method rewrites the HTML on a background thread and posts the result back to be rendered in the
 * web view, while a banner is shown alongside. start supplies the required extra.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.quamedex.shqhxf.sokbwzt.entity.ArticleModel;
import com.quamedex.shqhxf.sokbwzt.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The Jsoup work runs off the main thread, and every view call, including hideLoading, is
     * posted through topBar so it runs on the UI thread. Images are stretched to the page width,
     * links lose their href so tapping them goes nowhere, and elements with class reply-read are
     * removed.
     */
    private void loadArticleContent(String html) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(html);
                    for (Element img : doc.getElementsByTag("img")) {
                        img.removeAttr("style");
                        img.attr("width", "100%").attr("height", "auto");
                    }

                    for (Element a : doc.getElementsByTag("a")) {
                        a.removeAttr("href");
                    }

                    Elements elementsByClass = doc.getElementsByClass("reply-read");
                    if (elementsByClass != null) {
                        elementsByClass.remove();
                    }

                    String cleanedHtml = doc.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, relative links and image paths in the article
                            // have no base to resolve against.
                            webView.loadDataWithBaseURL(null, cleanedHtml, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Any exception during the rewrite lands here: the spinner is cleared and a
                    // retry message is shown instead of content.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }

        }.start();
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // Without the "model" extra, model is null and model.title throws, so this screen must be
        // opened through start.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);

        loadArticleContent(BitmapHolder.readFile(model.filePath));

        showBanner(bannerView, findViewById(R.id.bannerView2));

    }


    public static void start(Context context, ArticleModel model) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }


}
