/*
 * Shows a saved picture from its path and records it as a work of type 0, the type
 * CompressActivity also uses for its pictures, then tells RefreshEvent listeners to reload.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel
import com.quamedex.shqhxf.sokbwzt.entity.event.RefreshEvent
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import java.io.File
import java.util.Date

/**
 * Shows a picture a tool has just saved, and records it as a picture work.
 */
class PsSaveActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_ps_save

    override fun initViews() {
        super.initViews()
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("已保存")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val path = intent.getStringExtra("Picture")
        // A null path, which start accepts, means nothing was saved: a tip is shown and no work is
        // recorded.
        if (path == null) {
            showTip(topBar, "保存失败")
            return
        }
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.image))
        // A record is saved each time this screen's views are set up with a path.
        WorkModel().apply {
            title = File(path).name
            this.path = path
            type = 0
            date = Date()
        }.save()
        EventBus.getDefault().post(RefreshEvent())
    }

    companion object {
        fun start(activity: Activity?, path: String?) {
            activity?.startActivity<PsSaveActivity>("Picture" to path)
        }
    }
}
