package com.quamedex.shqhxf.sokbwzt.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows a picture and hands on where the finger goes, in the picture's own pixels; with a paint
 * set, the finger's strokes are drawn into the shown picture (which must then be mutable).
 */
class PictureView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var paint: Paint? = null
    var onMove: ((Float, Float) -> Unit)? = null
    var bitmap: Bitmap? = null
        private set
    private var last: PointF? = null

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bitmap = bitmap ?: return false
        val point = floatArrayOf(event.x - paddingLeft, event.y - paddingTop)
        Matrix().also { imageMatrix.invert(it) }.mapPoints(point)
        val scale = bitmap.width / drawable.intrinsicWidth.toFloat()
        val x = point[0] * scale
        val y = point[1] * scale
        paint?.let {
            Canvas(bitmap).drawLine(last?.x ?: x, last?.y ?: y, x, y, it)
            invalidate()
        }
        last = if (event.actionMasked == MotionEvent.ACTION_UP) null else PointF(x, y)
        onMove?.invoke(x, y)
        return true
    }
}
