/*
 * Lets the user pick pictures, choose one of three qualities and write each picture again as a
 * JPEG in the app's pictures folder. Picks are appended to the list adapter, and the quality row
 * keeps one checked position. compress() reads both on the main thread and does the decoding and
 * writing on a worker thread. It then returns to the main thread to report and close the screen.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.adapter.CompressAdapter
import com.quamedex.shqhxf.sokbwzt.adapter.CompressTypeAdapter
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel
import com.quamedex.shqhxf.sokbwzt.entity.event.RefreshEvent
import com.quamedex.shqhxf.sokbwzt.util.FileUtils
import com.quamedex.shqhxf.sokbwzt.util.MediaScanner
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.greenrobot.eventbus.EventBus
import java.io.FileOutputStream
import java.util.Date
import kotlin.concurrent.thread

/**
 * 图片压缩: the chosen pictures written again as JPEGs of the chosen quality, each a picture work.
 */
class CompressActivity : AdActivity() {
    /**
     * Indexed by the quality row's checked position, so it must keep the same order and length as
     * the three labels below; the middle option, for example, gives quality 70.
     */
    private val qualities = listOf(90, 70, 50)
    private val compressAdapter = CompressAdapter()
    private val qualityAdapter = CompressTypeAdapter(arrayListOf("高画质", "标准", "高压缩"))
    /**
     * Registered as a field, so it exists before the screen starts; a result the picker does not
     * mark as picked adds nothing.
     */
    private val pickerLauncher = registerForActivityResult(MediaPickerContract()) {
        if (it.isPicker) compressAdapter.addData(it.resultData)
    }
    private lateinit var topBar: QMUITopBarLayout

    override fun getLayoutId(): Int = R.layout.activity_compress

    override fun initViews() {
        topBar = findViewById(R.id.topBar)
        topBar.setTitle("图片压缩")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recycler_picture).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = compressAdapter
        }
        qualityAdapter.setOnItemClickListener { _, _, position -> qualityAdapter.setCheckedPosition(position) }
        findViewById<RecyclerView>(R.id.recycler_quality).apply {
            // One span per quality puts all the options in a single row.
            layoutManager = GridLayoutManager(context, qualities.size)
            adapter = qualityAdapter
        }
        findViewById<View>(R.id.btn_add).setOnClickListener {
            pickerLauncher.launch(MediaPickerParameter().image().max(9))
        }
        findViewById<View>(R.id.btn_compress).setOnClickListener { compress() }
    }

    private fun compress() {
        if (compressAdapter.data.isEmpty()) {
            showTip(topBar, "请添加图片")
            return
        }
        val quality = qualities[qualityAdapter.checkedPosition]
        // The paths are copied here, so the worker thread never reads the adapter.
        val pictures = compressAdapter.data.map { it.path }
        showLoading("正在压缩")
        thread {
            for ((index, picture) in pictures.withIndex()) {
                // A file that cannot be decoded is skipped, but its index is still used up, so
                // each name keeps its source's position in the list.
                val bitmap = BitmapFactory.decodeFile(picture) ?: continue
                val file = FileUtils.createFile("${App.getContext().imgPath}/IMG_${FileUtils.getFileName()}_$index.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                // Scanning lets other apps' media listings see the new file; the record that
                // follows lists it among the works as a picture.
                MediaScanner.scanFile(appContext, file.path)
                WorkModel().apply {
                    title = file.name
                    path = file.path
                    type = 0
                    date = Date()
                }.save()
            }
            runOnUiThread {
                hideLoading()
                // RefreshEvent listeners reload the works only once every file is written.
                EventBus.getDefault().post(RefreshEvent())
                Toast.makeText(this, "压缩完成", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
