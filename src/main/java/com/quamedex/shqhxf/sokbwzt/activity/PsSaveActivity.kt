package com.quamedex.shqhxf.sokbwzt.activity

import android.app.Activity
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

class PsSaveActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_ps_save

    companion object {
        fun start(activity: Activity?, path: String?) {
            activity?.startActivity<PsSaveActivity>("Picture" to path)
        }
    }
}
