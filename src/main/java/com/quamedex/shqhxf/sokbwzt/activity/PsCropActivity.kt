package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

class PsCropActivity : PsBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_ps_crop

    override fun initViews() {
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsCropActivity>("Picture" to picture)
        }
    }
}
