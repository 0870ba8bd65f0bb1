package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

class VideoPlayer : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_video_player

    companion object {
        fun start(context: Context, title: String?, path: String?) {
            context.startActivity<VideoPlayer>("title" to title, "path" to path)
        }
    }
}
