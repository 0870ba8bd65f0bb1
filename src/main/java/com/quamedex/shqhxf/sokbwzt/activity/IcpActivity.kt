/*
 * Shows a bundled HTML page from the app's assets in a web view, under a titled top bar whose back
 * button closes the screen.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.webkit.WebView
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R

/**
 * The ICP filing page, from assets.
 */
class IcpActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_icp

    /**
     * AdActivity.initViews calls this after BaseActivity has set the layout from getLayoutId, so
     * these views already exist.
     */
    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("ICP备案")
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_left_image).setOnClickListener { finish() }
        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/icp.html")
    }
}
