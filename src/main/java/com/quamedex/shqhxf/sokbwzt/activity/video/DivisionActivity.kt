/*
 * Splits a video into consecutive pieces at points the user marks on a horizontal strip of
 * thumbnails, which FrameExtractor produces at segmentDuration spacing and which are treated as 24
 * dp wide each. The strip's pixel scroll offset stands for playback time. While paused, scrolling
 * seeks the player; while playing, scrollHandler polls every 50 ms and scrolls the strip to follow
 * the player. The division button adds the thumbnail under the strip's center to
 * selectedPositions, which ThumbnailAdapter reads to mark cut items. startExport turns the sorted
 * cuts into time ranges, and exportNextSegment, onExportFinished and onExportError step through
 * them one at a time using segmentIndex.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.doris.media.picker.utils.MediaUtils
import com.filter.nicevideoplayer.NiceVideoFilterPlayer
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.R
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import com.quamedex.shqhxf.sokbwzt.util.FrameExtractor
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.jetbrains.anko.startActivity

/**
 * Holds the same set object that the activity mutates, so positions added later show a 1 dp
 * right-side gap once their item is rebound.
 */
private class ThumbnailAdapter(private val cuts: Set<Int>) : BaseQuickAdapter<Bitmap, BaseViewHolder>(cuvb.gouh.cvilkmj.R.layout.item_division) {
    override fun convert(holder: BaseViewHolder, item: Bitmap) {
        holder.setImageBitmap(cuvb.gouh.cvilkmj.R.id.iv_item, item)
        // A recycled view takes the mark of the position it now shows.
        holder.getView<ImageView>(cuvb.gouh.cvilkmj.R.id.iv_item).setPadding(0, 0, if (holder.layoutPosition in cuts) QMUIDisplayHelper.dp2px(context, 1) else 0, 0)
    }
}

