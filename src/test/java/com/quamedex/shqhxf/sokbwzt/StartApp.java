/*
 * Renders the main screen once at 360x640 dp, xxhdpi, and draws its decor view into a bitmap saved
 * as target/main-screen.png. It then walks the visible view tree, collecting every non-empty
 * TextView text, prints them, and asserts that the expected page and tab labels are among them.
 */
package com.quamedex.shqhxf.sokbwzt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamedex.shqhxf.sokbwzt.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of starting the app: opens the main screen, writes a picture of it to
 * target/main-screen.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted work such as pager and fragment setup, so the drawing shows the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height here would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Main screen written to " + png.getAbsolutePath() + "; it shows:\n  " + String.join("\n  ", texts));
        // containsAll ignores order and any extra texts, so only these labels must appear
        // somewhere visible.
        assertTrue(texts.containsAll(Arrays.asList("修图", "编辑", "文件夹", "相册", "相册集", "互传", "壁纸", "壁纸精选",
                "资讯", "电子相册", "我的", "设置")));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skipping a non-visible view also skips all of its children, so texts on hidden pages are
        // not collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
