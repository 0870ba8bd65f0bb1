/*
 * Drives the video tools with Robolectric from MainActivity's second outer page. page() switches
 * the outer pager to item 1 and Page2Fragment's inner pager to the wanted sub-page. openTool taps
 * a tool there, answers the picker with a generated clip and builds the activity that MainActivity
 * started. Each test exports and then checks the toasts, the LitePal rows saved (Work1Model from
 * the VID tools, WorkModel from compression) and the measured length of the output. All helpers
 * share the one MainActivity built for each test instance.
 */
package com.quamedex.shqhxf.sokbwzt;

import static com.quamedex.shqhxf.sokbwzt.TestUtil.duration;
import static com.quamedex.shqhxf.sokbwzt.TestUtil.idle;
import static com.quamedex.shqhxf.sokbwzt.TestUtil.pick;
import static com.quamedex.shqhxf.sokbwzt.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quamedex.shqhxf.sokbwzt.activity.MainActivity;
import com.quamedex.shqhxf.sokbwzt.activity.VideoPlayer;
import com.quamedex.shqhxf.sokbwzt.activity.video.CompressVideoActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.CutActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.DivisionActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.SpeedActivity;
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model;
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel;
import com.quamedex.shqhxf.sokbwzt.entity.event.RefreshEvent;
import com.quamedex.shqhxf.sokbwzt.fragment.Page2Fragment;
import com.quamedex.shqhxf.sokbwzt.fragment.VidFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Zd2Fragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cuvb.gouh.cvilkmj.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The video tools as reached from the 编辑 page: VidFragment's tools and works, Zd2Fragment's video
 * compression and works.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoToolsTest {
    /**
     * page() compares these by identity, so only VID selects the inner pager's item 1; any other
     * class, ZD2 included, selects item 0.
     */
    private static final Class<VidFragment> VID = VidFragment.class;
    private static final Class<Zd2Fragment> ZD2 = Zd2Fragment.class;
    /**
     * A field initializer, which runs before the instance block below in textual order, so that
     * block can already use it. setup() takes the activity to resumed and visible.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    {
        // The host's native graphics can't decode on Glide's threads: the works' thumbnails stay unloaded.
        Glide.with(main).pauseRequests();
    }

    /**
     * The 编辑 page's sub-page: ZD2 picture editing or VID video editing.
     */
    private Fragment page(Class<? extends Fragment> subPage) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        // The sub-pages are children of Page2Fragment, so they are searched in its child fragment
        // manager, not in the activity's.
        Fragment page2 = find(main.getSupportFragmentManager(), Page2Fragment.class);
        ((ViewPager) page2.requireView().findViewById(R.id.pager)).setCurrentItem(subPage == VID ? 1 : 0);
        idle();
        return find(page2.getChildFragmentManager(), subPage);
    }

    /**
     * Returns the first fragment that is an instance of the type, so subclasses match too. With
     * none, it fails the test with the type in the message instead of returning null.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) if (type.isInstance(fragment)) return fragment;
        throw new AssertionError(type);
    }

    /**
     * The position must be laid out: an unbound position gives a null holder, and the click then
     * throws NullPointerException.
     */
    private static void tapItem(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Taps the view (or item) of the page, answers the picker with the video and opens the tool.
     */
    private <T extends Activity> T openTool(Class<T> type, Class<? extends Fragment> subPage, int viewId, int item, String video) {
        // A negative item means viewId is a button clicked directly (qib1, qib3). Otherwise viewId
        // is a list and item its position: funList 0 opens DivisionActivity and funList 2
        // SpeedActivity.
        View view = page(subPage).requireView().findViewById(viewId);
        if (item < 0) view.performClick();
        else tapItem(view, item);
        idle();
        pick(main, video);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the tool is built here from the recorded
        // intent, which carries the picked video.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void export(Activity tool) {
        tool.findViewById(R.id.top_bar_right_image).performClick();
        idle();
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0));
    }

    /**
     * A single move event makes the touch jump straight from one x to the other. For a strip 400
     * px wide, drag(strip, 0, 100) moves the left handle a quarter of the way.
     */
    private static void drag(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        touch(view, MotionEvent.ACTION_MOVE, to);
        touch(view, MotionEvent.ACTION_UP, to);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cutExportsTheRangeBetweenTheHandles() throws Exception {
        CutActivity cut = openTool(CutActivity.class, VID, R.id.qib1, -1, TestUtil.video("cut", 4, false));
        assertEquals("00:04", text(cut, R.id.tv_time2));
        export(cut);
        assertEquals("未裁剪，无需导出", ShadowToast.getTextOfLatestToast());

        View strip = cut.findViewById(R.id.cut_video_view);
        int width = strip.getWidth();
        // Left handle goes from 0 to a quarter, right handle from the end to three quarters. On
        // four seconds that is 1 s to 3 s, so the saved work must last 2 s.
        drag(strip, 0, width / 4f);
        drag(strip, width, width * 3 / 4f);
        assertEquals("00:01", text(cut, R.id.tv_time1));
        assertEquals("00:03", text(cut, R.id.tv_time2));
        export(cut);
        waitFor(cut::isFinishing);
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(2.0, duration(LitePal.findAll(Work1Model.class).get(0).getPath()), 0.1);
    }

    @Test
    public void divisionExportsEachSegment() throws Exception {
        DivisionActivity division = openTool(DivisionActivity.class, VID, R.id.funList, 0, TestUtil.video("division", 4, false));
        // Paused, as a user does before marking: while playing the strip follows the clock.
        division.findViewById(R.id.qib_play).performClick();
        RecyclerView strip = division.findViewById(R.id.recycler_division);
        // The strip holds one item per second of video, four here and thirty in the next test. It
        // fills after the activity starts, hence the wait.
        waitFor(() -> strip.getAdapter().getItemCount() == 4);
        export(division);
        assertEquals("未分割，无需导出", ShadowToast.getTextOfLatestToast());

        // Each item is 24 dp; at the xxhdpi qualifier (density 3) that is 72 px. So 3.5 slots is
        // 252 px, the middle of the last second, where a mark is refused.
        int slot = QMUIDisplayHelper.dp2px(division, 24);
        View cutButton = division.findViewById(R.id.qib_division);
        strip.scrollBy(slot * 3 + slot / 2, 0);
        idle();
        cutButton.performClick();
        assertEquals("此端无法分割", ShadowToast.getTextOfLatestToast());
        // Back two slots to 1.5 slots, the middle of the second item. The first click marks it;
        // the repeated click at the same place gets the already-marked toast.
        strip.scrollBy(-slot * 2, 0);
        idle();
        cutButton.performClick();
        cutButton.performClick();
        assertEquals("此端已分割", ShadowToast.getTextOfLatestToast());

        export(division);
        waitFor(division::isFinishing);
        // The save folder must hold exactly the two pieces, each about 2 s long, yet the whole
        // division adds only one Work1Model row.
        File[] segments = new File(App.getContext().getSavePath()).listFiles();
        assertEquals(2, segments.length);
        for (File segment : segments) assertEquals(2.0, duration(segment.getPath()), 0.1);
        assertEquals(1, LitePal.findAll(Work1Model.class).size());
    }

    @Test
    public void divisionMarksFollowTheirPositionsWhenTheStripScrolls() throws Exception {
        DivisionActivity division = openTool(DivisionActivity.class, VID, R.id.funList, 0, TestUtil.video("long", 30, false));
        division.findViewById(R.id.qib_play).performClick();
        RecyclerView strip = division.findViewById(R.id.recycler_division);
        waitFor(() -> strip.getAdapter().getItemCount() == 30);
        int slot = QMUIDisplayHelper.dp2px(division, 24);
        // Half a slot puts the centre inside item 0. Each round then moves one item right and
        // stops at item 28, since the last item refuses a mark as in the 3.5-slot case.
        strip.scrollBy(slot / 2, 0);
        idle();
        // Each position is cut once, as the strip scrolls and its views are reused.
        for (int position = 0; position < 29; position++) {
            // Cleared each round, so a null latest toast proves this click raised none.
            ShadowToast.reset();
            division.findViewById(R.id.qib_division).performClick();
            assertNull("position " + position, ShadowToast.getTextOfLatestToast());
            strip.scrollBy(slot, 0);
            idle();
        }
    }

    @Test
    public void speedChangesTheLengthAndFailsWithoutSound() throws Exception {
        SpeedActivity speed = openTool(SpeedActivity.class, VID, R.id.funList, 2, TestUtil.video("speed", 4, true));
        export(speed);
        assertEquals("未变速，无需导出", ShadowToast.getTextOfLatestToast());

        View wheel = speed.findViewById(R.id.wheel_view_speed);
        // A press at 70% of the wheel's width is expected to give double speed: the four seconds
        // are shown as two, and the saved work lasts 2 s.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.7f);
        assertEquals("时长00:04", text(speed, R.id.tv_time_count));
        assertEquals("时长00:02", text(speed, R.id.tv_time_change));
        export(speed);
        waitFor(speed::isFinishing);
        assertEquals(2.0, duration(LitePal.findAll(Work1Model.class).get(0).getPath()), 0.1);

        // A second speed tool from the same main activity, on a clip made with the sound flag
        // false; a press at the wheel's left edge changes the speed.
        SpeedActivity silent = openTool(SpeedActivity.class, VID, R.id.funList, 2, TestUtil.video("silent", 2, false));
        touch(silent.findViewById(R.id.wheel_view_speed), MotionEvent.ACTION_DOWN, 0);
        export(silent);
        // Export ends in a QMUIDialog, the tool stays open, and the Work1Model table still holds
        // only the first export's row.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QMUIDialog);
        assertFalse(silent.isFinishing());
        assertEquals(1, LitePal.findAll(Work1Model.class).size());
    }

    @Test
    public void compressUsesTheChosenQualityAndRecordsAVideoWork() throws Exception {
        CompressVideoActivity compress = openTool(CompressVideoActivity.class, ZD2, R.id.qib3, -1, TestUtil.video("compress", 3, true));
        // Quality item 2 is expected to encode at crf 28. The length stays 3 s, and the row is a
        // type 1 WorkModel titled with the file name.
        tapItem(compress.findViewById(R.id.recycler_compress), 2);
        compress.findViewById(R.id.qib_export).performClick();
        waitFor(compress::isFinishing);
        WorkModel work = LitePal.findAll(WorkModel.class).get(0);
        assertEquals(1, work.getType());
        assertEquals(new File(work.getPath()).getName(), work.getTitle());
        assertEquals(3.0, duration(work.getPath()), 0.1);
        // ISO-8859-1 maps every byte to one char, so the binary file decodes without loss and the
        // ASCII text crf=28.0 is found if the file holds it.
        assertTrue(new String(Files.readAllBytes(new File(work.getPath()).toPath()), StandardCharsets.ISO_8859_1).contains("crf=28.0"));

        // A work saved later without a date, as the picture tools save theirs, takes the top row
        // and shows no time.
        RecyclerView works = page(ZD2).requireView().findViewById(R.id.work);
        // The first refresh makes the list hold the compressed work before the second row is
        // saved.
        EventBus.getDefault().post(new RefreshEvent());
        idle();
        WorkModel picture = new WorkModel();
        picture.setPath(work.getPath());
        picture.save();
        EventBus.getDefault().post(new RefreshEvent());
        idle();
        assertEquals("", ((TextView) works.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time)).getText().toString());
        assertFalse(((TextView) works.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.time)).getText().toString().isEmpty());
    }

    @Test
    public void worksPlayFromBothWorkLists() throws Exception {
        // One two-second clip serves both lists: a Work1Model row for VID's video_work list and a
        // type 1 WorkModel row for ZD2's work list.
        String video = TestUtil.video("work", 2, false);
        Work1Model cut = new Work1Model();
        cut.setPath(video);
        cut.save();
        WorkModel compressed = new WorkModel();
        compressed.setTitle("compressed.mp4");
        compressed.setPath(video);
        compressed.setType(1);
        compressed.save();

        tapItem(page(ZD2).requireView().findViewById(R.id.work), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(video, intent.getStringExtra("path"));
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        assertEquals("compressed.mp4", ((QMUITopBarLayout) player.findViewById(R.id.topBar)).getTitleView().getText().toString());
        View play = player.findViewById(R.id.qib_play);
        // play becomes selected once playback starts by itself; each click then toggles it,
        // pausing and resuming.
        waitFor(play::isSelected);
        play.performClick();
        assertFalse(play.isSelected());
        play.performClick();
        assertTrue(play.isSelected());

        // page(VID) moves the same activity's inner pager; the Work1Model row opens VideoPlayer
        // with the same path.
        tapItem(page(VID).requireView().findViewById(R.id.video_work), 0);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(video, intent.getStringExtra("path"));
    }
}
