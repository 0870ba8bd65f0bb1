/*
 * Exercises the video tools reached through the second main page. openTool goes through that
 * page's nested pager and funList, answers the picker with an MP4 that TestUtil renders with
 * ffmpeg and registers with Robolectric's media shadows, and starts the tool activity. export
 * presses the top-bar button, waits for the screen to finish, and takes the newest Work1Model row
 * in LitePal as the output file. Results are checked with real ffmpeg and ffprobe: duration,
 * presence of an audio stream, and frames compared region by region with a mean channel
 * difference, often as ratios that tolerate re-encoding noise.
 */
package com.quamedex.shqhxf.sokbwzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.shqhxf.sokbwzt.activity.MainActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.BeautifyMosaicActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.InvertedActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.MirrorActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.SplicingVideoActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.WatermarkActivity;
import com.quamedex.shqhxf.sokbwzt.adapter.FragmentAdapter;
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import cuvb.gouh.cvilkmj.R;

import io.microshow.rxffmpeg.FFmpegRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.ffmpeg.ffprobe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Video effects: splicing, mirror, reverse (from VidFragment's tool row), mosaic and watermark.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoEffectsTest {
    /**
     * Positions of the tools in the video page's funList, as used by openTool.
     */
    private static final int REVERSE = 1, SPLICE = 3, MIRROR = 4, MOSAIC = 6, WATERMARK = 7;

    @Before
    public void playersKnowTheVideoSize() {
        // The player shadow has no picture size of its own; TestUtil's videos are 320x240.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // Reflection sets the shadow's private fields directly, so these names must match the
            // fields inside ShadowMediaPlayer.
            ReflectionHelpers.setField(shadow, "videoWidth", 320);
            ReflectionHelpers.setField(shadow, "videoHeight", 240);
        });
    }

    @Test
    public void splicesTheClipsLeftInTheRowWithTheirSound() throws Exception {
        // A 2-second clip with sound. The 3-second second clip brings the expected total to 5
        // seconds.
        String first = video("first", 2, true);
        SplicingVideoActivity screen = openTool(SPLICE, first, SplicingVideoActivity.class);
        addClip(screen, video("second", 3, true));
        // The same file again, then removed: the first clip stays where it is.
        addClip(screen, first);
        LinearLayout row = screen.findViewById(R.id.ll_splicing);
        // Child 3 of the row is clicked to remove the repeated clip.
        row.getChildAt(3).performClick();
        // Advancing the clock 2.5 s runs past the first clip's 2 s, so the player has moved to the
        // next clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The part after "/" in the time label is the playing clip's total, so "00:03" identifies
        // the 3-second second clip.
        assertEquals("the second clip plays after the first", "00:03", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString().split("/")[1]);
        String out = export(screen);
        // 2 s + 3 s gives 5 s, within 0.3 s of encoding slack.
        assertEquals(5, TestUtil.duration(out), 0.3);
        assertTrue(hasAudio(out));
    }

    @Test
    public void splicingNeedsTwoClipsTakesFiveAndGoesSilentWhenOneIsSilent() throws Exception {
        SplicingVideoActivity screen = openTool(SPLICE, video("first", 1, true), SplicingVideoActivity.class);
        // A single clip is refused with a toast and nothing is exported.
        assertEquals("未拼接视频，无需导出", tapExport(screen));
        // Four more 1-second clips make five in all; clip2 is made without audio.
        for (int i = 0; i < 4; i++) addClip(screen, video("clip" + i, 1, i != 2));
        // A sixth add is refused, and only the toast shows.
        screen.findViewById(R.id.ib_add_video).performClick();
        assertEquals("最多5个视频", ShadowToast.getTextOfLatestToast());
        String out = export(screen);
        // Five clips of 1 s each give 5 s.
        assertEquals(5, TestUtil.duration(out), 0.3);
        // One silent clip leaves the whole spliced output without an audio stream.
        assertFalse(hasAudio(out));
    }

    @Test
    public void mirrorExportsTheFlippedVideoAndNothingWhenFlippedBack() throws Exception {
        String video = video("mirror", 2, true);
        MirrorActivity screen = openTool(MIRROR, video, MirrorActivity.class);
        // After one tap, export is refused with a toast and no work row is written.
        screen.findViewById(R.id.ib_mirror).performClick();
        assertEquals("未修改，无需保存！", tapExport(screen));
        assertEquals(0, LitePal.findAll(Work1Model.class).size());
        // After a second tap, export produces a video whose frame at 1 s is compared against both
        // orientations of the source.
        screen.findViewById(R.id.ib_mirror).performClick();
        Bitmap out = frame(export(screen), 1), source = frame(video, 1);
        Matrix flip = new Matrix();
        // Scale (-1, 1) mirrors about the vertical axis, and createBitmap applies it to the whole
        // 320x240 frame.
        flip.setScale(-1, 1);
        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, 320, 240, flip, false);
        Rect all = new Rect(0, 0, 320, 240);
        // The output must be at least five times closer to the flipped source than to the
        // unflipped one.
        assertTrue(difference(out, flipped, all) * 5 < difference(out, source, all));
    }

    @Test
    public void reverseTurnsTheVideoBackToFrontAndNeedsOneBoxTicked() throws Exception {
        String video = video("reverse", 2, true);
        InvertedActivity screen = openTool(REVERSE, video, InvertedActivity.class);
        CheckBox audio = screen.findViewById(R.id.cb_inverted_audio), picture = screen.findViewById(R.id.cb_inverted_video);
        // Unticking both boxes gives a toast; ticking both again restores a valid choice.
        audio.performClick();
        picture.performClick();
        assertEquals("至少有一个视频或音频倒放！", tapExport(screen));
        audio.performClick();
        picture.performClick();
        String out = export(screen);
        // Reversing keeps the 2-second length, within 0.2 s.
        assertEquals(2, TestUtil.duration(out), 0.2);
        Bitmap early = frame(out, 0.52);
        Rect all = new Rect(0, 0, 320, 240);
        // In a 2-second reverse, time t shows what was near 2 − t, so the frame at 0.52 s must be
        // three times closer to the source near 1.44 s than to the source at 0.52 s.
        assertTrue(difference(early, frame(video, 1.44), all) * 3 < difference(early, frame(video, 0.52), all));
    }

    @Test
    public void mosaicBlursTheAreaDraggedOverTheVideo() throws Exception {
        String video = video("mosaic", 2, true);
        BeautifyMosaicActivity screen = openTool(MOSAIC, video, BeautifyMosaicActivity.class);
        // Without a dragged area, export is refused with a toast.
        assertEquals("未选择马赛克区域，无需导出", tapExport(screen));
        View frame = screen.findViewById(R.id.fl_mosaic);
        // The touches run 200 px from the frame's centre in each direction, a 400 px square in
        // view pixels.
        float centreX = frame.getWidth() / 2f, centreY = frame.getHeight() / 2f;
        touch(frame, MotionEvent.ACTION_DOWN, centreX - 200, centreY - 200);
        touch(frame, MotionEvent.ACTION_MOVE, centreX + 200, centreY + 200);
        // A sized selection view shows the drag registered before export.
        assertTrue(screen.findViewById(R.id.v_mosaic).getWidth() > 0);
        String path = export(screen);
        Bitmap out = frame(path, 1), source = frame(video, 1);
        // Pixels 120–200 by 80–160 sit in the middle of the 320x240 frame and must change by a
        // mean above 10. The top strip, rows 0–59, must stay within 3.
        assertTrue(difference(out, source, new Rect(120, 80, 200, 160)) > 10);
        assertTrue(difference(out, source, new Rect(0, 0, 320, 60)) < 3);
        // Length stays 2 s, within 0.2 s.
        assertEquals(2, TestUtil.duration(path), 0.2);
    }

    @Test
    public void watermarkLaysTheTypedTextInTheChosenColour() throws Exception {
        String video = video("text", 2, true);
        WatermarkActivity screen = openTool(WATERMARK, video, WatermarkActivity.class);
        // Without any watermark, export is refused with a toast.
        assertEquals("未添加水印，无需导出", tapExport(screen));
        ((EditText) screen.findViewById(R.id.et_text)).setText("水印");
        // Takes colour item 2 and typeface item 1; the assertions that follow expect red text.
        tapItem(screen, R.id.rv_color, 2);
        tapItem(screen, R.id.rv_typeface, 1);
        Bitmap out = frame(export(screen), 1), source = frame(video, 1);
        Bitmap red = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The area near the top-left corner where the text is expected.
        Rect mark = new Rect(12, 12, 40, 42);
        // The output must be more than 10 closer to pure red than the source is in that area.
        assertTrue(difference(out, red, mark) + 10 < difference(source, red, mark));
        // The bottom half must stay within a mean difference of 3, so the mark stays near the top.
        assertTrue(difference(out, source, new Rect(0, 120, 320, 240)) < 3);
    }

    @Test
    public void watermarkLaysTheTappedPicture() throws Exception {
        // A silent clip, so the picture watermark is tested without an audio track.
        String video = video("picture", 2, false);
        WatermarkActivity screen = openTool(WATERMARK, video, WatermarkActivity.class);
        // Taps the first watermark picture; no text is typed.
        tapItem(screen, R.id.rv_watermark, 0);
        Bitmap out = frame(export(screen), 1), source = frame(video, 1);
        // The top-left area must change by a mean above 8, while the bottom half stays within 3.
        assertTrue(difference(out, source, new Rect(12, 12, 72, 42)) > 8);
        assertTrue(difference(out, source, new Rect(0, 120, 320, 240)) < 3);
    }

    /**
     * A TestUtil video whose tracks the MediaExtractor shadow also knows.
     */
    private static String video(String name, int seconds, boolean withAudio) throws Exception {
        // TestUtil already taught the player and retriever shadows this file. The extractor shadow
        // needs its own track list.
        String path = TestUtil.video(name, seconds, withAudio);
        DataSource source = DataSource.toDataSource(path);
        // Sample data is empty, so the shadow reports only the track formats.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[0]);
        // Adds the audio track only when the clip has sound, so the tools see silent clips as
        // having one track.
        if (withAudio) ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), new byte[0]);
        return path;
    }

    /**
     * Picks the video for the tool at this position of VidFragment's row; returns the screen it starts.
     */
    private static <T extends Activity> T openTool(int position, String video, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUIViewPager pager = main.findViewById(R.id.pager);
        // Item 1 of the outer pager is the page holding the video tools.
        pager.setCurrentItem(1);
        TestUtil.idle();
        View page = ((FragmentAdapter) pager.getAdapter()).getItem(1).getView();
        ((RecyclerView) page.findViewById(R.id.btnList)).getChildAt(1).performClick();
        TestUtil.idle();
        QMUIViewPager videoPager = page.findViewById(R.id.pager);
        View videoPage = ((FragmentPagerAdapter) videoPager.getAdapter()).getItem(1).getView();
        ((RecyclerView) videoPage.findViewById(R.id.funList)).getChildAt(position).performClick();
        TestUtil.idle();
        TestUtil.pick(main, video);
        Intent started = shadowOf(main).getNextStartedActivity();
        // Fails early if the tapped position opened a different tool than the caller expects.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void addClip(SplicingVideoActivity screen, String clip) throws InterruptedException {
        screen.findViewById(R.id.ib_add_video).performClick();
        // The splice screen starts its own picker, so the answer goes to that screen rather than
        // to the main activity.
        TestUtil.pick(screen, clip);
    }

    private static void tapItem(Activity screen, int list, int position) {
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        TestUtil.idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both taken from the current uptime.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        TestUtil.idle();
    }

    /**
     * Taps export; returns the toast it gives.
     */
    private static String tapExport(Activity screen) {
        screen.findViewById(R.id.top_bar_right_image).performClick();
        TestUtil.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps export and waits for the screen to close; returns the video recorded as the new work.
     */
    private static String export(Activity screen) throws InterruptedException {
        // Counts work rows before exporting, so exactly one new row proves this export recorded
        // its output.
        int before = LitePal.findAll(Work1Model.class).size();
        tapExport(screen);
        TestUtil.waitFor(screen::isFinishing);
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast());
        List<Work1Model> works = LitePal.findAll(Work1Model.class);
        assertEquals(before + 1, works.size());
        // The last row findAll returns is taken as the new work.
        String path = works.get(works.size() - 1).getPath();
        assertTrue(new File(path).isFile());
        return path;
    }

    private static Bitmap frame(String video, double second) throws Exception {
        File png = File.createTempFile("frame", ".png");
        // -ss before -i seeks the input, and -frames:v 1 with -update 1 writes a single image to
        // the temporary file.
        new ProcessBuilder(FFmpegRunner.executable(ffmpeg.class), "-y", "-v", "error", "-ss", String.valueOf(second),
                "-i", video, "-frames:v", "1", "-update", "1", png.getPath()).inheritIO().start().waitFor();
        byte[] bytes = Files.readAllBytes(png.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static boolean hasAudio(String video) throws Exception {
        Process probe = new ProcessBuilder(FFmpegRunner.executable(ffprobe.class), "-v", "error", "-select_streams", "a",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", video).start();
        // ffprobe prints one "audio" line per audio stream and nothing when there is none.
        return new String(probe.getInputStream().readAllBytes()).contains("audio");
    }

    /**
     * The mean difference of the colour channels of two pictures over the area.
     */
    private static double difference(Bitmap a, Bitmap b, Rect area) {
        long sum = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        // Divides by 3 × the pixel count to give a mean per channel on a 0–255 scale. For example,
        // pure red against black gives 255 per pixel, so 255 / 3 = 85.
        return sum / (3.0 * area.width() * area.height());
    }
}
