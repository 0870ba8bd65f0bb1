/*
 * Places one chosen sticker on a copy of the picture, centred on a point that starts at the
 * picture's centre and follows the finger. Picking a kind stores its index in BitmapHolder and
 * refills the sticker row from it. Picking a sticker decodes it and redraws.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.quamedex.shqhxf.sokbwzt.adapter.StickerAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.StickerTypeAdapter
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * 贴纸: the chosen sticker on the picture, a third of its width; the finger moves it.
 */
class PsStickerActivity : PsToolActivity("贴纸") {
    private val place = PointF()
    private var sticker: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.activity_ps_sticker

    override fun initTool() {
        place.set(source.width / 2f, source.height / 2f)
        // Reset together with checking the first kind, so the shared holder and the kind row
        // agree.
        BitmapHolder.stickerKind = 0
        val stickers = StickerAdapter()
        val kinds = StickerTypeAdapter()
        kinds.setCheckedPosition(0)
        showRow(R.id.kinds, kinds) {
            BitmapHolder.stickerKind = kinds.checkedPosition
            stickers.setList(BitmapHolder.getStickers())
        }
        showRow(R.id.stickers, stickers) {
            sticker = BitmapFactory.decodeResource(resources, it)
            update()
        }
        image.onMove = { x, y ->
            place.set(x, y)
            update()
        }
    }

    override fun render() = copy().apply {
        // A 900-wide picture gives half = 150, so the sticker fills a 300×300 square centred on
        // place.
        val half = width / 6f
        sticker?.let { Canvas(this).drawBitmap(it, null, RectF(place.x - half, place.y - half, place.x + half, place.y + half), null) }
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsStickerActivity>("Picture" to picture)
        }
    }
}
