/*
 * Changes a video's playback speed and exports the result. A wheel of five factors sets speed. The
 * labels show the original duration and the duration divided by speed. startExport builds an
 * RxFFmpeg command that scales video timestamps with setpts and audio with chained atempo filters.
 * A finished export is registered with the media store, saved as a Work1Model and closes the
 * screen. An error shows a non-cancelable dialog instead.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import com.quamedex.shqhxf.sokbwzt.view.WheelView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import cuvb.gouh.cvilkmj.R
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import kotlinx.android.synthetic.main.activity_fun_speed.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 视频变速
 */
@SuppressLint("SetTextI18n")
class SpeedActivity : BaseFunctionActivity()
{

    override fun getLayoutId(): Int = R.layout.activity_fun_speed

    /**
     * Speed multiplier; 1 means unchanged, and startExport refuses to run then.
     */
    private var  speed=1.0f

    override fun initView() {
        super.initView()
        topBar.setTitle("视频变速")
        showBanner(fl_container,fl_content)
        val items = listOf("1/4", "1/2", "1", "2","4")
        wheel_view_speed.setItems(items)
        // Index 2 is "1", which matches the initial speed of 1.0.
        wheel_view_speed.selectIndex(2)
        wheel_view_speed.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
            override fun onWheelItemSelected(position: Int)
            {
                when(position)
                {
                    0->  speed=0.25f
                    1->    speed=0.5f
                    3->    speed=2.0f
                    4->    speed=4.0f
                    else->speed=1.0f
                }
             // Example: a 60000 ms video at speed 2 shows 30000 ms, and at 1/4 it shows 240000 ms.
             tv_time_change.text="时长"+
                     com.doris.media.picker.utils.MediaUtils.formatDuration((video_player.duration/speed).toLong())
            }

        })

    }

    override fun onPrepared()
    {
        tv_time_count.text ="时长" +
                com.doris.media.picker.utils.MediaUtils.formatDuration(video_player.duration.toLong())
        tv_time_change.text="时长"+
                com.doris.media.picker.utils.MediaUtils.formatDuration((video_player.duration/speed).toLong())
    }

    override fun startExport() {

        if (speed == 1f)
        {
            showTip(topBar,"未变速，无需导出")
            return
        }


        showProgressDialog("正在导出", 0)
        val path = App.getContext().getSavePath() + "/VID_" + FileUtils.getFileName() + FileUtils.getExtension(videoPath)
        val commandList = RxFFmpegCommandList()
        commandList.append("-i").append(videoPath)

        val atempoBuilder = StringBuilder()
        // Keeps each atempo stage within 0.5..2. For example, 0.25 becomes atempo=0.5,atempo=0.5
        // and 4 becomes atempo=2.0,atempo=2.0. The values 0.5 and 2 fall through to a single
        // stage.
        if (speed < 0.5f) {
            atempoBuilder.append("atempo=0.5,atempo=").append(speed / 0.5f)
        } else if (speed > 2f) {
            atempoBuilder.append("atempo=2.0,atempo=").append(speed / 2f)
        } else {
            atempoBuilder.append("atempo=").append(speed)
        }
        val atempo = atempoBuilder.toString()
        // setpts multiplies timestamps by 1/speed, so speed 2 gives 0.5*PTS and halves the video
        // length. Only the filtered [v] and [a] are mapped into the output.
        commandList.append("-filter_complex").append(
            "[0:v]setpts=" + 1 / speed
                    + "*PTS[v];[0:a]" + atempo + "[a]"
        ).append("-map").append("[v]").append("-map").append("[a]")
        commandList.append("-preset").append("superfast")
        commandList.append(path)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build()).subscribe(this@SpeedActivity.createSubscriber(path))
    }

    override fun onExportFinished(savePath: String)
    {
        com.doris.media.picker.utils.MediaUtils.refreshMedia(mContext,savePath)
        // Records the exported file as a Work1Model entry before closing.
        Work1Model().run {
           setPath(savePath)
        save()}
        Toast.makeText(this,"导出成功~",Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onExportError(message: String?)
    {
        QMUIDialog.MessageDialogBuilder(mContext).run{
            // A null or empty message falls back to the generic failure text.
            setMessage(if (message == null || message.isEmpty()) "变速失败，视频有误或格式不支持！" else message)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            addAction("确定",DismissClickListener.instance)
          show()

        }
    }

    companion object
    {
        /**需要传递的参数*/
        fun start(context: Context?,media:String) {
            context?.let {
                // Unlike the other activities here, this one passes the media path under the key
                // "Video".
                AnkoInternals.internalStartActivity(it, SpeedActivity::class.java, arrayOf("Video" to media))
            }
        }
    }

}
