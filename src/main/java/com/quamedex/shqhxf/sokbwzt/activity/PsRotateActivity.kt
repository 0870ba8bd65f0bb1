package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

class PsRotateActivity : PsBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_ps_rotate

    override fun initViews() {
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsRotateActivity>("Picture" to picture)
        }
    }
}
