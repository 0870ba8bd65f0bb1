/*
 * Each button applies its matrix to the latest turned picture, or to the original before any turn,
 * so turns add up while the original stays unchanged. The result is shown and kept for saving.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 旋转: turns the picture 90° left or right and flips it left to right.
 */
class PsRotateActivity : PsBaseActivity() {
    private var original: Bitmap? = null
    private var turned: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.activity_ps_rotate

    override fun initViews() {
        if (isPictureEmpty()) return
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("旋转")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Unturned there is nothing to save, so the screen just closes.
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener { turned?.let { savePicture(it) } ?: finish() }
        val image = findViewById<ImageView>(R.id.image)
        loadPicture({ original = it; image.setImageBitmap(it) }, { showTip(topBar, "图片错误") })

        val turns = mapOf(
            R.id.btn_left to Matrix().apply { postRotate(-90f) },
            R.id.btn_right to Matrix().apply { postRotate(90f) },
            R.id.btn_flip to Matrix().apply { postScale(-1f, 1f) }
        )
        for ((id, matrix) in turns) {
            findViewById<View>(id).setOnClickListener {
                // Taps before the picture is decoded do nothing; turning right twice and then left
                // once ends a quarter turn right of the original.
                val source = turned ?: original ?: return@setOnClickListener
                // A new bitmap sized to fit is made each time, so a 1000×800 picture turned either
                // way becomes 800×1000.
                turned = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                image.setImageBitmap(turned)
            }
        }
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsRotateActivity>("Picture" to picture)
        }
    }
}
