/*
 * Shows a wallpaper screen with a horizontal category strip, a cover-flow carousel of wallpapers,
 * a search box and a more button. A category tap loads that category's list on a background
 * thread, and the list is handed back to the UI thread for the carousel. Search, more and
 * wallpaper taps do not navigate directly: when their checks pass they record a pending target in
 * a field and call showAd. The target is opened later by dispatchPending, which onLazyLoad posts,
 * and that method then clears every pending field.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.util.WallpaperRepository;
import com.quamedex.shqhxf.sokbwzt.activity.ImageActivity;
import com.quamedex.shqhxf.sokbwzt.activity.SearchActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.CFAdapter;
import com.quamedex.shqhxf.sokbwzt.adapter.CheckAdapter;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;
import com.quamedex.shqhxf.sokbwzt.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cuvb.gouh.cvilkmj.R;


import java.util.Arrays;
import java.util.List;

public class WallpaperFragment extends AdFragment {

    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @BindView(R.id.checkList)
    RecyclerView checkList;

    @BindView(R.id.qib_more)
    QMUIAlphaImageButton qibMore;

    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;

    /**
     * Pending search text, set by the search button or the Enter key and cleared by
     * dispatchPending.
     */
    private String keyword;
    private String wallpaperUrl;
    /**
     * Category captured by onMoreClick at tap time, so a later category tap does not change what
     * more opens.
     */
    private String moreCategory;
    /**
     * Query string for the current category; it starts as the same value that position 0 maps to.
     */
    private String category = "美女";
    /**
     * Labels shown in the category strip; positions 0 and 1 load fixed strings in onCategoryClick,
     * and the rest load the label itself.
     */
    private String[] categories = {"女生", "男生", "动漫", "唯美", "风景"};
    private CheckAdapter checkAdapter;
    private List<DataModel> dataList;
    private CFAdapter cfAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        qibSearch.setOnClickListener(this::onSearchClick);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking ACTION_DOWN keeps one Enter press from running this twice, once on down
                // and once on up. Returning false leaves the key unconsumed, so the EditText still
                // gets it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    WallpaperFragment.this.keyword=search.getText().toString();
                    QMUIKeyboardHelper.hideKeyboard(search);
                    if (TextUtils.isEmpty(keyword)){
                        showToast("未输入关键词");
                    }else {
                        showAd();
                    }
                }
                return false;
            }
        });
        checkList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL,false));
        checkAdapter = new CheckAdapter(Arrays.asList(categories));
        checkList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener(this::onCategoryClick);

        cfAdapter = new CFAdapter();
        rcf.setAdapter(cfAdapter);
        rcf.set3DItem(true);
        rcf.setLoop();
        rcf.setAlphaItem(true);
        cfAdapter.setOnItemClickListener(this::onWallpaperClick);

        qibMore.setOnClickListener(this::onMoreClick);

        // Loads the default category so the carousel has data the first time it is shown.
        loadCategory(category);
    }

    private void onSearchClick(View view) {
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(keyword)){
            showToast("未输入关键词");
        }else {
            showAd();
        }
    }

    @Override
    protected void onLazyLoad() {
        flFeed.post(this::dispatchPending);
    }

    /**
     * For example, position 2 falls to default and loads the label at index 2 of categories.
     */
    private void onCategoryClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        checkAdapter.setCheckedPosition(position);
        switch (position) {
            case 0: {
                category = "美女";
                break;
            }
            case 1: {
                category = "男";
                break;
            }
            default: {
                category = checkAdapter.getItem(position);
                break;
            }
        }
        loadCategory(category);
    }


    /**
     * Runs the repository fetch on a new thread so it stays off the UI thread; fetchData then
     * posts the result back.
     */
    private void loadCategory(String category) {
        new Thread(() -> {
            fetchData(category);
        }).start();
    }


    private void fetchData(String category) {
        // dataList is written on the worker thread and read by applyData after runOnUiThread
        // queues it.
        dataList = WallpaperRepository.getByCategory(category);
        activity.runOnUiThread(this::applyData);
    }

    private void applyData() {
        // Replaces the carousel's whole list with the latest fetch.
        cfAdapter.setNewInstance(dataList);
    }


    /**
     * The URL is recorded and showAd runs only when checkSelfPermission grants it; otherwise the
     * explanation dialog is shown instead.
     */
    private void onWallpaperClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DataModel dataModel = cfAdapter.getItem(position);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // content holds the image URL that dispatchPending later passes to ImagePreview.
            wallpaperUrl = dataModel.content;
            showAd();
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("使用该功能需要以下权限：");
            builder.setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
            builder.addAction("否", (dialog, index) -> dialog.dismiss());
            // The affirmative button asks for the permission; the negative one only closes the
            // dialog.
            builder.addAction("是", this::requestStoragePermission);
            builder.show();
        }
    }

    private void requestStoragePermission(QMUIDialog dialog, int index) {
        // Request code 1 identifies this request to the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        dialog.dismiss();

    }

    private void onMoreClick(View view) {
        moreCategory = category;
        showAd();
    }

    /**
     * Priority order is wallpaper URL, then a non-empty keyword, then moreCategory. All three are
     * cleared afterwards so each tap opens at most once.
     */
    private void dispatchPending() {
        if (wallpaperUrl != null) {
            // ImagePreview is a shared instance, so it is configured in full before each start;
            // requireContext throws if the fragment is detached.
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(wallpaperUrl);
            preview.setShowCloseButton(true);
            preview.setShowDownButton(true);
            preview.start();
        }else if(!TextUtils.isEmpty(keyword)){
            SearchActivity.startWithKeyword(context, keyword, 0);
        }else if (moreCategory != null){
            ImageActivity.start(context,moreCategory);
        }
        // Clearing all three, not just the one that was used, stops a stale lower-priority value
        // from firing on a later dispatch.
        keyword = null;
        wallpaperUrl = null;
        moreCategory = null;
    }

}
