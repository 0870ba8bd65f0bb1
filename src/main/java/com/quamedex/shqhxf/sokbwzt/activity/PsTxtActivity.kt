/*
 * Draws the text typed in the box onto a copy of the picture, at a point that starts at the
 * picture's middle and moves to wherever image.onMove reports. A keystroke, a typeface or colour
 * choice and a drag each change paint or place and then call update(). render() reads the current
 * text, place and paint each time it builds the result, so no drawn text is kept between renders.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.quamedex.shqhxf.sokbwzt.adapter.TypefaceAdapter
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 文字: typed text on the picture in a chosen typeface and colour; the finger moves it.
 */
class PsTxtActivity : PsToolActivity("文字") {
    /**
     * With centre alignment, place.x is the middle of the text and place.y is its baseline, so the
     * glyphs sit above that point.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val place = PointF()
    private lateinit var text: EditText

    override fun getLayoutId(): Int = R.layout.activity_ps_txt

    override fun initTool() {
        text = findViewById(R.id.text)
        // The text starts centred: a 800x600 picture puts it at (400, 300).
        place.set(source.width / 2f, source.height / 2f)
        // The text height follows the picture width: 800 px wide gives 100 px text.
        paint.textSize = source.width / 8f
        text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = update()
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        val typefaces = TypefaceAdapter()
        typefaces.setList(listOf(Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SERIF, Typeface.MONOSPACE))
        showRow(R.id.typefaces, typefaces) {
            paint.typeface = it
            update()
        }
        showColors {
            paint.color = it
            update()
        }
        image.onMove = { x, y ->
            place.set(x, y)
            update()
        }
    }

    /**
     * An empty box draws nothing, so the result looks the same as the plain copy.
     */
    override fun render() = copy().apply { Canvas(this).drawText(text.text.toString(), place.x, place.y, paint) }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsTxtActivity>("Picture" to picture)
        }
    }
}
