/*
 * Shows the picture with a row of ratio buttons; each tap crops the decoded original to that
 * ratio, shows the result and keeps it for saving. Crops always start from the original, so
 * picking several ratios in turn does not shrink the picture further.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Bitmap
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity
import kotlin.math.min

/**
 * 裁剪: keeps the largest centred part of the picture with the chosen width:height ratio.
 */
class PsCropActivity : PsBaseActivity() {
    private var original: Bitmap? = null
    private var cropped: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.activity_ps_crop

    override fun initViews() {
        if (isPictureEmpty()) return
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("裁剪")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Without a chosen ratio there is nothing to save, so the screen just closes.
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener { cropped?.let { savePicture(it) } ?: finish() }
        val image = findViewById<ImageView>(R.id.image)
        loadPicture({ original = it; image.setImageBitmap(it) }, { showTip(topBar, "图片错误") })

        val ratios = findViewById<LinearLayout>(R.id.ll_ratio)
        for (ratio in listOf("1:1", "3:4", "4:3", "9:16", "16:9")) {
            val button = Button(this)
            button.text = ratio
            button.setOnClickListener {
                // Taps before the picture is decoded do nothing.
                cropped = crop(original ?: return@setOnClickListener, ratio)
                image.setImageBitmap(cropped)
            }
            // Zero width with weight 1 gives the five buttons equal shares of the row.
            ratios.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun crop(source: Bitmap, ratio: String): Bitmap {
        val (w, h) = ratio.split(":").map { it.toFloat() }
        // For a 1000×800 picture at 16:9, width = min(1000, 800×16/9 ≈ 1422) = 1000 and height =
        // min(800, 1000×9/16 = 562.5) = 562, cut from x 0, y 119. At 1:1 the result is an 800×800
        // square cut from x 100.
        val width = min(source.width.toFloat(), source.height * w / h).toInt()
        val height = min(source.height.toFloat(), source.width * h / w).toInt()
        return Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsCropActivity>("Picture" to picture)
        }
    }
}
