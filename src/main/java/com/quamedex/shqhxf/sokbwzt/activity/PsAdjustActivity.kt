/*
 * Lets the user tune a picture with three seek bars. The preview works through a colour filter on
 * the ImageView, and the same filter is baked into a new bitmap only on save. Each bar change
 * rebuilds the whole filter from all three bars' current values, so the order in which the bars
 * move does not matter.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.widget.ImageView
import android.widget.SeekBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 调色: brightness, contrast and saturation, each a bar whose middle (100 of 200) leaves the picture as it is.
 */
class PsAdjustActivity : PsBaseActivity() {
    /**
     * Null until decoding finishes; saving before then just closes the screen.
     */
    private var original: Bitmap? = null
    private lateinit var brightness: SeekBar
    private lateinit var contrast: SeekBar
    private lateinit var saturation: SeekBar

    override fun getLayoutId(): Int = R.layout.activity_ps_adjust

    override fun initViews() {
        if (isPictureEmpty()) return
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("调色")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener { original?.let { savePicture(adjust(it)) } ?: finish() }
        val image = findViewById<ImageView>(R.id.image)
        loadPicture({ original = it; image.setImageBitmap(it) }, { showTip(topBar, "图片错误") })

        brightness = findViewById(R.id.sb_brightness)
        contrast = findViewById(R.id.sb_contrast)
        saturation = findViewById(R.id.sb_saturation)
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The displayed bitmap itself stays untouched; only the view's filter changes.
                image.colorFilter = colorFilter()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        listOf(brightness, contrast, saturation).forEach { it.setOnSeekBarChangeListener(listener) }
    }

    /**
     * Saturation first, then contrast around the middle grey, then brightness as an offset of up to ±100.
     */
    private fun colorFilter(): ColorMatrixColorFilter {
        // Worked through: contrast 150 gives scale 1.5 and an offset of -64 plus brightness minus
        // 100. At brightness 100 a channel of 128 stays 128 (1.5 × 128 - 64) while 200 becomes
        // 236. The offset term keeps mid grey fixed as contrast changes.
        val scale = contrast.progress / 100f
        val offset = (1 - scale) * 128 + brightness.progress - 100
        val matrix = ColorMatrix()
        // 0 makes the picture grey, 100 leaves colours as they are and 200 doubles saturation; the
        // contrast and brightness matrix is applied after it.
        matrix.setSaturation(saturation.progress / 100f)
        matrix.postConcat(ColorMatrix(floatArrayOf(
            scale, 0f, 0f, 0f, offset,
            0f, scale, 0f, 0f, offset,
            0f, 0f, scale, 0f, offset,
            0f, 0f, 0f, 1f, 0f)))
        return ColorMatrixColorFilter(matrix)
    }

    private fun adjust(source: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // Uses the same filter as the preview, so the saved picture matches what was shown, at the
        // decoded size.
        Canvas(result).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = colorFilter() })
        return result
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsAdjustActivity>("Picture" to picture)
        }
    }
}
