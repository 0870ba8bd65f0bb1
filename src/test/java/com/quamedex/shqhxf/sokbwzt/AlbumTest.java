/*
 * Runs the main screen under Robolectric with native graphics and drives the album pages through
 * their real views. page() rebuilds MainActivity and returns one pager page's view. create() and
 * answerLongPress() work the dialogs, while row(), title() and shows() read the lists. album()
 * stores albums straight through LitePal, and Glide loads are awaited with TestUtil.waitFor. Each
 * page() call replaces main, so opened() and answerLongPress() always read the newest activity.
 */
package com.quamedex.shqhxf.sokbwzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.ImagePreviewActivity;
import com.bumptech.glide.Glide;

import com.quamedex.shqhxf.sokbwzt.activity.AlbumPhotoActivity;
import com.quamedex.shqhxf.sokbwzt.activity.MainActivity;
import com.quamedex.shqhxf.sokbwzt.adapter.FragmentAdapter;
import com.quamedex.shqhxf.sokbwzt.entity.FolderModel;
import com.quamedex.shqhxf.sokbwzt.entity.PictureModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.youth.banner.Banner;

import cuvb.gouh.cvilkmj.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Photo albums from the pages that hold them: create, list, open and fill, preview, delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AlbumTest {
    /**
     * Pager positions of the edit, album and Dz1 pages; they must follow the tab order that
     * MainScreenTest lists.
     */
    private static final int EDIT = 2, ALBUM = 3, DZ1 = 4;
    /**
     * Set by page(); its started intents are what opened() and answerLongPress() inspect.
     */
    private MainActivity main;

    @Test
    public void createsAnAlbumOnceByName() {
        View page = page(ALBUM);
        create(page, "旅行");
        create(page, "家人");
        create(page, "旅行");
        assertEquals("相册已存在", ShadowToast.getTextOfLatestToast());
        // The duplicate is refused with a toast and only one 旅行 row exists; the album page's list
        // puts the oldest album first.
        assertEquals("旅行 0 张", title(row(page, 0)));
        Banner<?, ?> banner = page.findViewById(R.id.banner);
        // The banner runs the other way and starts with the newest album.
        assertEquals("家人", ((FolderModel) banner.getAdapter().getData(0)).getFolderName());
        View edit = page(EDIT);
        create(edit, "风景");
        create(edit, "家人");
        // Two toasts in total, one per duplicate, so a successful create shows none.
        assertEquals(2, ShadowToast.shownToastCount());
        // The edit page lists the newest album first.
        assertEquals("风景 0 张", title(row(edit, 0)));
        List<FolderModel> folders = LitePal.findAll(FolderModel.class);
        assertEquals(3, folders.size());
        // The third stored folder carries a creation time in minute-precision yyyy-MM-dd HH:mm
        // form.
        assertTrue(folders.get(2).getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void listsShowEachAlbumsCountAndFirstPictureAndOpenIt() throws Exception {
        album("旅行");
        // Stored directly, so each page must read existing albums when it starts; 家人 is newer and
        // holds two pictures, red first.
        album("家人", TestUtil.picture("red", 40, 40, Color.RED), TestUtil.picture("blue", 40, 40, Color.BLUE));
        // The edit and Dz1 pages share newest-first order, a picture count, the first picture as
        // cover and the same open action.
        for (int index : new int[]{EDIT, DZ1}) {
            View page = page(index);
            assertEquals("家人 2 张", title(row(page, 0)));
            shows(row(page, 0), Color.RED);
            assertEquals("旅行 0 张", title(row(page, 1)));
            assertEquals("家人", opened(row(page, 0)));
        }
        View page = page(ALBUM);
        // On the album page the list is oldest first, so 家人 is row 1.
        assertEquals("家人 2 张", title(row(page, 1)));
        shows(row(page, 1), Color.RED);
        Banner<?, ?> banner = page.findViewById(R.id.banner);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; row() takes the holder
        // for the current item.
        View slide = row(banner.getViewPager2().getChildAt(0), banner.getViewPager2().getCurrentItem());
        // Only the name is checked; the rest of the slide's title line is not compared.
        assertTrue(title(slide).startsWith("家人 "));
        shows(slide, Color.RED);
        assertEquals("家人", opened(slide));
        // While albums exist, the empty-state icon stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.empty_ic).getVisibility());
    }

    @Test
    public void anEmptyAlbumsSlideKeepsTheDefaultCover() throws Exception {
        int orange = Color.rgb(255, 136, 0);
        album("海边", TestUtil.picture("orange", 40, 40, orange));
        album("生日聚会");
        View page = page(ALBUM);
        // Covers still loading while a new album shifts the slides.
        Glide.with(main).pauseRequestsRecursive();
        // Lets the banner settle while Glide is paused, so cover requests are still pending when
        // 宠物 is added and the slides shift.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        create(page, "宠物");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Resuming lets the held loads finish after the slides have moved.
        Glide.with(main).resumeRequestsRecursive();
        ViewGroup slides = (ViewGroup) ((Banner<?, ?>) page.findViewById(R.id.banner)).getViewPager2().getChildAt(0);
        for (int i = 0; i < slides.getChildCount(); i++) {
            // The 海边 slide must still end up with its orange picture.
            if (title(slides.getChildAt(i)).startsWith("海边 ")) shows(slides.getChildAt(i), orange);
        }
        // Extra time for any late load to land, so a cover delivered to the wrong slide would be
        // visible by now.
        Thread.sleep(300);
        TestUtil.idle();
        for (int i = 0; i < slides.getChildCount(); i++) {
            ImageView cover = slides.getChildAt(i).findViewById(R.id.img);
            // 宠物 has no pictures, so its slide must not show the orange picture that a reused
            // slide view could still hold.
            if (title(slides.getChildAt(i)).startsWith("宠物 ")) {
                assertNotEquals(orange, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0));
            }
        }
    }

    @Test
    public void opensAnAlbumAddsPicturesAndPreviewsThem() throws Exception {
        String red = TestUtil.picture("red", 40, 40, Color.RED), blue = TestUtil.picture("blue", 40, 40, Color.BLUE);
        View page = page(DZ1);
        create(page, "旅行");
        row(page, 0).performClick();
        TestUtil.idle();
        // The album screen is built from the intent the tap started, since Robolectric records
        // started activities without launching them.
        AlbumPhotoActivity photos = Robolectric.buildActivity(AlbumPhotoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        QMUITopBarLayout topBar = photos.findViewById(R.id.topBar);
        assertEquals("旅行", topBar.getTitleView().getText().toString());
        topBar.findViewById(R.id.top_bar_right_image).performClick();
        TestUtil.pick(photos);
        // An empty pick adds no picture.
        assertEquals(0, LitePal.findAll(PictureModel.class).size());
        topBar.findViewById(R.id.top_bar_right_image).performClick();
        TestUtil.pick(photos, red, blue);
        List<PictureModel> pictures = LitePal.where("folderName=?", "旅行").find(PictureModel.class);
        // Paths are stored as given and in pick order.
        assertEquals(Arrays.asList(red, blue), Arrays.asList(pictures.get(0).getPicPath(), pictures.get(1).getPicPath()));
        RecyclerView grid = photos.findViewById(R.id.rv);
        assertEquals(2, grid.getAdapter().getItemCount());
        shows(row(grid, 1), Color.BLUE);
        // Tapping a grid cell opens the image previewer on that picture's path.
        row(grid, 1).performClick();
        Intent preview = shadowOf(photos).getNextStartedActivity();
        assertEquals(blue, preview.getStringExtra(ImagePreviewActivity.EXTRA_IMAGE));
    }

    @Test
    public void deletesAnAlbumWithItsPicturesOnlyWhenConfirmed() {
        album("旅行", "/a.jpg");
        album("家人", "/b.jpg");
        album("风景", "/c.jpg", "/d.jpg");
        View edit = page(EDIT);
        // Cancel keeps everything; the delete then removes the edit page's newest album, 风景,
        // together with both its pictures.
        answerLongPress(edit, "取消");
        answerLongPress(edit, "删除");
        assertEquals("家人 1 张", title(row(edit, 0)));
        assertEquals(2, LitePal.findAll(PictureModel.class).size());
        View dz1 = page(DZ1);
        // On Dz1 the newest album left is 家人, so only 旅行 remains.
        answerLongPress(dz1, "删除");
        assertEquals("旅行 1 张", title(row(dz1, 0)));
        View page = page(ALBUM);
        // On the album page only 旅行 is left; deleting it empties both tables and the banner, and
        // shows the empty icon.
        answerLongPress(page, "删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(FolderModel.class).size());
        assertEquals(0, LitePal.findAll(PictureModel.class).size());
        assertEquals(0, ((Banner<?, ?>) page.findViewById(R.id.banner)).getRealCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_ic).getVisibility());
    }

    /** A finger held on the first album, then the dialog's answer; a long press opens no album. */
    private void answerLongPress(View page, String answer) {
        View row = row(page, 0);
        // A down and an up at the same point, with the looper advanced by twice the long-press
        // timeout in between, so the row's long-press callback fires.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(2L * ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        tap(ShadowDialog.getLatestDialog(), answer);
        // The long press must not also count as a click that opens the album.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps the view; the title of the album screen that opens. */
    private String opened(View view) {
        view.performClick();
        TestUtil.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPhotoActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("title");
    }

    /**
     * Saves the folder and its pictures without the UI; pictures are tied to the folder only by
     * its name.
     */
    private static void album(String name, String... pictures) {
        FolderModel folder = new FolderModel();
        folder.setFolderName(name);
        folder.save();
        for (String path : pictures) {
            PictureModel picture = new PictureModel();
            picture.setFolderName(name);
            picture.setPicPath(path);
            picture.save();
        }
    }

    /** Waits for Glide to show the picture of that colour in the row. */
    private static void shows(View row, int color) throws InterruptedException {
        // Pixel (0,0) tells which picture Glide delivered.
        ImageView image = row.findViewById(R.id.img);
        TestUtil.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == color);
    }

    private View page(int index) {
        // A fresh MainActivity on each call, so the page is built from the database as it is now.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUIViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        TestUtil.idle();
        return ((FragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void create(View page, String name) {
        // Opens the page's add dialog, types the name into the first EditText found and confirms.
        page.findViewById(R.id.qib_add).performClick();
        TestUtil.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), view -> view instanceof EditText)).setText(name);
        tap(dialog, "确定");
    }

    private static void tap(Dialog dialog, String text) {
        // Clicks the first TextView whose text equals the label exactly, found depth first; idling
        // then lets the dialog's action run.
        find(dialog.getWindow().getDecorView(), view -> view instanceof TextView
                && text.equals(((TextView) view).getText().toString())).performClick();
        TestUtil.idle();
    }

    private static View row(View page, int position) {
        // Accepts a page holding an R.id.rv list or the list itself; the position must already be
        // laid out, or findViewHolderForAdapterPosition returns null.
        RecyclerView list = page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.rv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        // Joins title and description with a space, so "旅行" and "0 张" give "旅行 0 张".
        return ((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.des)).getText();
    }

    private static View find(View root, Predicate<View> wanted) {
        // Depth-first pre-order search; the root itself may match, and null means no view matched.
        if (wanted.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }
}
