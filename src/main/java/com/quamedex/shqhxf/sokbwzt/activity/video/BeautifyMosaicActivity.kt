/*
 * Lets the finger drag a rectangle over the video. The rectangle is turned from view coordinates
 * into video pixels and marked by the v_mosaic view laid over it. Export runs an FFmpeg command
 * that crops that area, box-blurs it and lays it back in the same place. saveWorkAndFinish then
 * records the output. Video sizes come from onPrepared, and drags before then are ignored.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.filter.nicevideoplayer.NiceVideoFilterPlayer
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.jetbrains.anko.startActivity
import kotlin.math.min

/**
 * 视频马赛克: blurs the area the finger drags out over the video.
 */
class BeautifyMosaicActivity : BaseFunctionActivity() {

    /**
     * Both stay 0 until onPrepared reads them from the player.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * The chosen area in video pixels; empty until one is dragged out.
     */
    private val area = Rect()

    override fun getLayoutId(): Int = R.layout.activity_beautify_mosaic

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("视频马赛克")
        var startX = 0f
        var startY = 0f
        // A down event stores the start point. Every later event, move or up, redraws the
        // rectangle from that start to the finger, so the area follows the drag.
        findViewById<View>(R.id.fl_mosaic).setOnTouchListener { frame, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startX = event.x
                startY = event.y
            } else {
                selectArea(frame, startX, startY, event.x, event.y)
            }
            // Returning true takes the whole gesture, so the move and up events keep arriving.
            true
        }
    }

    override fun onPrepared() {
        val player = findViewById<NiceVideoFilterPlayer>(R.id.video_player)
        videoWidth = player.videoWidth
        videoHeight = player.videoHeight
    }

    private fun selectArea(frame: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        // Until onPrepared the width is 0, which would make the scale below 0 and the divisions
        // invalid.
        if (videoWidth == 0) return
        val shown = frame.videoRect(videoWidth, videoHeight)
        // One scale covers both axes because videoRect keeps the aspect ratio. A 1920 px wide
        // video shown 960 px wide gives 0.5, so a point 100 px right of shown.left is video x 200.
        val scale = shown.width() / videoWidth
        // Touches in the empty bars beside the picture are clamped onto the video's edge.
        fun x(viewX: Float) = ((viewX - shown.left) / scale).toInt().coerceIn(0, videoWidth)
        fun y(viewY: Float) = ((viewY - shown.top) / scale).toInt().coerceIn(0, videoHeight)
        area.set(x(x0), y(y0), x(x1), y(y1))
        // sort swaps the edges when the drag went up or left, so width and height are never
        // negative.
        area.sort()
        findViewById<View>(R.id.v_mosaic).showOver(area, videoWidth, videoHeight)
    }

    override fun startExport() {
        // A tap with no drag gives zero width or height, which counts as empty.
        if (area.isEmpty) {
            showTip(findViewById(R.id.topBar), "未选择马赛克区域，无需导出")
            return
        }
        showProgressDialog("正在导出", 0)
        val path = App.getContext().savePath + "/VID_" + FileUtils.getFileName() + ".mp4"
        // boxblur allows a radius up to half the area's side, and chroma planes are half the size.
        val radius = min(area.width(), area.height()) / 4
        // Example of the radius: a 200x120 area gives boxblur 30:2:15:2. The blurred crop,
        // labelled [m], is overlaid on the full video at the area's own left and top.
        val commandList = RxFFmpegCommandList().append("-i").append(videoPath).append("-filter_complex")
            .append("[0:v]crop=${area.width()}:${area.height()}:${area.left}:${area.top},boxblur=$radius:2:${radius / 2}:2[m];" +
                    "[0:v][m]overlay=${area.left}:${area.top}")
            .append("-preset").append("superfast").append(path)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build()).subscribe(createSubscriber(path))
    }

    override fun onExportFinished(savePath: String) = saveWorkAndFinish(savePath)

    override fun onExportError(message: String?) {
        showTip(findViewById(R.id.topBar), "导出失败，视频有误或格式不支持！")
    }

    companion object {
        fun start(context: Context?, media: String) {
            context?.startActivity<BeautifyMosaicActivity>("Video" to media)
        }
    }
}

/**
 * Where a video of this size shows inside this view: fitted and centred, as the player shows it.
 */
internal fun View.videoRect(videoWidth: Int, videoHeight: Int): RectF {
    // The smaller ratio fits the whole video inside the view. A 1080x600 view and a 1920x1080
    // video give min(0.5625, 0.5556) = 0.5556, so the video shows 1066.7x600 with left 6.7 and top
    // 0.
    val scale = min(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
    val left = (width - videoWidth * scale) / 2
    val top = (height - videoHeight * scale) / 2
    return RectF(left, top, left + videoWidth * scale, top + videoHeight * scale)
}

/**
 * Lays this view over the area (in video pixels) of the video shown in its parent.
 */
internal fun View.showOver(area: Rect, videoWidth: Int, videoHeight: Int) {
    // The parent's size is used, so the overlay only lines up when the video is fitted into that
    // same parent.
    val shown = (parent as View).videoRect(videoWidth, videoHeight)
    val scale = shown.width() / videoWidth
    // Video pixels are turned back into view pixels. A 200 px wide area at scale 0.5 becomes a 100
    // px wide view.
    layoutParams = FrameLayout.LayoutParams((area.width() * scale).toInt(), (area.height() * scale).toInt()).apply {
        leftMargin = (shown.left + area.left * scale).toInt()
        topMargin = (shown.top + area.top * scale).toInt()
    }
}
