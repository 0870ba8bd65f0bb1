package com.quamedex.shqhxf.sokbwzt;

import static com.quamedex.shqhxf.sokbwzt.WallpaperTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.shqhxf.sokbwzt.activity.DetailActivity;
import com.quamedex.shqhxf.sokbwzt.activity.MainActivity;
import com.quamedex.shqhxf.sokbwzt.entity.ArticleModel;
import com.quamedex.shqhxf.sokbwzt.fragment.ZixunFragment;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cuvb.gouh.cvilkmj.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ArticleTest {

    @Test
    public void articlePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = WallpaperTest.page(main, 8, ZixunFragment.class);
        RecyclerView list = page.findViewById(R.id.rv1);
        assertEquals(14, list.getAdapter().getItemCount());
        WallpaperTest.tap(list, 3);
        assertEquals("a1/t24.txt", opened(main).filePath);
        click(page.findViewById(R.id.title1));
        assertEquals("a1/t20.txt", opened(main).filePath);
        click(page.findViewById(R.id.img1));
        assertEquals("a1/t20.txt", opened(main).filePath);
    }

    @Test
    public void detail() throws Exception {
        ArticleModel model = ArticleModel.getData2().get(27);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        TestUtil.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data).text().contains(model.title2));
        assertEquals(model.title, ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTitleView().getText().toString());

        model.filePath = "a1/t0.txt";
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("model", model)).setup();
        TestUtil.waitFor(() -> "加载失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));

        List<ArticleModel> all = ArticleModel.getData();
        all.addAll(ArticleModel.getData2());
        for (ArticleModel article : all) {
            assertTrue(article.filePath, Jsoup.parse(BitmapHolder.readFile(article.filePath)).text().contains(article.title2));
        }
    }

    private static ArticleModel opened(Activity activity) {
        Intent intent = WallpaperTest.next(activity);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return (ArticleModel) intent.getSerializableExtra("model");
    }
}
