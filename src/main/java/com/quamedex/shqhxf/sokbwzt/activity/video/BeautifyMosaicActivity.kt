package com.quamedex.shqhxf.sokbwzt.activity.video

import android.content.Context
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

class BeautifyMosaicActivity : BaseFunctionActivity() {

    override fun getLayoutId(): Int = R.layout.activity_beautify_mosaic

    override fun startExport() {
    }

    companion object {
        fun start(context: Context?, media: String) {
            context?.startActivity<BeautifyMosaicActivity>("Video" to media)
        }
    }
}
