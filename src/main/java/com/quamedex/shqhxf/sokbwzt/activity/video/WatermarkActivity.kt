package com.quamedex.shqhxf.sokbwzt.activity.video

import android.content.Context
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

class WatermarkActivity : BaseFunctionActivity() {

    override fun getLayoutId(): Int = R.layout.activity_watermark

    override fun startExport() {
    }

    companion object {
        fun start(context: Context?, media: String) {
            context?.startActivity<WatermarkActivity>("Video" to media)
        }
    }
}
