/*
 * Shows this device's first non-loopback IPv4 address and PORT, then listens on PORT. A background
 * thread accepts one connection at a time, and receive() reads each connection to its end before
 * the next accept. Each finished file is announced with a ReceiveFileEvent, and onReceiveFileEvent
 * appends its name on the main thread. BitmapHolder.state is 1 while listening and goes back to 0
 * in onDestroy. onDestroy also closes the server, which ends the accept loop.
 */
package com.quamedex.shqhxf.sokbwzt.activity

import android.widget.TextView
import com.quamedex.shqhxf.sokbwzt.App
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity
import com.quamedex.shqhxf.sokbwzt.entity.event.ReceiveFileEvent
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import cuvb.gouh.cvilkmj.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Receives files: listens on PORT while the screen is open and saves what a sender sends.
 * Per connection: the file count (int), then per file its name (UTF), size (long) and bytes.
 */
class WaitingConnectionActivity : AdActivity() {

    private var server: ServerSocket? = null

    override fun getLayoutId(): Int = R.layout.activity_waiting_connection

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("接收")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Interfaces are searched in enumeration order. With no non-loopback IPv4 address the text
        // shows 未联网, but listening still starts.
        val address = NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: "未联网"
        findViewById<TextView>(R.id.tv_address).text = "本机地址：$address\n端口：$PORT\n等待发送方连接..."
        // If the port cannot be bound, a tip is shown and the method returns: server stays null,
        // state is left unchanged and no thread starts.
        val server = try {
            ServerSocket(PORT)
        } catch (e: IOException) {
            showTip(topBar, "端口 $PORT 被占用")
            return
        }
        this.server = server
        BitmapHolder.state = 1
        thread {
            // Once onDestroy closes the server, accept throws. The throw is caught, isClosed is
            // now true, and the loop ends.
            while (!server.isClosed) {
                // An IOException from one connection, such as a stream that ends early, is dropped
                // and the next accept follows.
                try {
                    receive(server.accept())
                } catch (e: IOException) {
                }
            }
        }
    }

    /**
     * use closes the socket after all files are read, or as soon as one of them fails.
     */
    private fun receive(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream().buffered())
        repeat(input.readInt()) {
            // Only the last part of the sent name is kept, so "a/b.jpg" is saved as b.jpg in
            // savePath, over any file of that name.
            val file = File(App.getContext().savePath, File(input.readUTF()).name)
            var left = input.readLong()
            try {
                file.outputStream().use { output ->
                    val buffer = ByteArray(65536)
                    while (left > 0) {
                        // Reads never go past the current file's bytes, so the next file's header
                        // stays in the stream. For 100000 bytes left, the first read takes at most
                        // 65536 and the next at most 34464.
                        val read = input.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
                        // The stream ended before the file was complete. The catch below deletes
                        // the partial file and rethrows, which ends this connection.
                        if (read < 0) throw EOFException()
                        output.write(buffer, 0, read)
                        left -= read
                    }
                }
            } catch (e: IOException) {
                file.delete()
                throw e
            }
            // Posted from the receiving thread; the MAIN thread mode hands the event to the
            // subscriber on the main thread.
            EventBus.getDefault().post(ReceiveFileEvent(file.path))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFileEvent(event: ReceiveFileEvent) {
        // The event's info is the saved file's path, and only its name is shown.
        findViewById<TextView>(R.id.tv_received).append("已接收：${File(event.info).name}\n")
    }

    override fun onDestroy() {
        // Closing the server makes the blocked accept throw, which stops the receiving thread's
        // loop.
        server?.close()
        BitmapHolder.state = 0
        super.onDestroy()
    }

    companion object {
        /**
         * TransmissionActivity connects to this same constant.
         */
        const val PORT = 9527
    }
}
