// Stand-in for ImagePreview (cc.shinichi.library), not served by any registry: the full-screen preview screen.
package cc.shinichi.library.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePreviewActivity extends FragmentActivity {
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_SHOW_CLOSE_BUTTON = "showCloseButton";
    public static final String EXTRA_SHOW_DOWN_BUTTON = "showDownButton";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String image = getIntent().getStringExtra(EXTRA_IMAGE);
        FrameLayout page = new FrameLayout(this);
        page.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A plain ImageView shows the one image with no pinch zoom, unlike the ImagePreview
        // library, whose preview page can be zoomed.
        Glide.with(this).load(image).into(imageView);
        LinearLayout buttons = new LinearLayout(this);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE_BUTTON, false)) {
            buttons.addView(button("关闭", view -> finish()));
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWN_BUTTON, false)) {
            buttons.addView(button("下载", view -> download(image)));
        }
        page.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(page);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Copies the picture into the public Pictures folder on a worker thread, then reports on the main thread.
     * downloadOnly (data disk cache) gives a file for every kind of source; asFile() fails for local ones.
     */
    private void download(String image) {
        Context context = getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String savedPath = null;
            try {
                File source = Glide.with(context).downloadOnly().load(image).submit().get();
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(source.getPath(), bounds);
                String mimeType = bounds.outMimeType;
                String extension = mimeType != null && mimeType.startsWith("image/") ? mimeType.substring(6) : "jpg";
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                folder.mkdirs();
                File target = new File(folder, "preview_" + System.currentTimeMillis() + "." + extension);
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int count; (count = in.read(buffer)) > 0; ) out.write(buffer, 0, count);
                }
                savedPath = target.getPath();
            } catch (Exception e) {
                // Reported as a failure below.
            }
            String path = savedPath;
            mainHandler.post(() -> {
                Toast.makeText(context, path != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
                if (path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            });
        }).start();
    }
}
