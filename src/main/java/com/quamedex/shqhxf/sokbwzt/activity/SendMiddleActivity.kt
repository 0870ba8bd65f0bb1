package com.quamedex.shqhxf.sokbwzt.activity

import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import cuvb.gouh.cvilkmj.R

class SendMiddleActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_send_middle
}
