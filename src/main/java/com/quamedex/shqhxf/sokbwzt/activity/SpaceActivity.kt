/*
 * Puts a white border of equal width on all four sides of the picture. A slider change sets the
 * border width and calls update(). render() builds a bitmap that much larger on every side, fills
 * it white and draws the picture inside.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 留白: white space around the picture, up to half its shorter side wide as the slider says.
 */
class SpaceActivity : PsToolActivity("留白") {
    private var space = 0

    override fun getLayoutId(): Int = R.layout.activity_space

    override fun initTool() = onProgress(R.id.space) {
        // Integer arithmetic over 200. For a 600 px shorter side, 100 gives 300 px (half of it)
        // and 50 gives 150 px.
        space = minOf(source.width, source.height) * it / 200
        update()
    }

    override fun render(): Bitmap =
        Bitmap.createBitmap(source.width + 2 * space, source.height + 2 * space, Bitmap.Config.ARGB_8888).apply {
            // A new bitmap starts transparent, so it is filled white before the picture is drawn.
            eraseColor(Color.WHITE)
            Canvas(this).drawBitmap(source, space.toFloat(), space.toFloat(), null)
        }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<SpaceActivity>("Picture" to picture)
        }
    }
}
