/*
 * Trims a single video to a user-chosen time range and writes the result with FFmpeg.
 * readIntentExtras sets up the screen and hands the video path to CutVideoView. Once the player is
 * prepared, onPrepared resets the range to the full clip and subscribes to the view's range
 * updates, which keep startTime and endTime current. startExport checks that range, builds an
 * FFmpeg trim command and runs it through createSubscriber. onExportFinished registers the new
 * file with the media library, saves a Work1Model record and closes the screen, while
 * onExportError shows a blocking message dialog.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.doris.media.picker.utils.MediaUtils
import com.filter.nicevideoplayer.NiceVideoFilterPlayer
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.R
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import com.quamedex.shqhxf.sokbwzt.view.CutVideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.jetbrains.anko.startActivity

@SuppressLint("SetTextI18n")
class CutActivity : BaseFunctionActivity() {
    /**
     * All three are in milliseconds and stay 0 until onPrepared reads the player duration.
     */
    private var totalDuration = 0
    private var startTime = 0
    private var endTime = 0

    override fun getLayoutId(): Int {
        return cuvb.gouh.cvilkmj.R.layout.activity_fun_cut
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("漫画视频制作")
        showBanner(findViewById(R.id.fl_container1), findViewById(R.id.fl_container2))
        // Deferred through the view's message queue, so refreshView runs after the current setup
        // has returned rather than inline.
        findViewById<CutVideoView>(R.id.cut_video_view).post {
            findViewById<CutVideoView>(R.id.cut_video_view).refreshView(videoPath)
        }
    }
    override fun startExport() {
        // Both values at zero means onPrepared has not set a range yet. A range of 0 to
        // totalDuration is the untouched full clip, so exporting would change nothing.
        if (startTime == 0 && endTime == 0) {
            showTip(findViewById(R.id.topBar),"视频加载失败")
            return
        } else if (startTime == 0 && endTime == totalDuration) {
            showTip(findViewById(R.id.topBar), "未裁剪，无需导出")
            return
        }
        showProgressDialog("正在导出", 0)
        // The output keeps the source file's extension, so the same container format is written; a
        // source without one is written as mp4.
        val outputFile = App.getContext().getSavePath() + "/VID_" + FileUtils.getFileName() + FileUtils.getExtension(videoPath) //自己设定输出路径
        val commandList = RxFFmpegCommandList()
        commandList.append("-i").append(videoPath)
        // Placed after -i, -ss seeks in the output, and -t is a length, not an end time: startTime
        // 1500 and endTime 4000 give -ss 1.5 -t 2.5.
        commandList.append("-ss").append((startTime / 1000F).toString()).append("-t").append(((endTime - startTime) / 1000F).toString())
        commandList.append(outputFile)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build()).subscribe(createSubscriber(outputFile))
    }

    override fun onExportError(error:String?) {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        // FFmpeg's own message is shown when there is one, otherwise a generic failure text. The
        // dialog can only be closed with its button.
        builder.setMessage(
            if (!error.isNullOrEmpty()) {
                error
            } else {
                "裁剪失败，视频有误或格式不支持！"
            })
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction("确定", DismissClickListener.instance)
            .show()
    }

    override fun onExportFinished(savePath: String) {
        MediaUtils.refreshMedia(context, savePath)
        Work1Model().apply {
            path = savePath
        }.save()
        Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onPrepared() {
        // Each prepare resets the range to the whole clip and registers the listener again with
        // the new duration.
        totalDuration = findViewById<NiceVideoFilterPlayer>(R.id.video_player).duration.toInt()
        startTime = 0
        endTime = totalDuration
        findViewById<CutVideoView>(R.id.cut_video_view).setListener(totalDuration, object : CutVideoView.Listener {
            override fun onUpdateTime(startTime: Int, endTime: Int) {
                if (this@CutActivity.startTime != startTime) this@CutActivity.startTime = startTime
                if (this@CutActivity.endTime != endTime) this@CutActivity.endTime = endTime
                findViewById<TextView>(R.id.tv_time1).text = MediaUtils.formatDuration(startTime.toLong())
                findViewById<TextView>(R.id.tv_time2).text = MediaUtils.formatDuration(endTime.toLong())
            }
        })
    }

    companion object {
        /**
         * Passes the video path under the "Video" extra; a null context starts nothing.
         */
        fun start(context: Context?, media: String) {
            context?.startActivity<CutActivity>("Video" to media)
        }
    }
}
