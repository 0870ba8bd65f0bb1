/*
 * Shows one of two asset pages in a web view, with a title that matches the page and a back button
 * that closes the screen; start() sets the type extra that initView reads.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

/**
 * The privacy policy (type 0) or the user agreement (type 1), each a page from assets.
 */
public class PrivacyActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // A missing extra, or any value other than 1, shows the privacy policy.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(agreement ? "用户协议" : "隐私政策");
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/" + (agreement ? "agreement.html" : "privacy.html"));
    }

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }
}
