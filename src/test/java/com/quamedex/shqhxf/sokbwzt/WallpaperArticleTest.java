/*
 * Checks the image, wallpaper and article pages (MainActivity pager items 6, 7 and 8) and the
 * ImageActivity, SearchActivity and DetailActivity screens they lead to. Expected wallpapers come
 * from the assets' wallpaper/catalog.json. catalogue reads a category's entries, await waits until
 * a list's adapter data equals the category's img paths in order, and assertPreview checks that a
 * tap opened ImagePreviewActivity with the nth content path. Started activities are only read from
 * Robolectric's queue. settle advances the main looper one second after each click or page change.
 */
package com.quamedex.shqhxf.sokbwzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.activity.DetailActivity;
import com.quamedex.shqhxf.sokbwzt.activity.ImageActivity;
import com.quamedex.shqhxf.sokbwzt.activity.MainActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsGraffitiActivity;
import com.quamedex.shqhxf.sokbwzt.activity.SearchActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.CutActivity;
import com.quamedex.shqhxf.sokbwzt.entity.ArticleModel;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;
import com.quamedex.shqhxf.sokbwzt.fragment.ImageFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.WallpaperFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.ZixunFragment;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cuvb.gouh.cvilkmj.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperArticleTest {
    private static final String ASSETS = "file:///android_asset/";

    @Test
    public void imagePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(main, 6, ImageFragment.class);
        RecyclerView covers = page.findViewById(R.id.rcf);
        RecyclerView grid = page.findViewById(R.id.rv);
        // Covers and grid both start on the 风景 category. Tapping cover 0 must preview that
        // category's first content, so n is 1-based.
        await(covers, "风景");
        await(grid, "风景");
        tap(covers, 0);
        assertPreview(next(main), "风景", 1);
        // funList item 1 switches the grid to 可爱. Grid position 2 then previews the third 可爱
        // content.
        tap(page.findViewById(R.id.funList), 1);
        await(grid, "可爱");
        tap(grid, 2);
        assertPreview(next(main), "可爱", 3);

        // A search with an empty field only toasts, and nothing is queued.
        click(page.findViewById(R.id.qib_search));
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
        ((EditText) page.findViewById(R.id.search)).setText("情");
        click(page.findViewById(R.id.qib_search));
        assertEquals("情", nextOf(main, SearchActivity.class).getStringExtra("keyword"));
        // qib1 opens SearchActivity with no keyword extra at all.
        click(page.findViewById(R.id.qib1));
        assertNull(nextOf(main, SearchActivity.class).getStringExtra("keyword"));

        String video = TestUtil.video("clip", 2, false);
        // Each button opens the picker first. nextOf passes over that start, and the tool receives
        // the picked file as the Video or Picture extra.
        click(page.findViewById(R.id.videomake));
        TestUtil.pick(main, video);
        assertEquals(video, nextOf(main, CutActivity.class).getStringExtra("Video"));
        String picture = TestUtil.picture("paint", 40, 30, 0xFF00FF00);
        click(page.findViewById(R.id.paint));
        TestUtil.pick(main, picture);
        assertEquals(picture, nextOf(main, PsGraffitiActivity.class).getStringExtra("Picture"));
    }

    @Test
    public void wallpaperPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(main, 7, WallpaperFragment.class);
        RecyclerView covers = page.findViewById(R.id.rcf);
        await(covers, "美女");
        // The child under the list's centre is the front cover. It must be item 0 and fully
        // opaque, while the last laid-out child is dimmed and turned about the Y axis.
        View front = covers.findChildViewUnder(covers.getWidth() / 2f, covers.getHeight() / 2f);
        assertEquals(0, covers.getChildAdapterPosition(front));
        assertEquals(1f, front.getAlpha(), 0.05f);
        View side = covers.getChildAt(covers.getChildCount() - 1);
        assertTrue(side.getAlpha() < 0.9f && side.getRotationY() != 0);
        // After scrolling three cover widths and one second of settling, the centre must show item
        // 0 again.
        covers.scrollBy(3 * front.getWidth(), 0);
        settle();
        front = covers.findChildViewUnder(covers.getWidth() / 2f, covers.getHeight() / 2f);
        assertEquals(0, covers.getChildAdapterPosition(front));

        // checkList item 2 selects 动漫. Without WRITE_EXTERNAL_STORAGE, tapping a cover starts
        // nothing and shows a dialog.
        tap(page.findViewById(R.id.checkList), 2);
        await(covers, "动漫");
        tap(covers, 1);
        assertNull(next(main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Neither the refused wallpaper nor an empty search is left pending for 更多.
        ShadowDialog.getLatestDialog().dismiss();
        click(page.findViewById(R.id.qib_search));
        // 更多 must open ImageActivity for the current category only, with type 动漫.
        click(page.findViewById(R.id.qib_more));
        Intent more = next(main);
        assertEquals(ImageActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("动漫", more.getStringExtra("type"));
        // Once the permission is granted, the same tap previews the second 动漫 content.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(covers, 1);
        assertPreview(next(main), "动漫", 2);

        EditText search = page.findViewById(R.id.search);
        search.setText("唯美");
        click(page.findViewById(R.id.qib_search));
        assertEquals("唯美", nextOf(main, SearchActivity.class).getStringExtra("keyword"));
        search.setText("男");
        // Enter in the search field starts the search just as qib_search does.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals("男", nextOf(main, SearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void imageActivity() throws Exception {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class,
                new Intent().putExtra("type", "情侣")).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv1);
        await(grid, "情侣");
        // Granted before the tap, as on the wallpaper page, so the preview opens instead of a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(grid, 2);
        assertPreview(next(activity), "情侣", 3);
    }

    @Test
    public void searchActivity() throws Exception {
        SearchActivity empty = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = empty.findViewById(R.id.rv);
        assertEquals(0, results.getAdapter().getItemCount());
        click(empty.findViewById(R.id.qib_search));
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        ((EditText) empty.findViewById(R.id.search)).setText("美");
        click(empty.findViewById(R.id.qib_search));
        // An activity started without a keyword shows an empty list; typing 美 and searching is
        // expected to give six results.
        assertEquals(6, results.getAdapter().getItemCount());

        // A keyword extra runs the search when the screen starts, and the results follow the 少女
        // catalogue order.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("keyword", "少")).setup().get();
        await(activity.findViewById(R.id.rv), "少女");
        tap(activity.findViewById(R.id.rv), 1);
        assertPreview(next(activity), "少女", 2);
    }

    @Test
    public void articlePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(main, 8, ZixunFragment.class);
        RecyclerView list = page.findViewById(R.id.rv1);
        // The list holds fourteen articles. Row 3 opens a1/t24.txt, and the title1 header opens
        // a1/t20.txt.
        assertEquals(14, list.getAdapter().getItemCount());
        tap(list, 3);
        assertEquals("a1/t24.txt", opened(main).filePath);
        click(page.findViewById(R.id.title1));
        assertEquals("a1/t20.txt", opened(main).filePath);
    }

    @Test
    public void article() throws Exception {
        // Entry 27 of getData2() is shown in the WebView through loadDataWithBaseURL. Its text,
        // parsed with Jsoup, must contain title2, and the top bar shows title.
        ArticleModel model = ArticleModel.getData2().get(27);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        TestUtil.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data).text().contains(model.title2));
        assertEquals(model.title, ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTitleView().getText().toString());

        // With a1/t0.txt as the path, the screen is expected to show the load-failure toast.
        model.filePath = "a1/t0.txt";
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("model", model)).setup();
        TestUtil.waitFor(() -> "加载失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View page(MainActivity main, int index, Class<? extends Fragment> type) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(index);
        settle();
        // The first fragment of the type among the activity's fragments; get() throws if none is
        // attached yet.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static void settle() {
        // Runs the paused main looper's tasks, including those posted with a delay up to one
        // second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(RecyclerView list, int position) {
        // An item that is not laid out gives a null holder, and the click then throws
        // NullPointerException.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static Intent next(Activity activity) {
        // Removes the intent from the queue, so a later call sees the next one; null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    // The next screen of that kind started, passing over the pickers' starts.
    private static Intent nextOf(Activity activity, Class<?> screen) {
        // Intents of other screens are consumed and dropped. If the queue runs out, the test fails
        // naming the screen.
        for (Intent intent; (intent = next(activity)) != null; ) {
            if (intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        throw new AssertionError(screen);
    }

    private static ArticleModel opened(Activity activity) {
        return (ArticleModel) nextOf(activity, DetailActivity.class).getSerializableExtra("model");
    }

    // Waits until the list shows the category's wallpapers of the catalogue, in its order.
    private static void await(RecyclerView list, String category) throws Exception {
        // Each poll settles first so posted adapter updates run. It also needs item 0 laid out, so
        // a following tap finds a holder.
        TestUtil.waitFor(() -> {
            settle();
            List<String> images = new ArrayList<>();
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) images.add(((DataModel) item).img);
            return images.equals(catalogue(category, "img")) && list.findViewHolderForAdapterPosition(0) != null;
        });
    }

    private static void assertPreview(Intent intent, String category, int n) {
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        // n is 1-based: n = 3 checks the third entry's content path.
        String image = catalogue(category, "content").get(n - 1);
        assertEquals(image, intent.getStringExtra(ImagePreviewActivity.EXTRA_IMAGE));
    }

    private static List<String> catalogue(String category, String key) {
        List<String> images = new ArrayList<>();
        try {
            // Any error, such as a category missing from the JSON, becomes an AssertionError and
            // fails the test.
            JSONArray entries = new JSONObject(BitmapHolder.readFile("wallpaper/catalog.json")).getJSONArray(category);
            for (int i = 0; i < entries.length(); i++) images.add(ASSETS + entries.getJSONObject(i).getString(key));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return images;
    }
}
