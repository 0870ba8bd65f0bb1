/*
 * Shows the user's saved works from the LitePal database in a three-column grid, newest first,
 * with one extra placeholder item at the end. A tap records the position and item, then hands
 * control to showVideoAd(); the action itself runs in the overridden saveVideo(). Tapping the
 * placeholder asks for a title through DialogAdd and then opens the picker for up to ten pictures,
 * whose result goes to MakeAlbumActivity with that title. Tapping any other item plays that work
 * in VideoPlayer. The list is reloaded in initViews, on every onResume and half a second after
 * each non-null UpdateDataEvent.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.adapter.PhotoAdapter
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration
import com.quamedex.shqhxf.sokbwzt.entity.UpdateDataEvent
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel
import com.quamedex.shqhxf.sokbwzt.view.DialogAdd
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import cuvb.gouh.cvilkmj.R
import kotlinx.android.synthetic.main.activity_photo.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 *
 * 电子相册
 */
class PhotoActivity : AdActivity() {

    private lateinit var photoAdapter: PhotoAdapter

    /**
     * A value of -1 means nothing has been tapped yet, and saveVideo() returns early in that case.
     */
    private var selectedPosition = -1

    private lateinit var selectedWork: WorkModel

    /**
     * Holds the stored works plus one trailing placeholder, so the last index is always the add
     * tile. For example, three stored works give a size of 4, and index 3 is the tile that opens
     * DialogAdd.
     */
    private var workList = arrayListOf<WorkModel>()

    private lateinit var pickerMedia: ActivityResultLauncher<PickerMediaParameter>
    /**
     * Set by the dialog just before the picker launches, and read when the picker result arrives.
     */
    private lateinit var albumTitle: String

    override fun getLayoutId(): Int = R.layout.activity_photo

    override fun initViews() {
        topbar.setTitle("电子相册")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // Registered once while the views are set up, so the launcher exists before saveVideo()
        // can call launch().
        pickerMedia = registerForActivityResult(PickerMediaContract()) {
            if (it.isPicked()) {
                MakeAlbumActivity.start(this, it.resultData, albumTitle)
            }
        }

        photoAdapter = PhotoAdapter()
        photoAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            selectedWork = photoAdapter.getItem(position)
            showVideoAd()
        }

        recycler_home.layoutManager = GridLayoutManager(this, 3)
        // The grid has three columns, with spacings of 18 dp and 17 dp converted to pixels.
        recycler_home.addItemDecoration(GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this, 18), QMUIDisplayHelper.dp2px(this, 17)))
        (recycler_home.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_home.adapter = photoAdapter
        photoAdapter.setEmptyView(R.layout.empty_view)
        loadWorks()
    }

    override fun saveVideo() {
        // Posting the body defers the work to the view's UI message queue.
        recycler_home.post {
            if (selectedPosition == -1) {
                return@post
            }
            // The last index is the placeholder that loadWorks() appends, so this branch creates a
            // new album instead of playing a work.
            if (selectedPosition == workList.size - 1) {
                DialogAdd(hostActivity)
                    .setImgListener {
                        this.albumTitle = it
                        pickerMedia.launch(PickerMediaParameter().apply {
                            picture()
                            max(10)
                        })
                    }.show()
                return@post
            }
            VideoPlayer.start(this, selectedWork.title, selectedWork.path)
        }
    }

    override fun onResume() {
        super.onResume()
        loadWorks()
    }

    private fun loadWorks() {
        // Ordering by "id desc" puts the most recently inserted works first.
        val list = LitePal.order("id desc").find(WorkModel::class.java) as ArrayList<WorkModel>
        workList = list
        // The placeholder is marked only by a path of "0" and is always the last item.
        workList.add(WorkModel().apply { path = "0" })
        photoAdapter.setNewInstance(workList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toUpdate(event: UpdateDataEvent?) {
        // Null events are ignored; otherwise the reload waits 500 ms.
        if (event != null) recycler_home.postDelayed({ loadWorks() }, 500)
    }
}
