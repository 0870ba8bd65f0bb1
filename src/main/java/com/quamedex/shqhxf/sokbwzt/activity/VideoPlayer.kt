/*
 * Plays the video at the "path" extra, with the "title" extra in the top bar. A single button
 * pauses or resumes playback, and the controller keeps the button selected while the video plays.
 * The player is paused when the screen loses focus and released when the screen is destroyed.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.view.View
import com.filter.nicevideoplayer.NiceVideoFilterPlayer
import com.filter.nicevideoplayer.NoneVideoPlayerController
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * Plays a work: its title in the top bar, the video with a play/pause button.
 */
class VideoPlayer : AdActivity() {
    /**
     * The getter looks the view up on every use instead of holding it, so the view is only
     * available after the layout is set.
     */
    private val player get() = findViewById<NiceVideoFilterPlayer>(R.id.video_player)

    override fun getLayoutId(): Int = R.layout.activity_video_player

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle(intent.getStringExtra("title"))
        val playButton = findViewById<View>(R.id.qib_play)
        // Only the play state is used: each state change copies isPlaying into the button's
        // selected state. Progress updates are ignored.
        player.setController(object : NoneVideoPlayerController(this) {
            override fun onPlayStateChanged(playState: Int) {
                playButton.isSelected = player.isPlaying
            }

            override fun onProgressUpdate() {}
        })
        // The tap decides from the player's own state, not from the button's selected flag.
        playButton.setOnClickListener { if (player.isPlaying) player.pause() else player.restart() }
        player.setUpStart(intent.getStringExtra("path"))
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    companion object {
        fun start(context: Context, title: String?, path: String?) {
            context.startActivity<VideoPlayer>("title" to title, "path" to path)
        }
    }
}
