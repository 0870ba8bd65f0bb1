/*
 * Reverses a video's picture, its sound, or both, and saves the result as a new file. A preview
 * plays in video_view while the user ticks the two checkboxes. saveVideo turns the checkbox state
 * into an FFmpeg argument string and runs it through EpEditor. The listener from
 * createEditorListener receives the result for the new path. onPause and onResume keep the preview
 * position across the lifecycle.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video

import android.widget.Toast
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import Jni.VideoUitls
import VideoHandle.EpEditor
import android.content.Context
import cuvb.gouh.cvilkmj.R
import kotlinx.android.synthetic.main.activity_inverted.*
import org.jetbrains.anko.startActivity

/**
 * 视频倒放
 */
class InvertedActivity : BaseFunActivity()
{
    /**
     * Preview offset in milliseconds, saved in onPause and sought back to in onResume.
     */
    private var position=0

    override fun getLayoutId(): Int = R.layout.activity_inverted

    override fun initView()
    {
        initTopBar(topBar,"视频倒放")

        if(isVideoValid())
        {
            initVideoView(video_view,videoPath)
        }
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            position = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying) {
            video_view.seekTo(position)
            video_view.start()
        }
    }

    override fun saveVideo()
    {
        if(!cb_inverted_audio.isChecked&&!cb_inverted_video.isChecked)
        {
            Toast.makeText(this,"至少有一个视频或音频倒放！",Toast.LENGTH_SHORT).show()
            return
        }
        if(video_view.isPlaying)
        {
            video_view.pause()
        }
        showLoading("")
        //ffmpeg -i input.mp4 -vf reverse -af areverse output.mp4
        val path= App.getContext().getSavePath() +"/video_"+FileUtils.getFileName()+ FileUtils.getExtension(videoPath)
        // The default reverses both streams; it is replaced below only when exactly one box is
        // ticked.
        var command="-i $videoPath -vf reverse -af areverse -preset superfast $path"
        if (!cb_inverted_audio.isChecked)
        {
            if(cb_inverted_video.isChecked)
            {
                // Only video ticked: no -af, so the audio keeps its original direction.
                command = "-i $videoPath -vf reverse $path"
            }
        }
        else if(!cb_inverted_video.isChecked)
        {
            if(cb_inverted_audio.isChecked)
            {
                // Only audio ticked: the video stream is copied unchanged and only the audio is
                // reversed.
                command="-i $videoPath -map 0 -c:v copy -af areverse $path"
            }
        }
        // Passes the source duration along with a listener bound to the output path.
        EpEditor.execCmd(command, VideoUitls.getDuration(videoPath),createEditorListener(path))
    }

    companion object {
        fun start(context: Context?, media: String) {
            context?.startActivity<InvertedActivity>("videoPath" to media)
        }
    }

}