class DivisionActivity : BaseFunctionActivity() {
    private lateinit var adapter: ThumbnailAdapter
    /**
     * Horizontal scroll in pixels, summed from onScrolled. At 0 the first thumbnail's left edge
     * sits at the strip's center, because of the half-screen padding.
     */
    private var scrollOffset = 0
    /**
     * Milliseconds per scrolled pixel. If dp2px(context, 24) returned 72, this is about
     * 13.9, and a scrollOffset of 144 seeks to 2000 ms.
     */
    private var msPerPixel = 0F
    /**
     * Last reported RecyclerView scroll state, read by scrollHandler so auto-scrolling does not
     * fight a drag.
     */
    private var scrollState = 0
    private var segmentIndex = 0
    private val segmentDuration = 1000L // ms
    private val selectedPositions = HashSet<Int>() //记录要切割的位置
    /**
     * Each entry is [begin, end] in milliseconds and is rebuilt by every startExport.
     */
    private val timeDivisions = mutableListOf<Array<Long>>() //记录分割的时间段
    /**
     * Exports timeDivisions[segmentIndex] to a new file, so segmentIndex must already be in range.
     * A segment [2000, 5000] becomes -ss 2.0 -t 3.0.
     */
    private fun exportNextSegment() {
        showProgressDialog("正在导出第${segmentIndex + 1}段", 0)
        val outputFile =
            App.getContext().getSavePath() + "/VID_" + FileUtils.getFileName() + FileUtils.getExtension(videoPath) //自己设定输出路径
        val segment = timeDivisions[segmentIndex]
        val commandList = RxFFmpegCommandList()
        commandList.append("-i").append(videoPath)
        commandList.append("-ss").append((segment[0] / 1000F).toString()).append("-t")
            .append(((segment[1] - segment[0]) / 1000F).toString())
        commandList.append(outputFile)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build()).subscribe(createSubscriber(outputFile))
    }

    override fun getLayoutId(): Int {
        return cuvb.gouh.cvilkmj.R.layout.activity_fun_division
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("视频分割")
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = ThumbnailAdapter(selectedPositions)
        findViewById<RecyclerView>(R.id.recycler_division).run {
            setLayoutManager(layoutManager)
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            adapter = this@DivisionActivity.adapter
        }
        findViewById<RecyclerView>(R.id.recycler_division).post {
            // Half-screen padding on each side lets the first and last thumbnails scroll to the
            // center. Frames are appended on the main thread whatever thread the extractor calls
            // back on.
            findViewById<RecyclerView>(R.id.recycler_division).setPadding(QMUIDisplayHelper.getScreenWidth(context) / 2, 0, QMUIDisplayHelper.getScreenWidth(context) / 2, 0)
            FrameExtractor.extractFrames(videoPath, segmentDuration) { bitmap ->
                runOnUiThread { adapter.addData(bitmap) }
            }
        }
        msPerPixel = segmentDuration / QMUIDisplayHelper.dp2px(context, 24).toFloat()

        findViewById<RecyclerView>(R.id.recycler_division).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                // Dragging during playback clicks play to stop it, so onScrolled can then seek.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //如果正在播放，手动滑动停止播放
                    if (findViewById<QMUIAlphaImageButton>(R.id.qib_play).isSelected) findViewById<QMUIAlphaImageButton>(R.id.qib_play).performClick()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled also fires for scrollHandler's smoothScrollBy. Skipping the seek
                // while playing keeps that scroll from moving the player.
                scrollOffset += dx
                if (!findViewById<QMUIAlphaImageButton>(R.id.qib_play).isSelected) {
                    findViewById<NiceVideoFilterPlayer>(R.id.video_player).seekTo((msPerPixel * scrollOffset).toLong()) //跳转进度
                }
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.qib_division).setOnClickListener {
            // Finds the thumbnail under the center: with 72 px per item, an offset of 150 gives 2.
            // The last item is refused because a cut there would leave no segment after it.
            val current = scrollOffset / QMUIDisplayHelper.dp2px(context, 24)
            if (current >= 0 && current < adapter.itemCount - 1) {
                val view = adapter.getViewByPosition(current, cuvb.gouh.cvilkmj.R.id.iv_item)
                if (view !is ImageView) return@setOnClickListener
                // Right padding is the on-screen mark that this position is already cut.
                if (current !in selectedPositions) {
                    selectedPositions.add(current)
                    view.setPadding(0, 0, QMUIDisplayHelper.dp2px(context, 1), 0) // 右侧留白标记此帧已分割
                } else {
                    showTip(findViewById(R.id.topBar),"此端已分割")
                }
            } else {
                showTip(findViewById(R.id.topBar),"此端无法分割")
            }
        }
    }

    override fun startExport() {
        if (selectedPositions.size == 0) {
            showTip(findViewById(R.id.topBar),"未分割，无需导出")
            return
        }
        val sortedPositions = selectedPositions.sorted() // 排序
        var begin = 0L
        val videoDuration = findViewById<NiceVideoFilterPlayer>(R.id.video_player).duration
        timeDivisions.clear()
        // Cut i ends a range at the right edge of thumbnail i. Cuts {4, 1} on a 7300 ms video give
        // [0, 2000], [2000, 5000] and [5000, 7300].
        sortedPositions.forEachIndexed { index, i ->
            val end = (i + 1) * segmentDuration
            timeDivisions.add(arrayOf(begin, end))
            // After the last cut, the remainder up to the player's duration becomes the final
            // range.
            if (index + 1 == selectedPositions.size) timeDivisions.add(arrayOf(end, videoDuration))
            begin = end
        }
        segmentIndex = 0
        exportNextSegment()
    }

    override fun onPlaying() {
        // Clearing pending messages first keeps a single 50 ms poll loop running.
        scrollHandler.removeMessages(0)
        scrollHandler.scheduleNext()
    }

    override fun onPaused() {
        scrollHandler.removeMessages(0)
    }

    override fun onExportError(error:String?) {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        builder.setMessage(
            if (!error.isNullOrEmpty()) {
                error
            } else {
                "分割失败，视频有误或格式不支持！"
            })
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction("确定", object : QMUIDialogAction.ActionListener {
                // The failed segment is skipped and the chain moves on. If it was the last one,
                // nothing is saved and the screen stays open.
                override fun onClick(dialog: QMUIDialog, which: Int) {
                    dialog.dismiss()
                    if (++segmentIndex < timeDivisions.size) {
                        exportNextSegment()
                    }
                }
            })
            .show()
    }

    override fun onExportFinished(savePath: String) {
        MediaUtils.refreshMedia(context, savePath)
        // Each finished segment starts the next. Only after the last one does the code below run,
        // so the Work1Model records the last segment's path.
        if (++segmentIndex < timeDivisions.size) {
            exportNextSegment()
            return
        }
        Work1Model().apply {
            path = savePath
        }.save()
        Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object {
        fun start(context: Context?, media: String) {
            context?.startActivity<DivisionActivity>("Video" to media)
        }
    }

    private val scrollHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Scrolls by the gap between the player's position in pixels and scrollOffset. For
            // example, 2000 ms at about 13.9 ms per px is 144 px, so an offset of 100 scrolls 44.
            // Polling continues only while the play button is selected.
            if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) findViewById<RecyclerView>(R.id.recycler_division).smoothScrollBy(((findViewById<NiceVideoFilterPlayer>(R.id.video_player).currentPosition / msPerPixel).toInt() - scrollOffset), 0)
            if (findViewById<QMUIAlphaImageButton>(R.id.qib_play).isSelected) scheduleNext()
        }

        // Message code 0 matches the removeMessages(0) calls in onPlaying and onPaused.
        fun scheduleNext() {
            sendEmptyMessageDelayed(0, 50L)
        }
    }
}
