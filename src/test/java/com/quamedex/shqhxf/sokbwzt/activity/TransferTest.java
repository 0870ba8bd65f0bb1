/*
 * Tests file transfer by hosting Dz2Fragment alone in a plain FragmentActivity: qib1 opens sending
 * and qib2 receiving. A WaitingConnectionActivity receiver runs in the same process while the
 * sender targets 127.0.0.1. The two sides share their state, such as a busy flag and status lists,
 * through static BitmapHolder fields, so setUp empties them first. tap returns the intent a page
 * tap started, or null when the page refused it.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.shqhxf.sokbwzt.App;
import com.quamedex.shqhxf.sokbwzt.TestUtil;
import com.quamedex.shqhxf.sokbwzt.entity.event.TransmissionType;
import com.quamedex.shqhxf.sokbwzt.fragment.Dz2Fragment;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cuvb.gouh.cvilkmj.R;

/**
 * File transfer from the Dz2 page (hosted alone): a receiver and a sender on this phone, over 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {
    private FragmentActivity host;
    /**
     * JUnit makes a new test instance per method, so each test hosts a fresh fragment.
     */
    private final Dz2Fragment dz2 = new Dz2Fragment();
    /**
     * Kept so tearDown can destroy a receiver that a failing test left open.
     */
    private ActivityController<WaitingConnectionActivity> receiver;

    @Before
    public void setUp() {
        BitmapHolder.filePaths.clear();
        BitmapHolder.ipAddresses.clear();
        BitmapHolder.mediaList.clear();
        BitmapHolder.transmissionStatuses.clear();
        // 0 is idle; building the receiver sets 1 and destroying it sets 0 again.
        BitmapHolder.state = 0;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists before the first tap.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dz2).commitNow();
    }

    @After
    public void tearDown() {
        if (receiver != null) receiver.pause().stop().destroy();
    }

    private Intent tap(int id) {
        // Clearing first means a refused tap yields null instead of an older intent.
        shadowOf(host).clearNextStartedActivities();
        dz2.requireView().findViewById(id).performClick();
        TestUtil.idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String rowState(Activity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // fail here with a NullPointerException.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item1)).getText().toString();
    }

    @Test
    public void sendsTwoFilesToTheReceiver() throws Exception {
        String[] paths = {TestUtil.picture("sent", 300, 200, Color.RED), TestUtil.video("sent", 3, false)};
        SendMiddleActivity send = open(SendMiddleActivity.class, tap(R.id.qib1));
        send.findViewById(R.id.btn_pick).performClick();
        TestUtil.pick(send, paths);
        ((EditText) send.findViewById(R.id.et_ip)).setText("127.0.0.1");

        receiver = Robolectric.buildActivity(WaitingConnectionActivity.class, tap(R.id.qib2)).setup();
        // While the receiver is open the send entry is refused with a toast and starts nothing.
        assertEquals(1, BitmapHolder.state);
        assertNull(tap(R.id.qib1));
        assertEquals("正在接收中，请稍后...", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.btn_send).performClick();
        // Once sending starts, the receive entry is refused and qib1 reopens TransmissionActivity
        // instead of the send screen.
        assertEquals(TransmissionActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        assertNull(tap(R.id.qib2));
        assertEquals("正在发送中，请稍后...", ShadowToast.getTextOfLatestToast());
        TransmissionActivity transmission = open(TransmissionActivity.class, tap(R.id.qib1));
        TextView received = receiver.get().findViewById(R.id.tv_received);
        // Both the completion toast and the receiver's list, one line per file in send order, must
        // appear before the copies are compared.
        TestUtil.waitFor(() -> "传输完成".equals(ShadowToast.getTextOfLatestToast())
                && received.getText().toString().equals("已接收：sent.png\n已接收：sent.mp4\n"));
        for (String path : paths) {
            // Each file must arrive byte for byte under the app's save path with its own name.
            File copy = new File(App.getContext().getSavePath(), new File(path).getName());
            assertArrayEquals(Files.readAllBytes(Paths.get(path)), Files.readAllBytes(copy.toPath()));
        }
        assertEquals("传输完成", rowState(transmission, 1));

        // Destroying the receiver resets state to 0, after which qib1 opens the send screen again.
        receiver.pause().stop().destroy();
        receiver = null;
        assertEquals(0, BitmapHolder.state);
        assertEquals(SendMiddleActivity.class.getName(), tap(R.id.qib1).getComponent().getClassName());
    }

    @Test
    public void sendingWhereNothingListensFails() throws Exception {
        // A receiver is opened and closed at once, so nothing listens when the send starts.
        receiver = Robolectric.buildActivity(WaitingConnectionActivity.class, tap(R.id.qib2)).setup();
        receiver.pause().stop().destroy();
        receiver = null;
        SendMiddleActivity send = open(SendMiddleActivity.class, tap(R.id.qib1));
        send.findViewById(R.id.btn_send).performClick();
        // Send checks for files first and the address second, each failure giving its own toast.
        assertEquals("请选择要发送的文件", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.btn_pick).performClick();
        TestUtil.pick(send, TestUtil.picture("unsent", 64, 64, Color.BLUE));
        send.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入接收方地址", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_ip)).setText("127.0.0.1");
        send.findViewById(R.id.btn_send).performClick();

        TransmissionActivity transmission = open(TransmissionActivity.class, shadowOf(send).getNextStartedActivity());
        TestUtil.waitFor(() -> "传输失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure is recorded as FAIL on the first status in BitmapHolder and shown in row 0.
        assertEquals(TransmissionType.FAIL, BitmapHolder.transmissionStatuses.get(0).getType());
        assertEquals("传输失败", rowState(transmission, 0));
        assertEquals(SendMiddleActivity.class.getName(), tap(R.id.qib1).getComponent().getClassName());
    }
}
