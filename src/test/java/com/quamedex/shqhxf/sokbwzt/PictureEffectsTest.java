/*
 * Drives each picture tool end to end under Robolectric with native graphics. open builds the main
 * screen, taps a tool's entry on one of its pages, answers the picker with a PNG, and starts
 * whatever activity the main screen fired. Tests then act on the tool through list taps and
 * synthetic touches, which drag maps from picture fractions into view coordinates. save presses
 * the top-bar button, and saved decodes the file handed to PsSaveActivity. Assertions read single
 * pixels or count exact matches over row bands, and assertNear lets a colour drift slightly.
 */
package com.quamedex.shqhxf.sokbwzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quamedex.shqhxf.sokbwzt.activity.MainActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsSaveActivity;
import com.quamedex.shqhxf.sokbwzt.adapter.StickerAdapter;
import com.quamedex.shqhxf.sokbwzt.fragment.EditFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Ta1Fragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Zd2Fragment;
import com.quamedex.shqhxf.sokbwzt.view.PictureView;

import java.io.File;
import java.io.FileOutputStream;

import cuvb.gouh.cvilkmj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Picture effects (graffiti, mosaic, text, stickers, light and frames, vignette, blank space,
 * cut-out, camera), each opened from its page of the main screen on a picture made here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEffectsTest {
    /**
     * Differs from the red, green, white and black the tests look for, so an untouched pixel never
     * compares equal to a touched one.
     */
    private static final int BLUE = Color.rgb(30, 60, 200);

    @Test
    public void graffitiDrawsInTheChosenColour() throws Exception {
        // Tapping child 2 of R.id.colors is expected to paint Color.GREEN along the stroke at
        // y=100. Pixels 20 rows above the stroke stay blue, and so does x=195, which lies past the
        // stroke's end at 0.9 × 200 = 180.
        Activity tool = open(2, EditFragment.class, R.id.qib4, -1, TestUtil.picture("g", 200, 200, BLUE));
        ((LinearLayout) tool.findViewById(R.id.colors)).getChildAt(2).performClick();
        drag(tool, 0.1f, 0.5f, 0.9f, 0.5f);
        Bitmap saved = save(tool);
        assertEquals(Color.GREEN, saved.getPixel(100, 100));
        assertEquals(BLUE, saved.getPixel(100, 80));
        assertEquals(BLUE, saved.getPixel(195, 100));
    }

    @Test
    public void mosaicTurnsOnlyWhereTheFingerWentIntoBlocks() throws Exception {
        // Alternating one-pixel red and blue columns make every pair of neighbours differ unless
        // the mosaic merges them into one block colour.
        Bitmap stripes = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) stripes.setPixel(x, y, x % 2 == 0 ? Color.RED : BLUE);
        // Written here rather than through TestUtil.picture because the content is not a single
        // colour; it goes to the same public Pictures folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "m.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            stripes.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity tool = open(0, Ta1Fragment.class, R.id.qib9, -1, file.getPath());
        drag(tool, 0.1f, 0.5f, 0.9f, 0.5f);
        Bitmap saved = save(tool);
        // Column 96 is red in the source while 97 and 101 are blue, so equal values on the stroke
        // row mean all three fell into one mosaic block.
        assertEquals(saved.getPixel(96, 100), saved.getPixel(97, 100));
        assertEquals(saved.getPixel(96, 100), saved.getPixel(101, 100));
        // Row 10 is far from the stroke, so its stripes must stay distinct.
        assertNotEquals(saved.getPixel(96, 10), saved.getPixel(97, 10));
    }

    @Test
    public void textIsLaidInItsColourWhereTheFingerPutsIt() throws Exception {
        Activity tool = open(0, Ta1Fragment.class, R.id.qib10, -1, TestUtil.picture("t", 200, 200, BLUE));
        ((EditText) tool.findViewById(R.id.text)).setText("TT");
        // Chooses the typeface at position 1; no colour is tapped, so red is the colour the test
        // expects by default.
        tap(tool, R.id.typefaces, 1);
        // A one-point drag sends only ACTION_DOWN, because drag checks i == 0 before it checks for
        // the last point. The point is at quarter height, y=50.
        drag(tool, 0.5f, 0.25f);
        Bitmap saved = save(tool);
        // More than 50 red pixels in rows 0–99 and none in rows 100–199 show the text landed near
        // the touch and nowhere below.
        assertTrue(count(saved, 0, 100, Color.RED) > 50);
        assertEquals(0, count(saved, 100, 200, Color.RED));
    }

    @Test
    public void stickerOfTheChosenKindIsMovedAndLaid() throws Exception {
        Activity tool = open(0, Ta1Fragment.class, R.id.qib8, -1, TestUtil.picture("s", 200, 200, BLUE));
        // Choosing kind 1 swaps the sticker list, so its first item must become
        // R.mipmap.sticker_2_1.
        tap(tool, R.id.kinds, 1);
        RecyclerView stickers = tool.findViewById(R.id.stickers);
        assertEquals(R.mipmap.sticker_2_1, ((StickerAdapter) stickers.getAdapter()).getItem(0).intValue());
        tap(tool, R.id.stickers, 0);
        // Pressed at the centre and released at a quarter of each side, which moves the sticker up
        // and left.
        drag(tool, 0.5f, 0.5f, 0.25f, 0.25f);
        Bitmap saved = save(tool);
        assertTrue(200 * 200 - count(saved, 0, 100, BLUE) > 1000);
        // All 200 × 100 pixels of the bottom half must still be blue, so no part of the moved
        // sticker reaches row 100.
        assertEquals(200 * 100, count(saved, 100, 200, BLUE));
    }

    @Test
    public void lightBrightensAndFrameBorders() throws Exception {
        Activity tool = open(0, Ta1Fragment.class, R.id.qib5, -1, TestUtil.picture("l", 200, 200, BLUE));
        // Takes the first light and then the first frame, so the saved picture carries both
        // effects.
        tap(tool, R.id.lights, 0);
        tap(tool, R.id.frames, 0);
        Bitmap saved = save(tool);
        // The centre's red channel must rise above 200 from the source's 30, while its blue
        // channel must not fall.
        assertTrue(Color.red(saved.getPixel(100, 100)) > 200);
        assertTrue(Color.blue(saved.getPixel(100, 100)) >= Color.blue(BLUE));
        // Column 3 lies inside the frame border. assertNear accepts a summed channel gap below 30
        // from this colour.
        assertNear(Color.rgb(141, 110, 99), saved.getPixel(3, 100));
    }

    @Test
    public void vignetteDarkensTheCornersOnly() throws Exception {
        Activity tool = open(0, Ta1Fragment.class, R.id.qib7, -1, TestUtil.picture("v", 200, 200, BLUE));
        ((SeekBar) tool.findViewById(R.id.strength)).setProgress(100);
        Bitmap saved = save(tool);
        // With strength at progress 100 the corner must be near black, while the centre stays
        // exactly the source blue.
        assertNear(Color.BLACK, saved.getPixel(0, 0));
        assertEquals(BLUE, saved.getPixel(100, 100));
    }

    @Test
    public void spaceFromTheEditTabsAddsWhiteAround() throws Exception {
        // Page 1's Zd2Fragment lists tools in funList, and item 7 opens the space tool on a
        // 200x100 picture.
        Activity tool = open(1, Zd2Fragment.class, R.id.funList, 7, TestUtil.picture("w", 200, 100, BLUE));
        ((SeekBar) tool.findViewById(R.id.space)).setProgress(50);
        Bitmap saved = save(tool);
        // Progress 50 grows each axis by 50 in total, from 200x100 to 250x150. Pixel (125, 75) is
        // the centre of the result and keeps the source colour, while (10, 10) falls in the white
        // margin.
        assertEquals(250, saved.getWidth());
        assertEquals(150, saved.getHeight());
        assertEquals(Color.WHITE, saved.getPixel(10, 10));
        assertEquals(BLUE, saved.getPixel(125, 75));
    }

    @Test
    public void mattingCutsTheHeldPictureToTheShape() throws Exception {
        // A 200x100 picture is cut with the first shape in R.id.shapes.
        Activity tool = open(0, Ta1Fragment.class, R.id.qib2, -1, TestUtil.picture("c", 200, 100, BLUE));
        tap(tool, R.id.shapes, 0);
        Bitmap saved = save(tool);
        // The centre stays opaque blue, while points near the left edge and near the top edge fall
        // outside the shape and become fully transparent.
        assertEquals(BLUE, saved.getPixel(100, 50));
        assertEquals(0, Color.alpha(saved.getPixel(5, 50)));
        assertEquals(0, Color.alpha(saved.getPixel(52, 2)));
    }

    @Test
    public void cameraSavesTheFrameThroughTheFilter() throws Exception {
        // No picture is passed, so open answers no picker and takes the next started activity
        // straight from the tap.
        Activity tool = open(0, Ta1Fragment.class, R.id.qib3, -1);
        tap(tool, R.id.filters, 3);
        tool.findViewById(R.id.shutter).performClick();
        // No save call is made here: the shutter click alone must finish the tool and hand over
        // the picture.
        int pixel = saved(tool).getPixel(0, 0);
        // Equal red, green and blue channels mean filter 3 produced grey, and its level is checked
        // against 168.
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertNear(Color.rgb(168, 168, 168), pixel);
    }

    @Test
    public void unreadablePictureIsReported() throws Exception {
        // The test never writes this file, so the tool is left with a path it cannot decode.
        String broken = new File(App.getContext().getImgPath(), "broken.png").getPath();
        Activity tool = open(0, Ta1Fragment.class, R.id.qib9, -1, broken);
        assertEquals("图片错误", ShadowToast.getTextOfLatestToast());
        // With no picture loaded, pressing save in the mosaic tool (qib9) must not close it.
        tool.findViewById(R.id.top_bar_right_image).performClick();
        TestUtil.idle();
        assertFalse(tool.isFinishing());
        // The matting tool (qib2), given the same broken path, must instead finish on its own.
        assertTrue(open(0, Ta1Fragment.class, R.id.qib2, -1, broken).isFinishing());
    }

    /**
     * Taps the button (or the item at position of the list) of a main-screen page, answers the
     * picker with the picture, and sets up the tool screen that opens.
     */
    private static Activity open(int page, Class<? extends Fragment> pageClass, int id, int position, String... picture) throws Exception {
        // Each call builds a fresh MainActivity, so no test inherits another's pager page or
        // pending intents.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
        // Idling lets the pager attach the page's fragments before their views are searched.
        TestUtil.idle();
        // The page fragment may sit inside another fragment, so find searches child managers as
        // well.
        View view = find(main.getSupportFragmentManager(), pageClass).requireView().findViewById(id);
        (position < 0 ? view : ((RecyclerView) view).findViewHolderForAdapterPosition(position).itemView).performClick();
        TestUtil.idle();
        if (picture.length > 0) TestUtil.pick(main, picture);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tool class is resolved from the intent's component name, so one helper serves every
        // tool whatever activity it starts.
        Activity tool = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestUtil.idle();
        PictureView image = tool.findViewById(R.id.image);
        // Waits for any of three outcomes: the bitmap loaded, the error toast, or the tool
        // finishing. This lets the broken-file test return instead of timing out. A tool without
        // R.id.image skips the wait.
        if (image != null) TestUtil.waitFor(() -> image.getBitmap() != null || ShadowToast.showedToast("图片错误") || tool.isFinishing());
        return tool;
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        // Depth-first in fragment-manager order, returning the first instance of type, or null if
        // none exists at any level.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return fragment;
            Fragment child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Taps a laid-out list item and idles so its click handlers and posted work run before the
     * next step.
     */
    private static void tap(Activity tool, int list, int position) {
        ((RecyclerView) tool.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        TestUtil.idle();
    }

    /**
     * The finger down at the first point, through the others, up at the last; points as parts of
     * the picture's width and height.
     */
    private static void drag(Activity tool, float... points) {
        // Each pair is scaled by the drawable's intrinsic size and then passed through the image
        // matrix. For example, (0.5, 0.5) on a 200x200 picture becomes (100, 100) in picture
        // pixels before the view's scale and offset apply.
        PictureView image = tool.findViewById(R.id.image);
        Drawable drawable = image.getDrawable();
        for (int i = 0; i < points.length; i += 2) {
            float[] point = {points[i] * drawable.getIntrinsicWidth(), points[i + 1] * drawable.getIntrinsicHeight()};
            image.getImageMatrix().mapPoints(point);
            // The first pair is DOWN, the last pair is UP, and any pairs between them are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
        }
        TestUtil.idle();
    }

    /**
     * The top-bar right button is the tool's save action, and saved does the waiting.
     */
    private static Bitmap save(Activity tool) throws Exception {
        tool.findViewById(R.id.top_bar_right_image).performClick();
        return saved(tool);
    }

    /**
     * The picture the tool saved and handed to PsSaveActivity.
     */
    private static Bitmap saved(Activity tool) throws Exception {
        // The tool must finish before its follow-up intent is recorded, and waitFor fails after
        // two minutes.
        TestUtil.waitFor(tool::isFinishing);
        Intent intent = shadowOf(tool).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), intent.getComponent().getClassName());
        // The saved file's path travels in the "Picture" extra.
        return BitmapFactory.decodeFile(intent.getStringExtra("Picture"));
    }

    /**
     * Counts exact ARGB matches, alpha included, in rows fromRow up to but excluding toRow, across
     * the full width.
     */
    private static int count(Bitmap bitmap, int fromRow, int toRow, int color) {
        int count = 0;
        for (int y = fromRow; y < toRow; y++) for (int x = 0; x < bitmap.getWidth(); x++) if (bitmap.getPixel(x, y) == color) count++;
        return count;
    }

    /**
     * Alpha is ignored. For example, expected (168,168,168) against actual (160,170,175) gives 8 +
     * 2 + 7 = 17, which is under 30 and passes. A failure reports the actual colour in hex.
     */
    private static void assertNear(int expected, int actual) {
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), off < 30);
    }
}
