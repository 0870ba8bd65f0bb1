package com.quamedex.shqhxf.sokbwzt.activity

import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import cuvb.gouh.cvilkmj.R

class WaitingConnectionActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_waiting_connection
}
