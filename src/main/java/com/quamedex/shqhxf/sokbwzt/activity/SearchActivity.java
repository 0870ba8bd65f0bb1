/*
 * Shows a two-column staggered grid of the wallpapers that WallpaperRepository.getByCategory
 * returns for the keyword in the box. A search can start from the search button, from the
 * keyboard's action key, or on opening when a non-empty "keyword" extra is passed. Tapping a
 * result opens its content in ImagePreview with close and download buttons.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.quamedex.shqhxf.sokbwzt.adapter.StagAdapter;
import com.quamedex.shqhxf.sokbwzt.util.WallpaperRepository;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

/**
 * Wallpaper search: a search box and the wallpapers of the categories whose name holds the keyword.
 */
public class SearchActivity extends AdActivity {
    private EditText search;
    private final StagAdapter adapter = new StagAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topBar.setTitle("搜索");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(adapter);
        // The tapped item's content field is what ImagePreview receives as the image.
        adapter.setOnItemClickListener((a, view, position) -> preview(adapter.getItem(position).content));
        findViewById(R.id.qib_search).setOnClickListener(view -> search());
        search = findViewById(R.id.search);
        // Returning true takes every editor action, so any action key runs a search, not only a
        // search key.
        search.setOnEditorActionListener((view, actionId, event) -> {
            search();
            return true;
        });
        // A missing or empty keyword leaves both the box and the grid empty until the user
        // searches.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            search.setText(keyword);
            search();
        }
    }

    private void search() {
        String keyword = search.getText().toString();
        // The keyboard is hidden before the check, so it also goes away when the empty-keyword tip
        // is shown.
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(keyword)) {
            showTip(search, "未输入关键词");
        } else {
            // setNewInstance replaces the whole list, so each search shows only its own results
            // and never adds them to the earlier ones.
            adapter.setNewInstance(WallpaperRepository.getByCategory(keyword));
        }
    }

    private void preview(String image) {
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(this);
        preview.setImage(image);
        preview.setShowCloseButton(true);
        preview.setShowDownButton(true);
        preview.start();
    }

    public static void start(Context context, int code) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("code", code));
    }

    public static void startWithKeyword(Context context, String keyword, int code) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("code", code).putExtra("keyword", keyword));
    }
}
