/*
 * Collects up to nine picked media items and one typed address. It then passes them to
 * TransmissionActivity through the shared BitmapHolder lists. Sending copies each item's path into
 * filePaths in mediaList order and the trimmed address into ipAddresses. It then opens the
 * transfer screen and closes this one.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.adapter.TransmissionMediaAdapter
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import cuvb.gouh.cvilkmj.R
import org.jetbrains.anko.startActivity

/**
 * The first step of sending: choose the files and type the receiver's address.
 */
class SendMiddleActivity : AdActivity() {

    private val adapter = TransmissionMediaAdapter()
    private lateinit var pickerMedia: ActivityResultLauncher<PickerMediaParameter>

    override fun getLayoutId(): Int = R.layout.activity_send_middle

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("发送")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // TransmissionActivity starts a transfer only while transmissionStatuses is empty.
        // Clearing it here lets the next transfer start even after an earlier one has left its
        // statuses behind.
        BitmapHolder.mediaList.clear()
        BitmapHolder.transmissionStatuses.clear()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // A cancelled pick leaves the current selection as it was. A completed pick replaces the
        // whole selection and does not add to it.
        pickerMedia = registerForActivityResult(PickerMediaContract()) {
            if (it.isPicked()) {
                BitmapHolder.mediaList.clear()
                BitmapHolder.mediaList.addAll(it.resultData)
                adapter.notifyDataSetChanged()
            }
        }
        findViewById<View>(R.id.btn_pick).setOnClickListener {
            pickerMedia.launch(PickerMediaParameter().max(9))
        }
        findViewById<View>(R.id.btn_send).setOnClickListener {
            val address = findViewById<EditText>(R.id.et_ip).text.toString().trim()
            // Files are checked first, so with neither files nor an address the tip asks for
            // files.
            when {
                BitmapHolder.mediaList.isEmpty() -> showTip(topBar, "请选择要发送的文件")
                address.isEmpty() -> showTip(topBar, "请输入接收方地址")
                else -> {
                    // filePaths keeps the order of mediaList, so the status at position i on the
                    // transfer screen belongs to mediaList[i].
                    BitmapHolder.filePaths.clear()
                    BitmapHolder.filePaths.addAll(BitmapHolder.mediaList.map { it.path })
                    BitmapHolder.ipAddresses.clear()
                    // Only one address is held, and TransmissionActivity reads it from index 0.
                    BitmapHolder.ipAddresses.add(address)
                    startActivity<TransmissionActivity>()
                    // Finishing here means Back from the transfer screen does not return to this
                    // one.
                    finish()
                }
            }
        }
    }
}
