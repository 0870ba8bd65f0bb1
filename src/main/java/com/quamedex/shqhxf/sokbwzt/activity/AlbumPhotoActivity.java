/*
 * Shows the pictures saved under one folder name in a three-column grid and lets the user add more
 * through the media picker. The folder name comes from the "title" extra. Picked paths are saved
 * through LitePal as PictureModel rows carrying that name, and loadPictures re-queries those rows
 * into the adapter after each pick and on every resume. Tapping a cell opens a full-screen preview
 * of its path.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.quamedex.shqhxf.sokbwzt.adapter.PictureAdapter;
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration;
import com.quamedex.shqhxf.sokbwzt.entity.PictureModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import cuvb.gouh.cvilkmj.R;

import java.util.List;

import org.litepal.LitePal;

public class AlbumPhotoActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String folderName;
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;
    private List<PictureModel> pictureList;
    private PictureAdapter pictureAdapter;


    /**
     * Requests up to 20 pictures per pick; the result arrives in onPickMediaResult through
     * pickMediaLauncher, which initViews must have registered first.
     */
    private void onAddPictureClick(View view) {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.picture();
        parameter.max(20);
        parameter.requestCode(1);
        pickMediaLauncher.launch(parameter);
    }

    private void onBackClick(View view) {
        finish();
    }


    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Each picked item becomes its own saved row, so picking the same image twice stores two rows
     * and shows it twice. A cancelled pick changes nothing.
     */
    private void onPickMediaResult(PickerMediaResult result) {
        if (result.isPicked()) {
            for (MediaModel mediaModel : result.getResultData()) {
                PictureModel pictureModel = new PictureModel();
                pictureModel.setFolderName(folderName);
                pictureModel.setPicPath(mediaModel.getPath());
                pictureModel.save();
            }
            loadPictures();
        }
    }

    /**
     * The path is read from the adapter at click time rather than from pictureList, so it matches
     * the list the grid is showing.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(this.activity);
        preview.setImage(pictureAdapter.getItem(position).getPicPath());
        preview.setShowCloseButton(true);
        preview.setShowDownButton(false);
        preview.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {
        folderName = getIntent().getStringExtra("title");
        topBar.setTitle(folderName);
        topBar.addRightTextButton("添加图片", R.id.top_bar_right_image).setOnClickListener(this::onAddPictureClick);

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        pictureAdapter = new PictureAdapter();
        rv.setAdapter(pictureAdapter);
        // pictureList is still null at this point; loadPictures supplies the real rows at the end
        // of this method.
        pictureAdapter.setNewInstance(pictureList);


        // ActivityResult registration must happen before the activity reaches STARTED, so moving
        // this into a click handler would throw.
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), this::onPickMediaResult);
        pictureAdapter.setOnItemClickListener(this::onItemClick);


        pictureAdapter.setEmptyView(R.layout.empty_view);
        loadPictures();
    }

    private void loadPictures() {

        // Runs the database query on the calling thread; every caller shown here calls it on the
        // main thread.
        pictureList = LitePal.where("folderName=?", folderName).find(PictureModel.class);
        pictureAdapter.setNewInstance(pictureList);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the grid in step with rows saved while this screen was
        // not visible.
        loadPictures();
    }
}
