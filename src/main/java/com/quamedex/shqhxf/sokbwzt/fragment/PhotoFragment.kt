/*
 * Shows the saved WorkModel records in a three-column grid, with a placeholder tile at the end.
 * Tapping a tile records its position and item, then shows an interstitial ad. The posted block in
 * setListener opens the add dialog for the placeholder, or plays any other item. The dialog's name
 * is kept in title for the picker result, which starts MakeAlbumActivity. The list reloads on
 * start, on every resume, and 500 ms after an UpdateDataEvent.
 */
package com.quamedex.shqhxf.sokbwzt.fragment

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quamedex.shqhxf.sokbwzt.activity.MakeAlbumActivity
import com.quamedex.shqhxf.sokbwzt.activity.VideoPlayer
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment
import com.quamedex.shqhxf.sokbwzt.adapter.PhotoAdapter
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration
import com.quamedex.shqhxf.sokbwzt.entity.UpdateDataEvent
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel
import com.quamedex.shqhxf.sokbwzt.view.DialogAdd
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import cuvb.gouh.cvilkmj.R
import kotlinx.android.synthetic.main.fragment_photo.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class PhotoFragment : AdFragment() {

    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var model: WorkModel

    private lateinit var title: String
    private lateinit var pickerMedia: ActivityResultLauncher<PickerMediaParameter>
    private var workList = ArrayList<WorkModel>()
    /**
     * Holds -1 until a tile is tapped, and the posted block in setListener does nothing while it
     * is -1.
     */
    private var clickedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_photo
    }

    override fun initView() {
        showFeedAd(photo_fm_fl_ad)

        photoAdapter = PhotoAdapter()
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            clickedPosition = position
            // Records the tapped item so the play branch in setListener can read its title and
            // path.
            model = photoAdapter.getItem(position)!!
            showInterstitialAd()
        }

        recycler_home.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    QMUIDisplayHelper.dp2px(this@PhotoFragment.context, 20),
                    QMUIDisplayHelper.dp2px(this@PhotoFragment.context, 13)
                )
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false//防item闪烁
            adapter = photoAdapter
            photoAdapter.setEmptyView(R.layout.empty_view)
        }

        loadData()
    }

    override fun setListener() {
        // Runs once, when the ad container handles its next queued message, and reads the position
        // and item stored by the click listener.
        photo_fm_fl_ad.post{
            if (clickedPosition == -1) return@post
            // The last entry is always the placeholder from loadData. For example, with three
            // saved works the list has four entries, and position 3 opens the dialog.
            if (clickedPosition == workList.size - 1) {
                DialogAdd(activity)
                    .setImgListener(object : DialogAdd.ImgListener {
                        override fun onClick(name: String?) {
                            // Kept so the picker callback registered in onAttach can pass it to
                            // MakeAlbumActivity with up to 10 chosen pictures.
                            title = name!!
                            pickerMedia.launch(PickerMediaParameter().apply {
                                picture()
                                max(10)
                            })
                        }
                    })
                    .show()
            } else {
                VideoPlayer.start(
                    requireContext(),
                    model.title,
                    model.path
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the launcher exists before the fragment starts and before any
        // dialog can launch it.
        pickerMedia = registerForActivityResult(PickerMediaContract()) {
            if (it.isPicked()) {
                MakeAlbumActivity.start(context, it.resultData, title)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        // Builds a new list each time, newest id first, and discards the previous list.
        workList = LitePal.order("id desc").find(WorkModel::class.java) as ArrayList<WorkModel>
        // Appends the placeholder entry whose position setListener treats as the add tile.
        workList.add(WorkModel().apply {
            path = "0"
        })
        photoAdapter.setNewInstance(workList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toUpdate(event: UpdateDataEvent?) {
        if (event != null) {
            // Null events are ignored, and each non-null event schedules one reload after 500 ms.
            photo_fm_fl_ad.postDelayed(Runnable {
                loadData()
            }, 500)
        }
    }
}
