/*
 * Runs the picture-editing screens end to end under Robolectric with native graphics. Each test
 * builds MainActivity, finds a page fragment's view and taps an entry. It then answers the media
 * picker, starts the tool from the recorded intent, works its controls and saves. save follows the
 * hand-over to PsSaveActivity, checks the one WorkModel row in LitePal and decodes the file so
 * pixels and size can be asserted. Pictures are PNGs written to public Pictures, often red on the
 * left and blue on the right, so crop, turn and flip show in sampled pixels.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import static com.quamedex.shqhxf.sokbwzt.TestUtil.idle;
import static com.quamedex.shqhxf.sokbwzt.TestUtil.pick;
import static com.quamedex.shqhxf.sokbwzt.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.quamedex.shqhxf.sokbwzt.TestUtil;
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel;
import com.quamedex.shqhxf.sokbwzt.fragment.EditFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Ta1Fragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Zd2Fragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.quexin.pickmedialib.PickerMediaActivity;

import cuvb.gouh.cvilkmj.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Picture tools from the pages that open them: the editor hub, crop, rotate, adjust, filter, saving, compress.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PictureToolsTest {
    /**
     * Saved pixels are compared to these exactly, so the checks only hold while cropping and
     * rotating copy pixel values unchanged.
     */
    private static final int RED = Color.rgb(220, 30, 30);
    private static final int BLUE = Color.rgb(30, 30, 220);

    @Test
    public void hubOpensEachToolOnThePictureAndACancelledPickOpensNothing() throws Exception {
        String picture = TestUtil.picture("hub", 300, 200, BLUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ta1 = page(main, Ta1Fragment.class);
        ta1.findViewById(R.id.qib1).performClick();
        idle();
        // pick with no paths stands for a cancelled pick, and the next started activity must still
        // be the picker itself, so nothing was queued after it.
        pick(main);
        // nothing started after the picker
        assertEquals(PickerMediaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The entry is tapped again, this time answered with the picture, and the hub comes back
        // only once its image shows.
        PsActivity hub = open(main, ta1.findViewById(R.id.qib1), picture, R.id.image);
        ViewGroup tools = hub.findViewById(R.id.recycler_tool);
        List<Class<?>> screens = Arrays.asList(PsCropActivity.class, PsRotateActivity.class,
                PsAdjustActivity.class, PsFilterActivity.class);
        // Child i of the tool list must open screens[i]; getNextStartedActivity removes each
        // intent, so every pass sees only the one its own click started.
        for (int i = 0; i < screens.size(); i++) {
            tools.getChildAt(i).performClick();
            Intent intent = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            assertEquals(picture, intent.getStringExtra("Picture"));
        }
    }

    @Test
    public void cropKeepsTheCentreInTheChosenRatioAndTheWorkOpensFromTheWorksList() throws Exception {
        // With width 400, columns 0 to 199 are red and 200 to 399 blue.
        String picture = halves("crop", 400, 200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View zd2 = page(main, Zd2Fragment.class);
        PsCropActivity crop = open(main, ((ViewGroup) zd2.findViewById(R.id.funList)).getChildAt(3), picture, R.id.image);
        // Ratio child 0 must give a centred square: on 400x200 it keeps x 100 to 299, so output x
        // 0 maps to source 100 (red) and output 199 to source 299 (blue).
        crop.<ViewGroup>findViewById(R.id.ll_ratio).getChildAt(0).performClick();
        Bitmap saved = save(crop);
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertEquals(RED, saved.getPixel(0, 100));
        assertEquals(BLUE, saved.getPixel(199, 100));

        ViewGroup works = zd2.findViewById(R.id.work);
        // The works list is read only after idling, so the row the save added has been bound.
        idle();
        assertEquals(1, works.getChildCount());
        works.getChildAt(0).performClick();
        idle();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotateTurnsBothWaysAndFlips() throws Exception {
        String picture = halves("rotate", 300, 200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PsRotateActivity rotate = open(main, page(main, Ta1Fragment.class).findViewById(R.id.qib6), picture, R.id.image);
        // A left turn maps source (x, y) to (y, 299 - x) on a 200x300 result, so the blue right
        // edge, x 299, becomes row 0 and the red left edge the bottom row.
        rotate.findViewById(R.id.btn_left).performClick();
        Bitmap shown = ((BitmapDrawable) rotate.<ImageView>findViewById(R.id.image).getDrawable()).getBitmap();
        assertEquals(BLUE, shown.getPixel(100, 0));
        assertEquals(RED, shown.getPixel(100, 299));
        // Right undoes the left turn; a left-right mirror then a right turn puts source column 0
        // (blue after the flip) on top. That equals the first left turn, so the saved pixels must
        // match it; a top-bottom flip would put red on top instead.
        rotate.findViewById(R.id.btn_right).performClick();
        rotate.findViewById(R.id.btn_flip).performClick();
        rotate.findViewById(R.id.btn_right).performClick();
        Bitmap saved = save(rotate);
        assertEquals(200, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertEquals(BLUE, saved.getPixel(100, 0));
        assertEquals(RED, saved.getPixel(100, 299));
    }

    @Test
    public void adjustAppliesSaturationContrastAndBrightness() throws Exception {
        String picture = TestUtil.picture("adjust", 300, 200, Color.rgb(48, 96, 192));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // page() only finds fragments already in the fragment managers, so the pager moves to item
        // 2 and idles before EditFragment is looked up.
        main.<QMUIViewPager>findViewById(R.id.pager).setCurrentItem(2);
        idle();
        PsAdjustActivity adjust = open(main, page(main, EditFragment.class).findViewById(R.id.qib3), picture, R.id.image);
        adjust.<SeekBar>findViewById(R.id.sb_saturation).setProgress(0);
        adjust.<SeekBar>findViewById(R.id.sb_contrast).setProgress(200);
        adjust.<SeekBar>findViewById(R.id.sb_brightness).setProgress(150);
        // grey 0.213*48 + 0.715*96 + 0.072*192 = 92.7; contrast 2: 2*92.7 - 128; brightness +50: 107
        int pixel = save(adjust).getPixel(10, 10);
        // All three channels must meet at 107 within 2: grey 92.7, then 2 * 92.7 - 128 = 57.4,
        // then 57.4 + 50 = 107.4.
        for (int channel : new int[]{Color.red(pixel), Color.green(pixel), Color.blue(pixel)}) {
            assertEquals(107, channel, 2);
        }
    }

    @Test
    public void filterBakesTheChosenFilterIntoTheSavedPicture() throws Exception {
        String picture = TestUtil.picture("filter", 300, 200, Color.rgb(48, 96, 192));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = page(main, Zd2Fragment.class).findViewById(R.id.funList);
        // The filter screen shows its picture in magic_image, not image, so open waits on that
        // view.
        PsFilterActivity filter = open(main, tabs.getChildAt(2), picture, R.id.magic_image);
        // position 4 is GRAY, past the four that apply without the video ad
        filter.<ViewGroup>findViewById(R.id.recycler_filter).getChildAt(4).performClick();
        // Idling lets the chosen filter be applied before save is tapped.
        idle();
        int pixel = save(filter).getPixel(10, 10);
        // A grey result has equal channels, and 93 is the same luminance sum as in the adjust
        // test, 92.7 rounded.
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.red(pixel), Color.blue(pixel), 1);
        assertEquals(93, Color.red(pixel), 2);
    }

    @Test
    public void compressWritesJpegsOfTheChosenQualityAsWorks() throws Exception {
        Bitmap noise = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        // A fixed seed keeps the noise the same each run; OR-ing 0xFF000000 makes every pixel
        // opaque. Noise compresses badly, so JPEG size depends strongly on quality.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 200; y++) noise.setPixel(x, y, random.nextInt() | 0xFF000000);
        String noisy = write("noise", noise);
        String plain = TestUtil.picture("plain", 120, 80, RED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, Zd2Fragment.class).findViewById(R.id.qib1).performClick();
        idle();
        // The compress screen is opened with no picture, so start checks that the "Picture" extra
        // is null.
        CompressActivity compress = start(shadowOf(main).getNextStartedActivity(), null);
        compress.findViewById(R.id.btn_add).performClick();
        pick(compress, noisy, plain);
        ViewGroup rows = compress.findViewById(R.id.recycler_picture);
        assertEquals(2, rows.getChildCount());
        // Row 1 describes the plain picture as its byte length, a full-width comma, then
        // width*height.
        assertEquals(new File(plain).length() + "，120*80", rows.getChildAt(1).<TextView>findViewById(R.id.tv_item2).getText().toString());
        compress.<ViewGroup>findViewById(R.id.recycler_quality).getChildAt(2).performClick();
        compress.findViewById(R.id.btn_compress).performClick();
        // The activity finishes when compression is done, so the database is read only after that.
        waitFor(compress::isFinishing);

        List<WorkModel> works = LitePal.findAll(WorkModel.class);
        assertEquals(2, works.size());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // works.get(1) is the plain red picture, recorded second; options gives the decoded MIME
        // type.
        Bitmap out = BitmapFactory.decodeFile(works.get(1).getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(120, out.getWidth());
        // JPEG is lossy, so the red channel only needs to be within 3 of 220.
        assertEquals(220, Color.red(out.getPixel(60, 40)), 3);
        assertEquals(0, works.get(1).getType());
        ByteArrayOutputStream high = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(noisy).compress(Bitmap.CompressFormat.JPEG, 90, high);
        // The noisy result must be under 70% of the same noise saved as quality-90 JPEG, showing
        // that quality child 2 is well below 90.
        assertTrue(new File(works.get(0).getPath()).length() < high.size() * 0.7);
    }

    @Test
    public void aPictureThatCannotBeReadSaysSoAndSavesNothing() throws Exception {
        String broken = TestUtil.picture("broken", 10, 10, RED);
        // Opening and closing a FileOutputStream truncates the PNG to zero bytes, leaving a file
        // that cannot be decoded.
        new FileOutputStream(broken).close();
        // The empty package name is not checked: start only reads the component's class name.
        Activity activity = start(new Intent().setClassName("", PsCropActivity.class.getName()).putExtra("Picture", broken), broken);
        waitFor(() -> "图片错误".equals(ShadowToast.getTextOfLatestToast()));
        // Saving an unreadable picture must finish the screen without starting PsSaveActivity or
        // anything else.
        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Taps save, waits for the tool to hand over to PsSaveActivity, opens it and checks the work it records. */
    private static Bitmap save(Activity tool) throws Exception {
        tool.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(tool::isFinishing);
        // Reading the intent only after the tool finishes makes sure the hand-over has been
        // queued.
        Intent intent = shadowOf(tool).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("Picture");
        // Opening PsSaveActivity records the work; exactly one row is then expected, so save can
        // serve only one save per test.
        start(intent, path);
        List<WorkModel> works = LitePal.findAll(WorkModel.class);
        assertEquals(1, works.size());
        assertEquals(path, works.get(0).getPath());
        assertEquals(0, works.get(0).getType());
        return BitmapFactory.decodeFile(path);
    }

    /** Taps the entry, answers the picker with the picture and opens the tool, waiting for the picture to show. */
    private static <T extends Activity> T open(MainActivity main, View entry, String picture, int image) throws Exception {
        entry.performClick();
        idle();
        pick(main, picture);
        T tool = start(shadowOf(main).getNextStartedActivity(), picture);
        // The tool is returned only once its ImageView has a drawable, so callers can press
        // controls and read pixels right away.
        waitFor(() -> tool.<ImageView>findViewById(image).getDrawable() != null);
        return tool;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent, String picture) throws Exception {
        assertEquals(picture, intent.getStringExtra("Picture"));
        // The class comes from the intent by reflection; the cast is unchecked, so a caller
        // expecting the wrong type gets a ClassCastException where it assigns the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View page(MainActivity main, Class<?> type) {
        return page(main.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth first through every fragment and its child fragments and returns the view of
     * the first instance of type. It gives null when none is attached, and requireView throws if
     * the match has no view yet.
     */
    private static View page(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return fragment.requireView();
            View view = page(fragment.getChildFragmentManager(), type);
            if (view != null) return view;
        }
        return null;
    }

    /** A PNG in public Pictures, the left half red, the right half blue. */
    private static String halves(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(RED);
        // Blue starts at width / 2, rounded down, so for an odd width such as 5, columns 2 to 4
        // are blue and only 0 to 1 red.
        for (int x = width / 2; x < width; x++) for (int y = 0; y < height; y++) bitmap.setPixel(x, y, BLUE);
        return write(name, bitmap);
    }

    private static String write(String name, Bitmap bitmap) throws Exception {
        // The name sets the file, so a second call with the same name overwrites the first
        // picture.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so pixels read back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
