/*
 * Darkens a copy of the picture towards its corners. Each slider change stores its value and calls
 * update(). render() paints a radial gradient over the copy, clear in the middle and reaching the
 * chosen darkness at the corners.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity
import kotlin.math.hypot

/**
 * 暗角: the picture darkens from its middle to its corners, as much as the slider says.
 */
class PsVignetteActivity : PsToolActivity("暗角") {
    private var strength = 0

    override fun getLayoutId(): Int = R.layout.activity_ps_vignette

    override fun initTool() = onProgress(R.id.strength) {
        strength = it
        update()
    }

    override fun render() = copy().apply {
        // Alpha scales from a value out of 100. For example, 50 gives 12750 / 100 = 127, and 100
        // gives fully opaque black.
        val edge = Color.argb(strength * 255 / 100, 0, 0, 0)
        Canvas(this).drawPaint(Paint().apply {
            // The radius is half the diagonal, so the gradient's outer end falls exactly on the
            // corners. The inner 40% of that radius stays clear, and the darkening only starts
            // beyond it.
            shader = RadialGradient(width / 2f, height / 2f, hypot(width / 2f, height / 2f),
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, edge), floatArrayOf(0f, 0.4f, 1f), Shader.TileMode.CLAMP)
        })
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsVignetteActivity>("Picture" to picture)
        }
    }
}
