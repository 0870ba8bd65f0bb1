/*
 * Offers two rows, lights and frames; each pick decodes that resource, stores it and redraws.
 * render starts from a fresh copy of the source each time, so picking another light replaces the
 * old one instead of stacking on it.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import com.quamedex.shqhxf.sokbwzt.adapter.FramePhotoAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.LightAdapter
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 光效: a light screened over the whole picture, and a frame laid over it.
 */
class PsLightActivity : PsToolActivity("光效") {
    private var light: Bitmap? = null
    private var frame: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.activity_ps_light

    override fun initTool() {
        showRow(R.id.lights, LightAdapter()) {
            light = BitmapFactory.decodeResource(resources, it.icon)
            update()
        }
        showRow(R.id.frames, FramePhotoAdapter()) {
            frame = BitmapFactory.decodeResource(resources, it.icon)
            update()
        }
    }

    override fun render() = copy().apply {
        val canvas = Canvas(this)
        val bounds = Rect(0, 0, width, height)
        // Both images are stretched over the whole picture. SCREEN can only lighten the pixels
        // under it, and the frame is drawn afterwards, so it sits on top of the light.
        light?.let { canvas.drawBitmap(it, null, bounds, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN) }) }
        frame?.let { canvas.drawBitmap(it, null, bounds, null) }
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsLightActivity>("Picture" to picture)
        }
    }
}
