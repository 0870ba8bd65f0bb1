/*
 * Previews a video in a square TextureView drawn mirrored, and exports a mirrored copy through
 * EpEditor. A MediaPlayer is built when the texture becomes available and released when it is
 * destroyed. onPause and onResume only pause or resume that player while it exists.
 * updateTransform fits the video into the square and flips it. The mirror button flips the same
 * Matrix again each time and toggles mirrored. saveVideo exports only while mirrored is true.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import cuvb.gouh.cvilkmj.R
import kotlinx.android.synthetic.main.activity_fun_mirror.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 视频旋转/镜像
 */
class MirrorActivity : BaseFunActivity(), TextureView.SurfaceTextureListener
{

    // Side of the square the texture view is resized to; it stays 0 until updateTransform runs and
    // is the flip pivot.
    private var viewSize = 0f
    // Shared by updateTransform and the button, and never reset, so every flip composes onto the
    // previous ones.
    private  val  transform =  Matrix()
    // Starts true because updateTransform already applies a negative x scale when the player is
    // prepared.
    private var mirrored = true
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var playbackPosition = 0

    override fun getLayoutId(): Int = R.layout.activity_fun_mirror

    override fun initView()
    {

        initTopBar(topBar,"视频旋转")
        if(isVideoValid())
        {
            initListeners()
            showBanner(fl_container,fl_content)
        }
    }

    // mediaPlayer is null until the texture becomes available and after it is destroyed, hence the
    // null checks here and in onResume.
    override fun onPause() {
        if (mediaPlayer!=null&&mediaPlayer!!.isPlaying)
        {
            playbackPosition = mediaPlayer!!.currentPosition
            mediaPlayer?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mediaPlayer!=null&&!mediaPlayer!!.isPlaying) {
            mediaPlayer?.seekTo(playbackPosition)
            mediaPlayer?.start()
        }
    }


    private fun initListeners()
    {
        texture_view.surfaceTextureListener=this

        // The tool_bg tint marks the mirrored state and white marks the unmirrored one, matching
        // the initial true.
        ib_mirror.setColorFilter(ContextCompat.getColor(this,R.color.tool_bg))

        ib_mirror.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View)
            {
                mirrored=!mirrored
                if (mirrored)
                {
                    ib_mirror.setColorFilter(ContextCompat.getColor(this@MirrorActivity,R.color.tool_bg))
                }
                else
                {
                    ib_mirror.setColorFilter(Color.WHITE)
                }

                // Horizontal flip about x = viewSize/2. The y pivot does not matter with a y scale
                // of 1, and two clicks cancel out.
                transform.postScale(-1f, 1.0f, viewSize / 2, 0.0f)
                texture_view.setTransform(transform)
                texture_view.postInvalidate()
            }

        })
    }


    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int)
    {
        println("onSurfaceTextureSizeChanged")
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        println("onSurfaceTextureUpdated")
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int)
    {
        println("onSurfaceTextureAvailable")
        // A fresh Surface and player are made for each texture, since onSurfaceTextureDestroyed
        // releases both.
        surface = Surface(surfaceTexture)
        mediaPlayer = MediaPlayer()

        mediaPlayer?.apply {
            setDataSource(videoPath)
            setSurface(surface)
            setOnPreparedListener(object : MediaPlayer.OnPreparedListener {

                override fun onPrepared(mp: MediaPlayer) {
                    updateTransform()
                    if (!mediaPlayer!!.isPlaying)
                    {
                        mediaPlayer?.start()
                    }

                }


            })
            setOnCompletionListener(object : MediaPlayer.OnCompletionListener {

                override fun onCompletion(mp: MediaPlayer) {
                    // Restarts from the beginning, so the preview loops.
                    mediaPlayer?.seekTo(0)
                    mediaPlayer?.start()
                }
            })
            prepare()
        }
    }

    private fun updateTransform()
    {
        // Example: a 1080x1500 view gives viewSize 1080, and the view is resized to 1080x1080.
        viewSize = Math.min(texture_view.width, texture_view.height).toFloat()

        val lp = texture_view.layoutParams as FrameLayout.LayoutParams
        lp.width = viewSize.toInt()
        lp.height = viewSize.toInt()
        texture_view.layoutParams = lp

        val videoWidth = mediaPlayer!!.videoWidth.toFloat()
        val videoHeight = mediaPlayer!!.videoHeight.toFloat()
        val scaleWidth = viewSize / videoWidth
        val scaleHeight = viewSize / videoHeight



        // Pre-operations run first on each point: the scale restores the video's own pixel size
        // inside the stretched view, then this translate centres it. For 1920x1080 the scale is
        // (1.778, 1), and the x span -420..1500 centres on 540.
        transform.preTranslate((viewSize - videoWidth) / 2, (viewSize - videoHeight) / 2)
        transform.preScale(videoWidth / viewSize, videoHeight / viewSize)

        val scaleFactor = Math.min(scaleWidth, scaleHeight)

        // Fits by the smaller ratio, which is 0.5625 for 1920x1080 and gives 1080x607.5. The
        // negative x mirrors about the square's centre.
        transform.postScale(-scaleFactor, scaleFactor, viewSize / 2, viewSize / 2)

        texture_view.setTransform(transform)
        texture_view.postInvalidate()

    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        println("onSurfaceTextureDestroyed")
        surface = null
        // Released paused as well: onPause leaves the player paused, and a new one is built when
        // the surface comes back.
        if (mediaPlayer!=null)
        {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun saveVideo()
    {

        // Unmirrored means the preview shows the original orientation, so there is nothing to
        // export.
        if(!mirrored)
        {
            Toast.makeText(this,"未修改，无需保存！",Toast.LENGTH_SHORT).show()
        }
        else
        {

            showLoading("处理中...")
            val path= App.getContext().getSavePath() +"/video_"+FileUtils.getFileName()+FileUtils.getExtension(videoPath)
            val task=EpVideo(videoPath)
            // Rotation 0 with the flag set to true, for the mirrored export.
            task.rotation(0,true)
            EpEditor.exec(task,EpEditor.OutputOption(path),createEditorListener(path))
        }
    }

    companion object
    {
        /**需要传递的参数*/
        fun start(context: Context, path: String)
        {
            // The path travels under the key videoPath.
            AnkoInternals.internalStartActivity(context, MirrorActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
