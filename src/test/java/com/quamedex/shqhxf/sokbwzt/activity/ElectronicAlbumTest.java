/*
 * Checks album making from PhotoFragment (main pager item 9) and PhotoActivity. Tapping the add
 * tile asks for a name in a dialog, opens the picker limited to some number of photos, then opens
 * MakeAlbumActivity, whose save writes a video and a WorkModel row. The saved video is examined
 * with the ffmpeg and ffprobe programs run as child processes: its length, whether it has an audio
 * stream, and pixel colours of frames extracted to PNG. Every activity built through open is
 * recorded, so tearDown can pause, stop and destroy it after each test.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.shqhxf.sokbwzt.TestUtil;
import com.quamedex.shqhxf.sokbwzt.adapter.PhotoAdapter;
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel;
import com.quamedex.shqhxf.sokbwzt.fragment.PhotoFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.quexin.pickmedialib.PickerMediaActivity;

import io.microshow.rxffmpeg.FFmpegRunner;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.ffmpeg.ffprobe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cuvb.gouh.cvilkmj.R;

/**
 * Electronic albums: the works grids of PhotoFragment and PhotoActivity, and MakeAlbumActivity saving a slideshow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElectronicAlbumTest {
    /**
     * Filled by open and emptied of its activities' lifecycle in tearDown. A fresh list exists for
     * each test, since JUnit makes one instance per test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // Pause, stop and destroy in the lifecycle's order, for every screen, including those that
        // have already finished.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    /**
     * The intent may be null for screens that need no extras, such as MainActivity and
     * PhotoActivity.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    private static void tap(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Twenty milliseconds of main-looper time let the list lay out before the holder is looked
        // up. When root is the list itself, findViewById returns the list, since a view matches
        // its own id.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestUtil.idle();
    }

    /** Types the name if given, then taps the latest dialog's 确定. */
    private static void confirm(String name) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With a name, the first EditText of the dialog in depth-first order gets it. A missing
        // EditText or 确定 button throws NullPointerException.
        if (name != null) ((EditText) find(root, null)).setText(name);
        find(root, "确定").performClick();
        TestUtil.idle();
    }

    /**
     * Depth-first, parent before children. A null text matches the first EditText; any other text
     * matches the first TextView, buttons included, whose text is exactly equal.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && (text == null ? view instanceof EditText : text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The paths of the works grid's tiles, in order ("0" is the add tile). */
    private static List<String> grid(View root) {
        // The add tile has path "0" and is listed last, after the works, newest first.
        PhotoAdapter adapter = (PhotoAdapter) ((RecyclerView) root.findViewById(R.id.recycler_home)).getAdapter();
        return adapter.getData().stream().map(WorkModel::getPath).collect(Collectors.toList());
    }

    /** Picks the photos in the picker the screen opened, which must allow max of them. */
    private static void pick(Activity screen, int max, String... photos) {
        // Peeks without consuming the picker's for-result intent. Its EXTRA_MAX must equal max (0
        // if absent): 10 from a works grid, 20 from the album's add button.
        assertEquals(max, shadowOf(screen).peekNextStartedActivityForResult().intent.getIntExtra(PickerMediaActivity.EXTRA_MAX, 0));
        TestUtil.pick(screen, photos);
    }

    private ActivityController<MakeAlbumActivity> album(Activity screen) {
        // Consumes the next start, which must be MakeAlbumActivity, and records the screen for
        // tearDown.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakeAlbumActivity.class.getName(), intent.getComponent().getClassName());
        return open(MakeAlbumActivity.class, intent);
    }

    private static String run(Class<?> program, String... arguments) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(arguments));
        command.add(0, FFmpegRunner.executable(program));
        // stderr is merged into stdout, and all output is read before waitFor, so a full pipe
        // cannot stall the child. A non-zero exit fails with the output as the message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        return output.trim();
    }

    /** Saves the album and returns the recorded work, checking the video's length for that many photos. */
    private static WorkModel save(MakeAlbumActivity album, int photos) throws Exception {
        album.findViewById(R.id.qib_save).performClick();
        TestUtil.waitFor(() -> "电子相册已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(album.isFinishing());
        WorkModel work = LitePal.order("id desc").find(WorkModel.class).get(0);
        assertEquals(1, work.getType());
        // Each photo shows 3 s and each of the photos − 1 transitions overlaps 0.5 s. Two photos
        // give 6 − 0.5 = 5.5 s; one photo gives 3 s.
        assertEquals(photos * 3 - (photos - 1) * 0.5, TestUtil.duration(work.getPath()), 0.1);
        return work;
    }

    private static int pixel(String video, double second, double x, double y) throws Exception {
        File frame = new File(video + ".png");
        // -ss before -i seeks the input; -y overwrites the PNG left by an earlier call on the same
        // video.
        run(ffmpeg.class, "-y", "-ss", String.valueOf(second), "-i", video, "-frames:v", "1", frame.getPath());
        byte[] png = Files.readAllBytes(frame.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // x and y are fractions of the frame size: 0.5 and 0.25 on a 720 × 1280 frame read pixel
        // (360, 320).
        return bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
    }

    /** A track in the shared music folder, for the album screen's music list. */
    private static void song() throws Exception {
        // A ten-second 440 Hz sine in AAC. The parent folder is created first, since ffmpeg does
        // not make missing directories.
        File music = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.m4a");
        music.getParentFile().mkdirs();
        run(ffmpeg.class, "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=10", "-c:a", "aac", music.getPath());
    }

    /** The work's audio stream type, empty when it has none. */
    private static String audio(WorkModel work) throws Exception {
        // Prints one codec_type per audio stream: "audio" for a single track, and nothing, trimmed
        // to "", without one.
        return run(ffprobe.class, "-v", "error", "-select_streams", "a", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", work.getPath());
    }

    @Test
    public void albumMadeFromThePageWithFilterTransitionAndMusicShowsInBothGrids() throws Exception {
        WorkModel old = new WorkModel();
        old.setTitle("旧作");
        // An existing two-second work, so the grid starts with it followed by the add tile.
        old.setPath(TestUtil.video("old", 2, false));
        old.setType(1);
        old.save();
        song();
        String red = TestUtil.picture("red", 100, 400, Color.RED);
        String blue = TestUtil.picture("blue", 100, 400, Color.BLUE);

        MainActivity main = open(MainActivity.class, null).get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(9);
        TestUtil.idle();
        PhotoFragment page = (PhotoFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhotoFragment).findFirst().get();
        View pageView = page.requireView();
        // PhotoActivity is open alongside the page so both grids can be checked for the new work
        // at the end.
        PhotoActivity photos = open(PhotoActivity.class, null).get();
        assertEquals(Arrays.asList(old.getPath(), "0"), grid(pageView));

        tap(pageView, R.id.recycler_home, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(old.getPath(), play.getStringExtra("path"));

        // The add tile is now item 1. Naming the album, picking two photos with a limit of 10, and
        // the album must list both.
        tap(pageView, R.id.recycler_home, 1);
        confirm("海边");
        pick(main, 10, red, blue);
        MakeAlbumActivity album = album(main).get();
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.pic_list)).getAdapter().getItemCount());
        // Filter item 1, transition item 1 after qib_turn shows its list, and music item 0, the
        // song written above.
        tap(album.getWindow().getDecorView(), R.id.recycler_filter, 1);
        album.findViewById(R.id.qib_turn).performClick();
        tap(album.getWindow().getDecorView(), R.id.recycler_turn, 1);
        album.findViewById(R.id.qib_music).performClick();
        tap(album.getWindow().getDecorView(), R.id.recycler_music, 0);
        WorkModel work = save(album, 2);
        assertEquals("海边", work.getTitle());
        assertEquals("audio", audio(work));
        // Gray filter; halfway through the slide up, the red photo is above the blue one.
        int top = pixel(work.getPath(), 2.75, 0.5, 0.25);
        // With 3 s slides overlapping by 0.5 s, the transition runs from 2.5 to 3 s, so 2.75 s is
        // its middle. Samples are taken at a quarter and three quarters of the height.
        int bottom = pixel(work.getPath(), 2.75, 0.5, 0.75);
        // Gray means red and blue stay within 8 of each other. The top sample must still be more
        // than 20 brighter in red.
        for (int color : new int[] {top, bottom}) assertEquals(Color.red(color), Color.blue(color), 8);
        assertTrue(Color.red(top) > Color.red(bottom) + 20);

        // Half a second lets both grids refresh; the new work must come first in each.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (View root : new View[] {pageView, photos.getWindow().getDecorView()}) {
            assertEquals(Arrays.asList(work.getPath(), old.getPath(), "0"), grid(root));
        }
    }

    @Test
    public void albumEditedFromTheScreenKeepsAtLeastOnePhotoAndNoDeselectedMusic() throws Exception {
        song();
        String red = TestUtil.picture("red", 200, 200, Color.RED);
        String blue = TestUtil.picture("blue", 200, 200, Color.BLUE);
        // An album screen with no intent and no photos refuses to save.
        open(MakeAlbumActivity.class, null).get().findViewById(R.id.qib_save).performClick();
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());

        PhotoActivity photos = open(PhotoActivity.class, null).get();
        View grid = photos.getWindow().getDecorView();
        // With no works in the table, the add tile is item 0.
        tap(grid, R.id.recycler_home, 0);
        confirm("猫");
        pick(photos, 10);
        // A cancelled pick opens nothing after the picker.
        assertEquals(PickerMediaActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
        // The same dialog and picker again, now answered with one blue photo, lead to
        // MakeAlbumActivity.
        tap(grid, R.id.recycler_home, 0);
        confirm("猫");
        pick(photos, 10, blue);
        ActivityController<MakeAlbumActivity> screen = album(photos);
        MakeAlbumActivity album = screen.get();
        album.findViewById(R.id.qib_add).performClick();
        screen.pause(); // the picker covers the screen
        // From the album the picker allows 20. Red and blue join the first blue, giving three
        // pictures.
        pick(album, 20, red, blue);
        screen.resume();
        RecyclerView pictures = album.findViewById(R.id.pic_list);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Removes the last blue, then the first: the red one stays.
        for (int position : new int[] {2, 0}) {
            tap(pictures, R.id.pic_list, position);
            confirm(null);
            assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, pictures.getAdapter().getItemCount());
        // With one picture left, removal is refused and the count stays 1.
        tap(pictures, R.id.pic_list, 0);
        confirm(null);
        assertEquals("已经是最后一张", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.getAdapter().getItemCount());

        // A track tapped twice is deselected: the album has no sound.
        album.findViewById(R.id.qib_music).performClick();
        tap(album.getWindow().getDecorView(), R.id.recycler_music, 0);
        tap(album.getWindow().getDecorView(), R.id.recycler_music, 0);
        // One red photo and no music give a 3 s video with no audio stream, mostly red at its
        // centre at 1 s.
        WorkModel work = save(album, 1);
        assertEquals("", audio(work));
        assertEquals("猫", work.getTitle());
        int color = pixel(work.getPath(), 1, 0.5, 0.5);
        assertTrue(Color.red(color) > 200 && Color.blue(color) < 60);
    }
}
