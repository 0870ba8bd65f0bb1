// Stand-in for the pickmedialib and doris media pickers, not served by any registry: the one picker screen of both.
package com.quexin.pickmedialib;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures and/or videos of the shared storage folders; the user ticks up to EXTRA_MAX of them.
 * Result: RESULT_OK with EXTRA_PATHS (ticked paths, in ticking order) or RESULT_CANCELED; both carry
 * EXTRA_REQUEST_CODE.
 */
public class PickerMediaActivity extends FragmentActivity {
    public static final String EXTRA_PICTURES = "pictures";
    public static final String EXTRA_VIDEOS = "videos";
    public static final String EXTRA_MAX = "max";
    public static final String EXTRA_REQUEST_CODE = "requestCode";
    public static final String EXTRA_DARK_STATUS_BAR = "darkStatusBar";
    public static final String EXTRA_PAGE_COLOR = "pageColor";
    public static final String EXTRA_PATHS = "paths";

    private final List<File> selected = new ArrayList<>();
    private ArrayAdapter<File> adapter;
    private int max;
    private int requestCode;
    private int textColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        max = intent.getIntExtra(EXTRA_MAX, 1);
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        int pageColor = intent.getIntExtra(EXTRA_PAGE_COLOR, Color.WHITE);
        textColor = ColorUtils.calculateLuminance(pageColor) < 0.5 ? Color.WHITE : Color.BLACK;
        if (intent.getBooleanExtra(EXTRA_DARK_STATUS_BAR, false)) {
            new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        }
        // Leaving by back or cancel still reports the request code.
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_REQUEST_CODE, requestCode));

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(view -> finish());
        TextView title = new TextView(this);
        title.setText("选择媒体");
        title.setTextColor(textColor);
        title.setGravity(Gravity.CENTER);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(view -> confirm());
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);

        List<File> files = MediaUtils.findMedia(intent.getBooleanExtra(EXTRA_PICTURES, true),
                intent.getBooleanExtra(EXTRA_VIDEOS, true), false);
        adapter = new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = convertView != null ? (LinearLayout) convertView : createRow();
                File file = getItem(position);
                ((CheckBox) row.getChildAt(0)).setChecked(selected.contains(file));
                Glide.with(PickerMediaActivity.this).load(file).centerCrop().into((ImageView) row.getChildAt(1));
                ((TextView) row.getChildAt(2)).setText(file.getName() + "\n" + MediaUtils.formatSize(file.length()));
                return row;
            }
        };
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> toggle(adapter.getItem(position)));

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(pageColor);
        page.addView(titleBar);
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
    }

    private LinearLayout createRow() {
        int padding = dp(8);
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        CheckBox checkBox = new CheckBox(this);
        // The row handles the click.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        TextView text = new TextView(this);
        text.setTextColor(textColor);
        text.setPadding(padding, 0, 0, 0);
        row.addView(checkBox);
        row.addView(new ImageView(this), new LinearLayout.LayoutParams(dp(56), dp(56)));
        row.addView(text);
        return row;
    }

    private void toggle(File file) {
        if (!selected.remove(file)) {
            if (selected.size() >= max) {
                Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(file);
        }
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : selected) paths.add(file.getPath());
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_REQUEST_CODE, requestCode).putStringArrayListExtra(EXTRA_PATHS, paths));
        finish();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
