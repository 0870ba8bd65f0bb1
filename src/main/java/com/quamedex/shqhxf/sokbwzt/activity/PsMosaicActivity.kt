/*
 * Lets the finger paint with a shader made from a blocky copy of the source, so each stroke
 * reveals that copy.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 马赛克: where the finger goes, the picture turns into blocks of one colour.
 */
class PsMosaicActivity : PsToolActivity("马赛克") {

    override fun getLayoutId(): Int = R.layout.activity_ps_mosaic

    override fun initTool() {
        // For a 1200×900 picture, block is 31, small is 39×30 and blocks is 1209×930, which just
        // covers the source. Scaling without filtering keeps the block edges hard.
        val block = maxOf(source.width, source.height) / 40 + 1
        val small = Bitmap.createScaledBitmap(source, (source.width + block - 1) / block, (source.height + block - 1) / block, false)
        val blocks = Bitmap.createScaledBitmap(small, small.width * block, small.height * block, false)
        drawWith(Paint().apply { shader = BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) })
    }

    override fun render() = image.bitmap ?: copy()

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsMosaicActivity>("Picture" to picture)
        }
    }
}
