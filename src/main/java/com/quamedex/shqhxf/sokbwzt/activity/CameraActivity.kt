/*
 * Shows the camera preview with a row of filters under it: picking a filter applies it to the live
 * preview, and the shutter hands the taken picture to savePicture, which stores it, opens the
 * saved screen and closes this one.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.view.View
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.adapter.CameraFilterAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.core.widget.MagicCameraView
import cuvb.gouh.cvilkmj.R

/**
 * 相机: the camera's preview through the chosen filter; the shutter saves the frame with it.
 */
class CameraActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_camera

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("相机")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val camera = findViewById<MagicCameraView>(R.id.camera)
        showRow(R.id.filters, CameraFilterAdapter()) { camera.setFilter(it) }
        findViewById<View>(R.id.shutter).setOnClickListener { camera.takePicture { savePicture(it) } }
    }
}
