/*
 * Gives the finger a round-capped, anti-aliased paint whose colour follows the colour row and
 * whose width follows the width bar; render returns the view's bitmap when it has one, otherwise a
 * fresh copy of the source.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Paint
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 涂鸦: the finger draws on the picture in a chosen colour and width.
 */
class PsGraffitiActivity : PsToolActivity("涂鸦") {

    override fun getLayoutId(): Int = R.layout.activity_ps_graffiti

    override fun initTool() {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        showColors { paint.color = it }
        drawWith(paint)
    }

    override fun render() = image.bitmap ?: copy()

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsGraffitiActivity>("Picture" to picture)
        }
    }
}
