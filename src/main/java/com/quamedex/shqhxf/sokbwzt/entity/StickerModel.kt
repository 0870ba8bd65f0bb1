/*
 * Supplies the fixed choices for the sticker-kind picker and the cut-out shape picker, each entry
 * pairing a picture with its checked look.
 */
package com.quamedex.shqhxf.sokbwzt.entity

import cuvb.gouh.cvilkmj.R

/**
 * A sticker kind or a cut-out shape: its picture and its checked look.
 */
class StickerModel(val icon: Int, val checkIcon: Int) {
    companion object {
        /**
         * Three kinds, as many as the rows of BitmapHolder's sticker table that stickerKind
         * indexes.
         */
        fun getStickerTypeModel(): List<StickerModel> = arrayListOf(
            StickerModel(R.mipmap.sticker_type_1, R.mipmap.sticker_type_1_sel),
            StickerModel(R.mipmap.sticker_type_2, R.mipmap.sticker_type_2_sel),
            StickerModel(R.mipmap.sticker_type_3, R.mipmap.sticker_type_3_sel)
        )

        /**
         * Each shape uses the same picture for both looks.
         */
        fun getMaskShapeModel(): List<StickerModel> = arrayListOf(
            StickerModel(R.mipmap.mask_circle, R.mipmap.mask_circle),
            StickerModel(R.mipmap.mask_square, R.mipmap.mask_square),
            StickerModel(R.mipmap.mask_triangle, R.mipmap.mask_triangle),
            StickerModel(R.mipmap.mask_star, R.mipmap.mask_star)
        )
    }
}
