/*
 * Holds one watermark bitmap, built from either a tapped picture or the typed text in the checked
 * colour and typeface; the latest change replaces the earlier mark. showMark scales it to an
 * eighth of the video's height and places a preview over the video at margin(), margin(). Export
 * saves the mark as an image file and overlays it with FFmpeg at the same margin in video pixels.
 * saveWorkAndFinish then records the output.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.filter.nicevideoplayer.NiceVideoFilterPlayer
import com.marvhong.videoeffect.stickers.TypefaceModel
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.adapter.WatermarkAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.WatermarkColorAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.WatermarkTypefaceAdapter
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import com.quamedex.shqhxf.sokbwzt.util.ImageUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.jetbrains.anko.startActivity

/**
 * 视频水印: lays a picture, or a typed text in a colour and typeface, over the top left of the video.
 */
class WatermarkActivity : BaseFunctionActivity() {

    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * The last picture tapped or text typed, at its size in video pixels; null when there is none.
     */
    private var mark: Bitmap? = null
    /**
     * The adapters are fields because drawText reads their checked items.
     */
    private val colorAdapter = WatermarkColorAdapter()
    private val typefaceAdapter = WatermarkTypefaceAdapter()

    override fun getLayoutId(): Int = R.layout.activity_watermark

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("视频水印")
        val pictureAdapter = WatermarkAdapter()
        // A tapped picture replaces any text mark. Later typing, or a colour or typeface tap,
        // redraws from the text and replaces the picture.
        pictureAdapter.setOnItemClickListener { _, _, position ->
            showMark(BitmapFactory.decodeResource(resources, pictureAdapter.getItem(position)))
        }
        colorAdapter.setList(listOf(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE))
        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.setCheckedPosition(position)
            drawText()
        }
        typefaceAdapter.setList(listOf(TypefaceModel("默认", Typeface.DEFAULT), TypefaceModel("粗体", Typeface.DEFAULT_BOLD),
            TypefaceModel("衬线", Typeface.SERIF), TypefaceModel("等宽", Typeface.MONOSPACE)))
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            typefaceAdapter.setCheckedPosition(position)
            drawText()
        }
        findViewById<RecyclerView>(R.id.rv_watermark).adapter = pictureAdapter
        findViewById<RecyclerView>(R.id.rv_color).adapter = colorAdapter
        findViewById<RecyclerView>(R.id.rv_typeface).adapter = typefaceAdapter
        findViewById<EditText>(R.id.et_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) = drawText()
        })
    }

    override fun onPrepared() {
        val player = findViewById<NiceVideoFilterPlayer>(R.id.video_player)
        videoWidth = player.videoWidth
        videoHeight = player.videoHeight
    }

    private fun drawText() {
        val text = findViewById<EditText>(R.id.et_text).text.toString()
        // Blank text clears the mark. A colour or typeface tap with an empty box therefore also
        // removes a picture mark.
        if (text.isBlank()) return showMark(null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = colorAdapter.checkedItem
        paint.typeface = typefaceAdapter.checkedItem.typeface
        // The text is always drawn at 96 px, and showMark scales it, so its size in the video
        // depends only on the video's height.
        paint.textSize = 96f
        // Width is the text's advance and height is descent minus ascent, each plus 1, so
        // truncation never cuts off the last pixels and neither size is 0. An advance of 300.4
        // gives 301.
        val bitmap = Bitmap.createBitmap(paint.measureText(text).toInt() + 1,
            (paint.descent() - paint.ascent()).toInt() + 1, Bitmap.Config.ARGB_8888)
        // Ascent is negative, so a baseline at -ascent puts the tallest glyphs at the top edge.
        Canvas(bitmap).drawText(text, 0f, -paint.ascent(), paint)
        showMark(bitmap)
    }

    /**
     * The mark is made an eighth of the video's height and shown where it will sit.
     */
    private fun showMark(source: Bitmap?) {
        // Before onPrepared the height is 0, and the mark becomes null. A choice made before the
        // video is ready is dropped, as it is for a video under 8 px high.
        val height = videoHeight / 8
        // Width keeps the aspect ratio in integer arithmetic, and never goes below 1. A 1080 px
        // video gives height 135, so a 400x100 source becomes 540x135.
        mark = if (source == null || height == 0) null
        else Bitmap.createScaledBitmap(source, maxOf(1, source.width * height / source.height), height, true)
        val preview = findViewById<ImageView>(R.id.iv_mark)
        preview.setImageBitmap(mark)
        // A null mark clears the preview and leaves its position as it was.
        mark?.let { preview.showOver(Rect(margin(), margin(), margin() + it.width, margin() + it.height), videoWidth, videoHeight) }
    }

    /**
     * This is a twentieth of the video's height, e.g. 54 px for 1080. It places both the preview
     * and the FFmpeg overlay, so the two match.
     */
    private fun margin() = videoHeight / 20

    override fun startExport() {
        val bitmap = mark
        if (bitmap == null) {
            showTip(findViewById(R.id.topBar), "未添加水印，无需导出")
            return
        }
        showProgressDialog("正在导出", 0)
        // The mark is written to a file so FFmpeg can read it as its second input.
        val markPath = ImageUtils.saveBitmap(this, bitmap, App.getContext().tempPath)
        val path = App.getContext().savePath + "/VID_" + FileUtils.getFileName() + ".mp4"
        // The mark, [1:v], already has its final pixel size, so the filter only places it on [0:v]
        // and does not scale it.
        val commandList = RxFFmpegCommandList().append("-i").append(videoPath).append("-i").append(markPath)
            .append("-filter_complex").append("[0:v][1:v]overlay=${margin()}:${margin()}")
            .append("-preset").append("superfast").append(path)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build()).subscribe(createSubscriber(path))
    }

    override fun onExportFinished(savePath: String) = saveWorkAndFinish(savePath)

    override fun onExportError(message: String?) {
        showTip(findViewById(R.id.topBar), "导出失败，视频有误或格式不支持！")
    }

    companion object {
        fun start(context: Context?, media: String) {
            context?.startActivity<WatermarkActivity>("Video" to media)
        }
    }
}
