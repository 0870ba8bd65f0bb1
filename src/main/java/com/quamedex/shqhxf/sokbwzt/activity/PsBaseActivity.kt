package com.quamedex.shqhxf.sokbwzt.activity

import android.graphics.Bitmap
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.util.BitmapLoader
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlin.concurrent.thread

/**
 * Base of the picture tools: the picture comes in the "Picture" extra.
 */
abstract class PsBaseActivity : AdActivity() {

    protected val picture: String?
        get() = intent.getStringExtra("Picture")

    /**
     * True, and the screen closes, when no picture was given.
     */
    protected fun isPictureEmpty(): Boolean {
        if (picture.isNullOrEmpty()) {
            finish()
            return true
        }
        return false
    }

    /**
     * Decodes the picture, at most screen-sized, off the main thread; then onOk with it, or onError
     * when it cannot be read, on the main thread.
     */
    protected fun loadPicture(onOk: (Bitmap) -> Unit, onError: () -> Unit) {
        val width = QMUIDisplayHelper.getScreenWidth(this)
        val height = QMUIDisplayHelper.getScreenHeight(this)
        thread {
            val bitmap = BitmapLoader.decodeBitmap(picture, width, height)
            runOnUiThread { if (bitmap != null) onOk(bitmap) else onError() }
        }
    }
}
