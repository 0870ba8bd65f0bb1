/*
 * Supplies the fixed choices for two pickers, light overlays and photo frames, each pairing a
 * plain picture with the picture shown once it is checked.
 */
package com.quamedex.shqhxf.sokbwzt.entity

import cuvb.gouh.cvilkmj.R

/**
 * A light overlay or a photo frame: its picture and its checked look.
 */
class LightModel(val icon: Int, val checkIcon: Int) {
    companion object {
        /**
         * Both lists are built anew on each call and hold three entries each.
         */
        fun getLightModel(): List<LightModel> = arrayListOf(
            LightModel(R.mipmap.light_1, R.mipmap.light_1_sel),
            LightModel(R.mipmap.light_2, R.mipmap.light_2_sel),
            LightModel(R.mipmap.light_3, R.mipmap.light_3_sel)
        )

        fun getFrameModel(): List<LightModel> = arrayListOf(
            LightModel(R.mipmap.frame_1, R.mipmap.frame_1_sel),
            LightModel(R.mipmap.frame_2, R.mipmap.frame_2_sel),
            LightModel(R.mipmap.frame_3, R.mipmap.frame_3_sel)
        )
    }
}
