package com.quamedex.shqhxf.sokbwzt.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.adapter.BaseCheckPositionAdapter
import com.quamedex.shqhxf.sokbwzt.util.ImageUtils
import com.quamedex.shqhxf.sokbwzt.view.PictureView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import kotlin.concurrent.thread

/**
 * Base of the picture tools that make a new picture from one: a top bar with back and save, the
 * picture as render() makes it in R.id.image, and saving what render() makes.
 */
abstract class PsToolActivity(private val toolTitle: String) : PsBaseActivity() {
    protected lateinit var source: Bitmap
    protected lateinit var image: PictureView

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle(toolTitle)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener { if (::source.isInitialized) savePicture(render()) }
        image = findViewById(R.id.image)
        loadSource {
            source = it
            initTool()
            update()
        }
    }

    /**
     * The picture of the "Picture" extra; the screen closes without one.
     */
    protected open fun loadSource(onOk: (Bitmap) -> Unit) {
        if (!isPictureEmpty()) loadPicture(onOk) { showTip(image, "图片错误") }
    }

    protected abstract fun initTool()

    /**
     * The new picture: the source with the tool's work on it.
     */
    protected abstract fun render(): Bitmap

    protected fun update() = image.setImageBitmap(render())

    protected fun copy(): Bitmap = source.copy(Bitmap.Config.ARGB_8888, true)

    /**
     * Calls onChange with the progress of the seek bar id now and on every change.
     */
    protected fun onProgress(id: Int, onChange: (Int) -> Unit) {
        val seekBar = findViewById<SeekBar>(id)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        onChange(seekBar.progress)
    }

    /**
     * Fills the R.id.colors row with colours to tap; the chosen one stands full height, and the
     * first is chosen at once.
     */
    protected fun showColors(onPick: (Int) -> Unit) {
        val row = findViewById<LinearLayout>(R.id.colors)
        for (color in intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK)) {
            row.addView(View(this).apply {
                setBackgroundColor(color)
                setOnClickListener {
                    for (i in 0 until row.childCount) row.getChildAt(i).scaleY = 0.5f
                    scaleY = 1f
                    onPick(color)
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        row.getChildAt(0).performClick()
    }

    /**
     * Lets the finger draw on the picture with this paint, as wide as the R.id.width seek bar says.
     */
    protected fun drawWith(paint: Paint) {
        paint.strokeCap = Paint.Cap.ROUND
        image.paint = paint
        onProgress(R.id.width) { paint.strokeWidth = source.width * (it + 1) / 100f }
    }
}

/**
 * Shows the adapter as a row in the RecyclerView id; a tapped item is checked and handed to onPick.
 */
fun <T> Activity.showRow(id: Int, adapter: BaseQuickAdapter<T, *>, onPick: (T) -> Unit) {
    adapter.setOnItemClickListener { _, _, position ->
        (adapter as? BaseCheckPositionAdapter<*, *>)?.setCheckedPosition(position)
        onPick(adapter.getItem(position))
    }
    val recycler = findViewById<RecyclerView>(id)
    recycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    recycler.adapter = adapter
}

/**
 * Saves the picture into the pictures folder off the main thread, then shows it and closes.
 */
fun Activity.savePicture(bitmap: Bitmap) {
    thread {
        val path = ImageUtils.saveBitmap(this, bitmap, App.getContext().imgPath)
        runOnUiThread {
            PsSaveActivity.start(this, path)
            finish()
        }
    }
}
