/*
 * Turns a list of photos into a looping slideshow preview and records it to an MP4 file. Photos
 * come from the launching intent or the media picker. setupPlayer wraps them in a PhotoMovie that
 * a PhotoMoviePlayer renders to a GLTextureView. Three panels change state: the filter panel sets
 * the renderer's filter, the transition panel sets transitionType, and the music panel sets
 * musicPath. Each of these reaches the preview when the player is prepared again. mediaItems,
 * movieProvider, transitionType, musicPath and fromPicker carry state between the picker callback,
 * the lifecycle methods and saveVideo. saveVideo builds its own movie from the current photo
 * source, records it, and saves a WorkModel on success.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hw.photomovie.PhotoMovie
import com.hw.photomovie.PhotoMovieFactory
import com.hw.photomovie.PhotoMoviePlayer
import com.hw.photomovie.model.PhotoData
import com.hw.photomovie.model.PhotoSource
import com.hw.photomovie.model.SimplePhotoData
import com.hw.photomovie.record.GLMovieRecorder
import com.hw.photomovie.render.GLSurfaceMovieRenderer
import com.hw.photomovie.render.GLTextureMovieRender
import com.hw.photomovie.render.GLTextureView
import com.hw.photomovie.timer.IMovieTimer
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.adapter.FilterVideoAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.MusicAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.PicAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.TurnAdapter
import com.quamedex.shqhxf.sokbwzt.entity.FilterModel
import com.quamedex.shqhxf.sokbwzt.entity.UpdateDataEvent
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResult
import cuvb.gouh.cvilkmj.R
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.ArrayList

/**
 * Registered as the player's movie listener in initMoviePlayer. The five listener callbacks below
 * have empty bodies.
 */
class MakeAlbumActivity : AdActivity(), IMovieTimer.MovieListener {

    /**
     * The movie currently fed to the preview player. It is replaced on every setupPlayer and
     * rebuildPlayer call. rebuildPlayer and saveVideo read its photoSource with a non-null
     * assertion, so setupPlayer must have run before either of them.
     */
    private var movieProvider: PhotoMovie<Any>? = null

    /**
     * Created once in initMoviePlayer and used through safe calls everywhere else, so code that
     * runs before initViews does nothing to it.
     */
    private var player: PhotoMoviePlayer? = null
    /**
     * Holds a GLTextureMovieRender over the preview view. The filter panel changes its filter, and
     * saveVideo wraps it for recording.
     */
    private var renderer: GLSurfaceMovieRenderer? = null


    /**
     * The selected tab button among filter, transition and music. Each tab click deselects it
     * before selecting the clicked one, so only one tab stays highlighted.
     */
    private lateinit var currentview: View

    //    添加照片
    private var pickMediaLauncher: ActivityResultLauncher<PickerMediaParameter>? = null

    // set while media come from the picker, so onResume does not restart playback
    private var fromPicker = false
    /**
     * Set from the picker's music branch or the music list, and cleared when the list selection is
     * null. setupPlayer and rebuildPlayer apply it only when the file exists, while the export
     * only checks that it is not empty.
     */
    private var musicPath: String? = null
    /**
     * Only assigned from the audio query in initRecyclers.
     */
    private var musicList: ArrayList<MediaModel>? = null

    private var picAdapter: PicAdapter? = null
    private var musicAdapter: MusicAdapter? = null

    /**
     * The ordered photo list behind the slideshow. setupPlayer wraps it in a PhotoSource, and
     * onResume hands it to picAdapter through setNewInstance.
     */
    private val mediaItems = ArrayList<PhotoData>()
    /**
     * Starts as horizontal transitions. The transition panel replaces it, and it is read on every
     * movie rebuild and by the export.
     */
    private var transitionType: PhotoMovieFactory.PhotoMovieType = PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS

