/*
 * Shows a switch holding the current AdSettings personalised-ads value and writes every toggle
 * straight back to AdSettings.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import androidx.appcompat.widget.SwitchCompat
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.ad.AdSettings
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R

/**
 * The personalised-ads switch, kept in AdSettings.
 */
class SetPersonalizedActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_set_personalized

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("广告设置")
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_left_image).setOnClickListener { finish() }
        val personalizedSwitch = findViewById<SwitchCompat>(R.id.switch_personalized)
        // The stored value is set before the listener is attached, so showing it does not count as
        // a toggle and is not written back.
        personalizedSwitch.isChecked = AdSettings.isPersonalizedAdEnabled()
        personalizedSwitch.setOnCheckedChangeListener { _, enabled -> AdSettings.setPersonalizedAdEnabled(enabled) }
    }
}
