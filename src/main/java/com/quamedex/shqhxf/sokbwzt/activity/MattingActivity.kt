/*
 * Takes its picture from BitmapHolder instead of the Picture extra, and closes when there is none.
 * Each shape pick decodes the shape and redraws through render.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import com.quamedex.shqhxf.sokbwzt.adapter.MaskShapeAdapter
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder
import cuvb.gouh.cvilkmj.R

/**
 * 抠图: BitmapHolder.bitmap cut to the chosen shape, centred, transparent outside it.
 */
class MattingActivity : PsToolActivity("抠图") {
    private var shape: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.activity_matting

    override fun loadSource(onOk: (Bitmap) -> Unit) {
        BitmapHolder.bitmap?.let(onOk) ?: finish()
    }

    override fun initTool() = showRow(R.id.shapes, MaskShapeAdapter()) {
        shape = BitmapFactory.decodeResource(resources, it.icon)
        update()
    }

    override fun render(): Bitmap {
        // Before a shape is picked, the source shows as it is.
        val shape = shape ?: return source
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // For a 1000×800 picture, side is 800, left 100 and top 0, so the shape fills the centred
        // 800×800 square.
        val side = minOf(source.width, source.height)
        val left = (source.width - side) / 2
        val top = (source.height - side) / 2
        val canvas = Canvas(result)
        canvas.drawBitmap(shape, null, Rect(left, top, left + side, top + side), null)
        // SRC_IN keeps source pixels only where the shape was drawn, with the shape's alpha;
        // everything outside that square stays transparent.
        canvas.drawBitmap(source, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        return result
    }
}
