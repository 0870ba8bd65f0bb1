/*
 * initView starts a background sending thread only when no statuses exist yet and an address is
 * waiting. Otherwise it only shows the list as it stands. The thread writes the stream and reports
 * each step through update(). update() switches to the main thread, stores the status in
 * BitmapHolder.transmissionStatuses and posts a SendFileEvent. onSendFileEvent redraws that one
 * row, or after the end event redraws all rows and shows a tip. end() runs after both success and
 * failure; it marks every file not sent as failed and clears filePaths and ipAddresses.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.adapter.TransmissionMediaAdapter
import com.quamedex.shqhxf.sokbwzt.entity.TransmissionStatusModel
import com.quamedex.shqhxf.sokbwzt.entity.event.SendFileEvent
import com.quamedex.shqhxf.sokbwzt.entity.event.TransmissionType
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Sends BitmapHolder.filePaths to the address in BitmapHolder.ipAddresses, in the form
 * WaitingConnectionActivity reads, and shows each file's progress. The transfer goes on when the
 * screen is left; opening it again shows where it stands.
 */
class TransmissionActivity : AdActivity() {

    private val adapter = TransmissionMediaAdapter()

    override fun getLayoutId(): Int = R.layout.activity_transmission

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("发送")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Statuses are keyed by file position. The entry at 0 is set here on the main thread
        // before the thread starts, so reopening the screen mid-transfer finds the map non-empty
        // and does not start a second send.
        if (BitmapHolder.transmissionStatuses.isEmpty() && BitmapHolder.ipAddresses.isNotEmpty()) {
            BitmapHolder.transmissionStatuses[0] = TransmissionStatusModel(TransmissionType.SENDING, 0)
            val address = BitmapHolder.ipAddresses[0]
            // The paths are copied, so the thread's list stays the same when end() or the next
            // send screen clears filePaths.
            val paths = ArrayList(BitmapHolder.filePaths)
            // send lives in the companion object and takes only the address and paths, so the
            // running thread holds no reference to this screen.
            thread { send(address, paths) }
        }
    }

    /**
     * A non-negative position marks one file's step, and only its row is redrawn. Any other
     * position is the end of the whole transfer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendFileEvent(event: SendFileEvent) {
        if (event.position >= 0) {
            adapter.notifyItemChanged(event.position)
            return
        }
        adapter.notifyDataSetChanged()
        // Every end type other than SUCCESS shows the failure text.
        val text = if (event.type == TransmissionType.SUCCESS) R.string.transmission3 else R.string.transmission4
        showTip(findViewById(R.id.topBar), getString(text))
    }

    companion object {
        /**
         * All status writes and events pass through this handler. The map is therefore changed
         * only on the main thread, in the order the steps were posted.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        private fun send(address: String, paths: List<String>) {
            try {
                // The connect waits up to 10000 ms. An unreachable or unknown address throws an
                // IOException, which ends in FAIL.
                Socket().use { socket ->
                    socket.connect(InetSocketAddress(address, WaitingConnectionActivity.PORT), 10000)
                    val output = DataOutputStream(socket.getOutputStream().buffered())
                    // The layout matches what WaitingConnectionActivity.receive reads: the file
                    // count as an int, then for each file its name as UTF, its length as a long
                    // and then its bytes.
                    output.writeInt(paths.size)
                    paths.forEachIndexed { position, path ->
                        val file = File(path)
                        update(position, TransmissionType.SENDING, 0)
                        output.writeUTF(file.name)
                        // A missing file gives length 0 here, and then inputStream() throws, so
                        // the whole transfer ends in FAIL.
                        output.writeLong(file.length())
                        var sent = 0
                        file.inputStream().use { input ->
                            val buffer = ByteArray(65536)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                sent += read
                                // There is one progress post for each chunk read. A 1 MiB file
                                // read in full 64 KiB chunks gives 16 PROGRESS steps.
                                update(position, TransmissionType.PROGRESS, sent)
                            }
                        }
                        output.flush()
                        // SUCCESS means the bytes have been flushed to the socket; the receiver
                        // sends no confirmation.
                        update(position, TransmissionType.SUCCESS, sent)
                    }
                }
                // end is reached only after use has closed the socket.
                end(TransmissionType.SUCCESS)
            } catch (e: IOException) {
                end(TransmissionType.FAIL)
            }
        }

        /**
         * Because it posts, this can be called from the sending thread.
         */
        private fun update(position: Int, type: TransmissionType, progress: Int) = mainHandler.post {
            BitmapHolder.transmissionStatuses[position] = TransmissionStatusModel(type, progress)
            EventBus.getDefault().post(SendFileEvent(position, type))
        }

        /**
         * Files not sent are marked failed; the transfer is then no longer under way.
         */
        private fun end(type: TransmissionType) = mainHandler.post {
            // Positions come from mediaList, which filePaths was built from. A file never reached
            // has no status and becomes FAIL with progress 0.
            val statuses = BitmapHolder.transmissionStatuses
            for (position in BitmapHolder.mediaList.indices) {
                val status = statuses[position]
                if (status?.type != TransmissionType.SUCCESS) {
                    statuses[position] = TransmissionStatusModel(TransmissionType.FAIL, status?.progress ?: 0)
                }
            }
            // The statuses are kept, so reopening the screen shows the results without sending
            // again.
            BitmapHolder.filePaths.clear()
            BitmapHolder.ipAddresses.clear()
            EventBus.getDefault().post(SendFileEvent(type))
        }
    }
}
