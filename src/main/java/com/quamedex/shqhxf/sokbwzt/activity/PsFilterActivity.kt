/*
 * Edits one picture by applying a filter chosen from a horizontal list. The picture comes from
 * loadPicture() and is drawn in both magic_image and image_original, each sized to fit inside
 * fl_picture. Tapping one of the first four filters applies it at once; later filters go through
 * showVideoAd(), and saveVideo() applies whichever filter index selectedPosition holds. Saving
 * commits the filter and writes the bitmap on a worker thread, then opens PsSaveActivity with the
 * saved path and closes this screen. The companion helpers start the screen with the picture
 * passed under the "Picture" extra.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.adapter.FilterAdapter
import com.quamedex.shqhxf.sokbwzt.util.ImageUtils
import com.zero.magicshow.core.filter.utils.MagicFilterType
import cuvb.gouh.cvilkmj.R
import kotlinx.android.synthetic.main.activity_ps_filter.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

/**
 *
 * 滤镜
 */
class PsFilterActivity : PsBaseActivity() {
    private lateinit var filterAdapter: FilterAdapter

    /**
     * Holds the index of the last tapped filter, which saveVideo() marks as checked and applies;
     * -1 means none has been tapped yet.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int = R.layout.activity_ps_filter

    override fun initViews() {
        // When isPictureEmpty() is true, setup stops here, and no views or adapter are
        // initialised.
        if (isPictureEmpty()) {
            return
        }

        topBar.setTitle("滤镜")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener { savePicture() }

        loadPicture(
            {
                showBitmap(it)
            },
            {
                showTip(topBar, "图片错误")
            })

        filterAdapter = FilterAdapter()
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.checkedPosition == position) return@setOnItemClickListener
            selectedPosition = position
            // Indices 0 to 3 apply immediately, while index 4 and above go through showVideoAd()
            // first.
            if (selectedPosition < 4) {
                saveVideo()
            } else
                showVideoAd()
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_filter.adapter = filterAdapter
        showBanner(bannerView, bannerView2)
    }

    private fun savePicture() {
        // When no filter is active, there is nothing to save, so the screen just closes.
        if (magic_image.filterType == MagicFilterType.NONE) {
            finish()
            return
        }
        showLoading("")
        // Saving runs off the UI thread. The one-second wait sits between commit() and reading the
        // bitmap, and the result is handed back on the UI thread.
        thread {
            magic_image.commit()
            Thread.sleep(1000)
            // The path returned by saveBitmap is what PsSaveActivity receives.
            val outputSqImgPath = ImageUtils.saveBitmap(appContext, magic_image.bitmap, App.getContext().imgPath)

            runOnUiThread {
                hideLoading()
                PsSaveActivity.start(hostActivity, outputSqImgPath)
                finish()
            }
        }
    }

    override fun saveVideo() {
        super.saveVideo()
        // Posting the body runs the adapter and image updates on the UI thread.
        topBar.post {
            filterAdapter.setCheckedPosition(selectedPosition)
            magic_image.setFilter(filterAdapter.getItem(selectedPosition))
        }
    }

    private fun showBitmap(bitmap: Bitmap) {
        magic_image.setZOrderOnTop(false)
        fl_picture.post {
            val layoutParams = magic_image.layoutParams
            // The bitmap is fitted to the frame by comparing aspect ratios. For a 2000x1000 bitmap
            // (ratio 2.0) in a 1000x1500 frame (ratio about 0.67), the bitmap is wider than the
            // frame, giving a width of 1000 and a height of 500. For a 1000x2000 bitmap (ratio
            // 0.5), the result is a height of 1500 and a width of 750.
            val bitmapRatio = bitmap.width.toFloat() / bitmap.height
            layoutParams.width = if (bitmapRatio > fl_picture.width.toFloat() / fl_picture.height)
                fl_picture.width else (fl_picture.height * bitmapRatio).toInt()
            layoutParams.height =
                if (bitmapRatio > fl_picture.width.toFloat() / fl_picture.height)
                    (fl_picture.width / bitmapRatio).toInt() else fl_picture.height
            magic_image.layoutParams = layoutParams
            magic_image.setImageBitmap(bitmap)
            // image_original gets exactly the same size as magic_image, so the two images line up.
            image_original.layoutParams = image_original.layoutParams.apply {
                width = layoutParams.width
                height = layoutParams.height
            }
            image_original.setImageBitmap(bitmap)
        }
    }

    companion object {
        /**
         * Both helpers pass the picture path under the same "Picture" key; a null context makes
         * start() do nothing.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsFilterActivity>("Picture" to picture)
        }

        fun newIntent(context: Context?, picture: String): Intent {
            return Intent(context, PsFilterActivity::class.java).apply {
                putExtra("Picture", picture)
            }
        }
    }
}
