package com.quamedex.shqhxf.sokbwzt.activity.video

import VideoHandle.OnEditorListener
import android.app.Activity
import android.widget.Toast
import android.widget.VideoView
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model
import com.quamedex.shqhxf.sokbwzt.util.MediaScanner
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import java.io.File

/**
 * Base of the video tools that export through EpEditor: the video comes in the "videoPath" extra,
 * the top bar's export button runs saveVideo.
 */
abstract class BaseFunActivity : AdActivity() {

    protected var videoPath = ""

    override fun readIntentExtras() {
        videoPath = intent.getStringExtra("videoPath") ?: ""
    }

    protected fun initTopBar(topBar: QMUITopBarLayout, title: String) {
        topBar.setTitle(title)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.video_black_export, R.id.top_bar_right_image)
            .setOnClickListener { showVideoAd() }
    }

    /**
     * False, and the screen closes, when the video is missing.
     */
    protected fun isVideoValid(): Boolean {
        if (videoPath.isEmpty() || !File(videoPath).exists()) {
            Toast.makeText(this, "视频有误或不存在！", Toast.LENGTH_SHORT).show()
            finish()
            return false
        }
        return true
    }

    /**
     * Plays the video over and over.
     */
    protected fun initVideoView(videoView: VideoView, path: String) {
        videoView.setVideoPath(path)
        videoView.setOnPreparedListener { it.isLooping = true }
        videoView.start()
    }

    /**
     * On success the export at path is recorded as a work and the screen closes.
     */
    protected fun createEditorListener(path: String): OnEditorListener = object : OnEditorListener {
        override fun onSuccess() {
            hideLoading()
            saveWorkAndFinish(path)
        }

        override fun onFailure() {
            hideLoading()
            showTip(window.decorView, "导出失败，视频有误或格式不支持！")
        }

        override fun onProgress(progress: Float) {
        }
    }
}

/**
 * Records the exported video at path as a work, lists it in the media store, says so and closes
 * the screen.
 */
fun Activity.saveWorkAndFinish(path: String) {
    MediaScanner.scanFile(this, path)
    Work1Model().apply { setPath(path) }.save()
    Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show()
    finish()
}