    companion object {
        /**
         * Puts the photos under "medias", which loadIntentMedia reads, and the title under "name",
         * which saveVideo uses as the saved work's title.
         */
        fun start(
            context: Context,
            photos: ArrayList<MediaModel>,
            title: String
        ) {
            val intent = Intent(context, MakeAlbumActivity::class.java)
            intent.putExtra("medias", photos)
            intent.putExtra("name", title)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_album
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("电子相册制作")
        findViewById<QMUITopBarLayout>(R.id.topbar)
            .addLeftBackImageButton()
            .setOnClickListener { finish() }
        // AndroidX requires this launcher to be registered before the activity is started, so
        // registration sits in view setup rather than in a click handler.
        pickMediaLauncher =
            registerForActivityResult(
                PickerMediaContract(),
                ActivityResultCallback { it: PickerMediaResult ->
                    if (it.isPicked()) {
                        // Only picked results are handled. A cancelled pick changes nothing here,
                        // and onResume then clears fromPicker.
                        when (it.requestCode) {
                            R.id.qib_add -> {
                                // stop() is called only while photos are already loaded, before the
                                // new ones are appended.
                                if (mediaItems.isNotEmpty()) {
                                    player?.stop()
                                }
                                for (media in it.resultData) {
                                    // New photos are appended after the existing ones, so earlier
                                    // photos keep their order at the front of the movie.
                                    mediaItems.add(
                                        SimplePhotoData(
                                            this@MakeAlbumActivity,
                                            media.path,
                                            2
                                        )
                                    )
                                }
                                // Builds a fresh movie from the whole list, old and new photos
                                // together, with the current transition and music.
                                setupPlayer()
                            }
                            R.id.qib_music -> {
                                // Only the first picked item becomes the track, and extra items
                                // are ignored.
                                musicPath = it.resultData[0].path
                                player?.setMusic(musicPath)
                                // With no photos loaded, the track is set but prepare() is not called.
                                if (mediaItems.isNotEmpty()) {
                                    player?.prepare()
                                }
                            }
                        }
                    }
                })
        // Order matters here. The player must exist before loadIntentMedia calls setupPlayer, and
        // picAdapter must exist before onResume fills it.
        initMoviePlayer()
        initButtons()
        initRecyclers()
        loadIntentMedia()
    }

    /**
     * Reads the photos passed by start. fromPicker is set inside the loop, so it becomes true only
     * when at least one photo arrived. setupPlayer runs even when the extra is missing, which
     * builds a movie from an empty list.
     */
    private fun loadIntentMedia() {
        intent.getParcelableArrayListExtra<MediaModel>("medias")
            ?.let {
                for (media in it) {
                    mediaItems.add(SimplePhotoData(this, media.path, 2))
                    fromPicker = true
                }
            }
        setupPlayer()
    }


    private fun initButtons() {
        // Hides the filter panel if it is visible; otherwise it hides the transition panel if that
        // one is visible. The music panel is left as it is.
        findViewById<LinearLayout>(R.id.ll_effect)
            .setOnClickListener { v: View? ->
                var v1: View = findViewById(R.id.recycler_filter)
                if (v1.visibility == View.VISIBLE) {
                    slideView(v1)
                } else {
                    v1 = findViewById(R.id.recycler_turn)
                    if (v1.visibility == View.VISIBLE) {
                        slideView(v1)
                    }
                }
            }
        // Starting state: the filter panel is shown, and the filter button is both selected and
        // held in currentview.
        findViewById<RecyclerView>(R.id.recycler_filter).visibility =
            View.VISIBLE
        findViewById<ImageButton>(R.id.qib_filter).isSelected = true
        currentview = findViewById(R.id.qib_filter)
        findViewById<ImageButton>(R.id.qib_filter)
            .setOnClickListener { v: View? ->
                currentview.isSelected = false
                findViewById<ImageButton>(R.id.qib_filter).isSelected = true
                currentview = findViewById(R.id.qib_filter)
                showPanel(findViewById<View>(R.id.recycler_filter))
            }
        findViewById<ImageButton>(R.id.qib_turn)
            .setOnClickListener { v: View? ->
                currentview.isSelected = false
                findViewById<ImageButton>(R.id.qib_turn).isSelected = true
                currentview = findViewById(R.id.qib_turn)
                showPanel(findViewById<View>(R.id.recycler_turn))
            }
        findViewById<ImageButton>(R.id.qib_music).setOnClickListener{ v: View ->
            currentview.isSelected = false
            findViewById<ImageButton>(
                    R.id.qib_music
                ).isSelected = true
            currentview = findViewById(R.id.qib_music)
            showPanel(findViewById<View>(R.id.recycler_music))
        }
        // fromPicker is set before launching, so the resume that follows the picker skips the
        // restart even when the user cancels.
        findViewById<ImageButton>(R.id.qib_add).setOnClickListener{
            fromPicker = true
            if (pickMediaLauncher != null) {
                val parameter = PickerMediaParameter()
                parameter.picture()
                // Limits the picker to pictures.
                parameter.max(20)
                // This id comes back through the result's requestCode and routes the callback to the add
                // branch. At most 20 items can be picked per launch.
                parameter.requestCode(R.id.qib_add)
                pickMediaLauncher?.launch(parameter)
            }
        }
        // Saving needs at least one photo; otherwise only a tip is shown.
        findViewById<ImageButton>(R.id.qib_save).setOnClickListener {
            if (mediaItems.isNotEmpty()) {
                showVideoAd()
            } else {
                showTip(
                    findViewById(R.id.topbar),
                    "未选择图片"
                )
            }
        }
    }

    /**
     * Slides the panel out from top to bottom over 200 ms with QMUI's helper.
     */
    private fun slideView(v: View) {
        QMUIViewHelper.slideOut(
            v,
            200,
            null,
            true,
            QMUIDirection.TOP_TO_BOTTOM
        )
    }

    private fun initRecyclers() {

        picAdapter = PicAdapter(null)
        findViewById<RecyclerView>(R.id.pic_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.pic_list).adapter =
            picAdapter
        // Asks for confirmation before removing a photo. The last photo cannot be removed, so the
        // movie never ends up rebuilt from an empty list this way.
        picAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item: PhotoData = picAdapter!!.getItem(position)
            val builder =
                QMUIDialog.MessageDialogBuilder(mActivity)
            builder.setTitle("提示信息：")
                .setMessage("确定要移除这张照片吗？")
                .addAction(
                    "取消"
                ) { dialog: QMUIDialog, index: Int -> dialog.dismiss() }
                .addAction(
                    0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE
                ) { dialog: QMUIDialog, index: Int ->
                    if (mediaItems.size > 1) {
                        picAdapter!!.remove(item)
                        picAdapter!!.notifyDataSetChanged()
                        mediaItems.remove(item)
                        // Rebuilds the movie so the preview no longer shows the removed photo.
                        setupPlayer()
                        Toast.makeText(
                            mActivity,
                            "移除成功",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        showTip(findViewById(R.id.topbar), "已经是最后一张")
                    }
                    dialog.dismiss()
                }
                .show()
        }
        // The music adapter starts empty and is filled asynchronously by the audio query below.
        musicAdapter = MusicAdapter(null)
        //查询音频文件
        MediaUtils.loadAudio(mActivity) { list ->
            if (list != null) {
                // A null result leaves the music list empty and musicList unset.
                musicAdapter!!.addData(list)
                musicList = list
            }
        }

        findViewById<RecyclerView>(R.id.recycler_music).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_music).adapter =
            musicAdapter
        musicAdapter?.setOnItemSelectedListener{ music->
            // Choosing a track only stores the path, and a cleared choice (null) clears it. It
            // reaches the player on the next setupPlayer or rebuildPlayer call, and the export.
            musicPath = music?.path
        }


        val filterAdapter =
            FilterVideoAdapter(FilterModel.getAlbumModel())
        // The renderer gets a new filter only when setCheckedPosition returns true. The filter is
        // built from the model's icon value, and a renderer that is still null is skipped.
        filterAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (filterAdapter.setCheckedPosition(position)) {
                val renderer = renderer
                if (renderer != null) {
                    val model = filterAdapter.getItem(position)
                    renderer.setMovieFilter(FilterModel.initFilter(model.getIcon()))
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_filter).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_filter).adapter =
            filterAdapter
        (findViewById<RecyclerView>(R.id.recycler_filter)
            .itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val turnAdapter =
            TurnAdapter()
        // A transition change rebuilds the player only when photos exist. With no photos it just
        // stores the type for the next setupPlayer call or export.
        turnAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (turnAdapter.setCheckedPosition(position)) {
                val model = turnAdapter.getItem(position)
                transitionType =
                    model.getType()
                if (mediaItems.isNotEmpty()) {
                    rebuildPlayer()
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_turn).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_turn).adapter =
            turnAdapter
        (findViewById<RecyclerView>(R.id.recycler_turn)
            .itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    //    初始化播放器
    private fun initMoviePlayer() {
        // The renderer draws into the layout's GLTextureView, so that view must be inflated before
        // this runs.
        renderer =
            GLTextureMovieRender(
                findViewById<GLTextureView>(R.id.gl_texture)
            )
        player = PhotoMoviePlayer(App.getContext())
        player?.setMovieRenderer(renderer)
        player?.setMovieListener(this)
        // Looping makes the preview repeat until it is stopped or paused.
        player?.setLoop(true)
        player?.setOnPreparedListener(
            object : PhotoMoviePlayer.OnPreparedListener {

                override fun onPreparing(
                    player: PhotoMoviePlayer?,
                    linearIndex: Float
                ) {
                }

                override fun onError(player: PhotoMoviePlayer?) {}
                override fun onPrepared(
                    preparedPlayer: PhotoMoviePlayer?,
                    count: Int,
                    loop: Int
                ) {
                    // Every successful prepare ends here and starts playback on the UI thread, so
                    // callers only need to call prepare. Preparation errors and progress are
                    // ignored.
                    runOnUiThread { player?.start() }
                }
            })
        Log.i("8989", "initMoviePlayer: ")
    }

    /**
     * Always creates a new provider from mediaItems. Playback starts once preparation finishes,
     * through the onPrepared listener.
     */
    private fun setupPlayer() {
        movieProvider = PhotoMovieFactory.generatePhotoMovie(
            PhotoSource(
                mediaItems
            ), transitionType
        )
        player?.setDataSource(
            movieProvider
        )
        // A path that no longer points to an existing file is skipped, and the movie plays without
        // music.
        if (!TextUtils.isEmpty(musicPath) && File(musicPath!!).exists()) {
            player?.setMusic(musicPath)
        }
        player?.prepare()
    }

    /**
     * Stops playback, then builds a movie from the current provider's photoSource with the new
     * transition type. It depends on movieProvider being set, which setupPlayer always does.
     */
    private fun rebuildPlayer() {
        player?.stop()
        movieProvider = PhotoMovieFactory.generatePhotoMovie(
            movieProvider!!.photoSource, transitionType
        )
        player?.setDataSource(
            movieProvider
        )
        if (!TextUtils.isEmpty(musicPath) && File(musicPath!!).exists()) {
            player?.setMusic(musicPath)
        }
        player?.prepare()
    }

    /**
     * Hides all three panels first, so at most one is visible afterwards.
     */
    private fun showPanel(view: View) {
        findViewById<RecyclerView>(R.id.recycler_filter).visibility =
            View.GONE
        findViewById<RecyclerView>(R.id.recycler_turn).visibility =
            View.GONE
        findViewById<RecyclerView>(R.id.recycler_music).visibility =
            View.GONE
        view.visibility = View.VISIBLE
    }

    override fun onMovieStarted() {}
    override fun onMoviePaused() {}
    override fun onMovieResumed() {}
    override fun onMovieEnd() {}
    override fun onMovieUpdate(duration: Int) {}
    /**
     * Each resume points picAdapter at mediaItems, so the thumbnail strip shows whatever the list
     * holds now.
     */
    override fun onResume() {
        super.onResume()
        if (picAdapter != null) {
            picAdapter!!.setNewInstance(mediaItems)
        }
        picAdapter?.notifyDataSetChanged()
        // onResume() here is paired with onPause() in onPause.
        findViewById<GLTextureView>(R.id.gl_texture).onResume()
        // prepare() is enough to restart because onPrepared starts the player.
        if (mediaItems.isNotEmpty()) {
            // Playback is restarted here only when photos exist, the player's isPlaying() is false, and
            // the resume does not follow the picker or an intent load. Both of those already
            // called setupPlayer themselves. fromPicker is cleared afterwards, so it covers just
            // one resume, including one after a cancelled pick.
            if (!fromPicker) {
                if (player != null && player?.isPlaying() == false) {
                    Log.i("8989", "onResume: ")
                    player?.prepare()
                }
            }
        }
        fromPicker = false
    }

    override fun onPause() {
        super.onPause()
        // Pauses GL rendering of the preview while the activity is not in the foreground.
        findViewById<GLTextureView>(R.id.gl_texture).onPause()
    }

    /**
     * The work is posted to the top bar, so it runs on the UI thread after the current message.
     * The preview is paused before recording starts.
     */
    override fun saveVideo() {
        super.saveVideo()
        findViewById<View>(R.id.topbar).post(Runnable {
            player?.pause()
            showLoading(
                "正在保存..."
            )
            val recorder = GLMovieRecorder(this)
            // The output goes to the app's save path as video_<name>.mp4, where
            // FileUtils.getFileName() supplies the name.
            val file = FileUtils.createFile(
                App.getContext().getSavePath() + "/video_" + FileUtils.getFileName() + ".mp4"
            )
            // Bitrate depends on the preview size. For example, 1080×1920 is 2,073,600 pixels,
            // which is over 1,500,000, so it gives 8,000,000. 720×1280 is 921,600 pixels, which
            // gives 4,000,000.
            val bitrate =
                if (findViewById<GLTextureView>(R.id.gl_texture).width * findViewById<GLTextureView>(
                        R.id.gl_texture
                    ).height > 1500 * 1000) {
                    4 * 2000 * 1000
                } else {
                    2 * 2000 * 1000
                }
            // The video keeps the preview view's width and height at 30 frames per second.
            recorder.configOutput(
                findViewById<GLTextureView>(R.id.gl_texture).width,
                findViewById<GLTextureView>(R.id.gl_texture).height,
                bitrate,
                30, 1,
                file.absolutePath
            )
            // Export gets its own provider, built from the preview provider's photoSource and the current
            // transition, plus a renderer wrapping the preview renderer, so recording does not
            // share the preview provider instance.
            val provider =
                PhotoMovieFactory.generatePhotoMovie<Any>(movieProvider!!.photoSource, transitionType)
            val recordRenderer = GLSurfaceMovieRenderer(renderer)
            recordRenderer.setPhotoMovie(provider)
            // Unlike the preview, this passes the music path on without checking that the file
            // exists.
            if (!TextUtils.isEmpty(musicPath)) {
                recorder.setMusic(musicPath)
            }
            recorder.setDataSource(recordRenderer)
            recorder.startRecord(object : GLMovieRecorder.OnRecordListener {
                override fun onRecordProgress(now: Int, total: Int) {
                    // Logs progress as a whole percent; for example, now 15 of total 60 prints 25.
                    println(
                        "onRecordProgress: " + (now.toFloat() / total * 100).toInt()
                    )
                }

                override fun onRecordFinish(success: Boolean) {
                    // The loading dialog is hidden before either outcome, so it never outlives the
                    // recording.
                    hideLoading()
                    // A non-null audioRecordException on the recorder counts as failure even if success is true, so
                    // the work record is written only when audioRecordException is null and success is true.
                    if (recorder.audioRecordException != null) {
                        showTip(
                            findViewById(R.id.topbar),
                            "视频创建失败"
                        )
                    } else {
                        if (success) {
                            Toast.makeText(this@MakeAlbumActivity, "电子相册已保存", Toast.LENGTH_SHORT).show()
                            // Registers the new file with the media store so it appears in
                            // galleries.
                            MediaUtils.refreshMedia(
                                mContext,
                                file.absolutePath
                            )

                            // Records the saved video under the title from the "name" extra with
                            // type 1. Listeners are then told through an UpdateDataEvent, and the
                            // screen closes.
                            val w = WorkModel()
                            w.setTitle(intent.getStringExtra("name"))
                            w.setPath(file.absolutePath)
                            w.setType(1)
                            w.save()
                            EventBus.getDefault().post(UpdateDataEvent())
                            finish()
                        } else {
                            showTip(
                                findViewById(R.id.topbar),
                                "视频创建失败"
                            )
                        }
                    }
                }
            })
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and drops the photo list when the activity is destroyed.
        player?.stop()
        mediaItems.clear()
    }
}
