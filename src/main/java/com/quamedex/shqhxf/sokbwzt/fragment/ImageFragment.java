/*
 * A wallpaper browser with a category bar, a cover-flow carousel, a grid of up to 30 images,
 * keyword search and video/paint entry points. Category taps load data from WallpaperRepository on
 * a new thread, and the UI thread refreshes the grid. A tap sets content_zoom, sel_code or
 * sel_media_type, and the lazyLoad override posts handlePendingAction, which opens an image
 * preview, SearchActivity or a media picker. dataList is shared state, written from background
 * threads or the UI thread and read when the adapters refresh. Picker results come back through
 * separate video and photo launchers keyed by request code.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.shqhxf.sokbwzt.util.WallpaperRepository;
import com.quamedex.shqhxf.sokbwzt.activity.PsGraffitiActivity;
import com.quamedex.shqhxf.sokbwzt.activity.SearchActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.CutActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.CFAdapter;
import com.quamedex.shqhxf.sokbwzt.adapter.ImageAdapter2;
import com.quamedex.shqhxf.sokbwzt.adapter.ImageFunAdapter;
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration;
import com.quamedex.shqhxf.sokbwzt.entity.BtnModel;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;
import com.quamedex.shqhxf.sokbwzt.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends AdFragment {

    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.videomake)
    ImageView videomake;
    @BindView(R.id.paint)
    ImageView paint;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    /**
     * Matches position 0 of onFunItemClick's mapping, and is also the first category loaded.
     */
    private String category = "风景";
    private ImageFunAdapter funAdapter;
    private CFAdapter coverFlowAdapter;
    /**
     * Image source for ImagePreview, set by a tap in either list and cleared once the preview
     * starts.
     */
    private String content_zoom;
    private ImageAdapter2 imageAdapter;
    private List<DataModel> dataList = new ArrayList<>();

    private ActivityResultLauncher<MediaPickerParameter> photoLauncher;
    private ActivityResultLauncher<MediaPickerParameter> videoLauncher;
    /**
     * -1 means nothing pending. sel_code is 3 for the qib1 button or 5 for a keyword search.
     * sel_media_type is 1 for video or 4 for paint.
     */
    private int sel_code = -1;
    private int sel_media_type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        funAdapter.setCheckedPosition(position);
        // Positions 0–4 map to categories. Any other position keeps the current category but still
        // reloads it.
        switch (position) {
            case 0:
                category = "风景";
                break;
            case 1:
                category = "可爱";
                break;
            case 2:
                category = "少女";
                break;
            case 3:
                category = "男";
                break;
            case 4:
                category = "情侣";
                break;
        }
        loadCategoryAsync(category);
    }

    private void onCoverItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel item = coverFlowAdapter.getItem(position);
        content_zoom = item.content;
        scheduleLazyLoad();
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel item = imageAdapter.getItem(position);
        content_zoom = item.content;
        scheduleLazyLoad();
    }


    @Override
    protected void initView() {
        showFeedAd(flFeed);

        // Video path: type 1 becomes the request code of the video picker, and onVideoPicked sends
        // code 1 to CutActivity.
        videomake.setOnClickListener(v -> {
            sel_media_type = 1;
            scheduleLazyLoad();
        });

        // Paint path: type 4 goes to the image picker, and onPhotoPicked sends code 4 to
        // PsGraffitiActivity.
        paint.setOnClickListener(v -> {
            sel_media_type = 4;
            scheduleLazyLoad();
        });

        funList.setLayoutManager(new GridLayoutManager(activity, 5));
        funAdapter = new ImageFunAdapter(BtnModel.getData1());
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> onFunItemClick(adapter, view, position));

        coverFlowAdapter = new CFAdapter();
        rcf.setAdapter(coverFlowAdapter);
        rcf.set3DItem(true);
        rcf.setLoop();
        rcf.setAlphaItem(true);
        coverFlowAdapter.setOnItemClickListener((adapter, view, position) -> onCoverItemClick(adapter, view, position));

        // This first background load refreshes only the grid. The cover flow gets data from
        // loadInitialData's delayed refresh below.
        loadCategoryAsync(category);

        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 8), QMUIDisplayHelper.dp2px(context, 8)));
        imageAdapter = new ImageAdapter2();
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));

        // Loads the same category again on the UI thread, and after 500 ms fills both the grid and
        // the carousel.
        loadInitialData();

        qib1.setOnClickListener(v -> onQib1Click(v));
        qibSearch.setOnClickListener(v -> onSearchClick(v));
    }


    @Override
    protected void lazyLoad() {
        flFeed.post(() -> handlePendingAction());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        photoLauncher = registerForActivityResult(new MediaPickerContract(), result -> onPhotoPicked(result));

        // The context given to onAttach is captured and used to start CutActivity.
        videoLauncher = registerForActivityResult(new MediaPickerContract(), result -> onVideoPicked(context, result));
    }

    private String searchKeyword;

    private void onQib1Click(View v) {
        // Code 3 reaches SearchActivity.start without a keyword.
        sel_code = 3;
        scheduleLazyLoad();
    }

    private void onSearchClick(View v) {
        searchKeyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);

        // An empty field only shows a toast, and nothing is scheduled.
        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("未输入关键词");
        } else {
            sel_code = 5;

            scheduleLazyLoad();
        }
    }


    private void refreshAdapterData() {
        // Shows entries 0–29, or all of them when dataList holds fewer than 30.
        List<DataModel> sub = dataList.subList(0, Math.min(30, dataList.size()));
        imageAdapter.setNewInstance(sub);
        // The carousel gets the whole list, while the grid gets at most 30 entries.
        coverFlowAdapter.setNewInstance(dataList);
    }

    private void loadCategoryData() {
        // Runs on the UI thread, because loadInitialData posts it to flFeed.
        dataList = WallpaperRepository.getByCategory(category);

        flFeed.postDelayed(() -> refreshAdapterData(), 500);
    }

    /**
     * Only request code 4 opens an editor. Other codes and cancelled picks do nothing.
     */
    private void onPhotoPicked(MediaPickerResult result) {
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 4:
                    PsGraffitiActivity.Companion.start(activity, result.getFirstPath());
                    break;
            }
        }
    }

    private void onVideoPicked(Context context, MediaPickerResult result) {
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 1:
                    CutActivity.Companion.start(context, result.getFirstPath());
                    break;
            }
        }

        // sel_media_type is cleared here, when the video picker returns, whether or not a file was
        // picked. handlePendingAction does not clear it.
        sel_media_type = -1;
    }

    private void loadInitialData() {
        flFeed.post(() -> loadCategoryData());
    }

    private void loadCategoryAsync(String category) {
        // Each call starts its own thread, so with rapid taps whichever fetch finishes last sets
        // dataList.
        new Thread(() -> fetchCategory(category)).start();
    }

    private void refreshAdapterOnUi() {
        // For example, 50 items show the first 30, and 12 items show all 12. Unlike
        // refreshAdapterData, the carousel is left as it is.
        List<DataModel> sub = dataList.subList(0, Math.min(30, dataList.size()));
        imageAdapter.setNewInstance(sub);
    }

    private void fetchCategory(String category) {
        dataList = WallpaperRepository.getByCategory(category);
        // Adapters may only be changed on the main thread, so the refresh is posted back with
        // runOnUiThread.
        activity.runOnUiThread(() -> refreshAdapterOnUi());
    }

    private void handlePendingAction() {
        // Only one action runs per call: a preview first, then a search code, then a media type.
        if (content_zoom != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(content_zoom);
            preview.setShowCloseButton(true);
            preview.setShowDownButton(true);
            preview.start();
            // Cleared right after starting, so the next lazyLoad does not reopen the same image.
            content_zoom = null;
        } else {
            if (sel_code != -1) {
                if (sel_code == 5) {
                    // Code 5 carries the text captured in onSearchClick, not the field's current
                    // contents.
                    SearchActivity.startWithKeyword(context, searchKeyword, sel_code);
                } else {
                    SearchActivity.start(context, sel_code);
                }
            } else if (sel_media_type != -1) {
                if (sel_media_type == 1) {
                    // Type 1 opens the video picker. Any other value, such as 4, opens the image
                    // picker, with the type passed as the request code.
                    videoLauncher.launch(new MediaPickerParameter().video().requestCode(sel_media_type));
                } else {
                    photoLauncher.launch(new MediaPickerParameter().image().requestCode(sel_media_type));
                }
            }
        }

        // Only sel_code is reset here. content_zoom is cleared in its own branch.
        sel_code = -1;
    }

}
