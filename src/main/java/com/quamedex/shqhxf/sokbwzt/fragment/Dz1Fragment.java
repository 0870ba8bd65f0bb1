/*
 * Shows all albums in a three-column grid ordered by id descending, reloaded from LitePal on init,
 * on resume and after an album is created. Taps wait behind an ad: the add button sets
 * pendingAction to 0, the photo button sets it to 1, and an item tap sets selectedFolder; each
 * then calls showAd. runPendingAction, posted from onAdClosed, then creates an album, opens the
 * photo page or opens the chosen album. Both fields are reset after every run. A long press
 * deletes an album and its pictures after confirmation.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.util.TimeUtils;
import com.quamedex.shqhxf.sokbwzt.activity.AlbumPhotoActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PhotoActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.AlbumAdapter;
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration;
import com.quamedex.shqhxf.sokbwzt.entity.FolderModel;
import com.quamedex.shqhxf.sokbwzt.view.DialogAdd;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Dz1Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.qib1)
    ImageView qib1;
    private AlbumAdapter adapter;
    private List<FolderModel> folders = new ArrayList<>();
    // 点击 adapter 条目选中的相册
    private FolderModel selectedFolder;
    // 0 为 qibAdd 创建相册，1 为 qib1 打开照片页
    private int pendingAction = -1;
    private Intent photoIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dz1;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        qibAdd.setOnClickListener(v -> onAddClicked(v));
        qib1.setOnClickListener(v -> onPhotoClicked(v));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns with gaps of 13 dp and 9 dp converted to pixels, so the spacing keeps its
        // physical size on any screen density.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(requireContext(), 13), QMUIDisplayHelper.dp2px(requireContext(), 9)));
        adapter = new AlbumAdapter();
        rv.setAdapter(adapter);
        // The true result of showDeleteDialog marks the long press as handled.
        adapter.setOnItemLongClickListener((quickAdapter, v, p) -> showDeleteDialog(quickAdapter, v, p));
        adapter.setOnItemClickListener((quickAdapter, v, p) -> onFolderSelected(quickAdapter, v, p));
        adapter.setEmptyView(R.layout.empty_view);
        loadFolders();
    }

    @Override
    protected void onAdClosed() {
        // Posting to flFeed's queue runs the action on the main thread after the ad-close callback
        // has returned.
        flFeed.post(() -> runPendingAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFolders();
    }

    private boolean showDeleteDialog(BaseQuickAdapter quickAdapter, View v, int p) {
        QMUIDialog.MessageDialogBuilder qmuiDialogBuilder = new QMUIDialog.MessageDialogBuilder(getActivity());
        qmuiDialogBuilder.setTitle("提示信息：");
        qmuiDialogBuilder.setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？");
        qmuiDialogBuilder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        qmuiDialogBuilder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
            FolderModel folderModel = adapter.getItem(p);
            folderModel.deleteWithPictures();
            // The grid is updated by removing the row directly; the database is read again only on
            // the next loadFolders.
            adapter.remove(folderModel);
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        qmuiDialogBuilder.show();
        return true;
    }
    private void onFolderSelected(BaseQuickAdapter quickAdapter, View v, int p) {
        // Only records the choice; the album opens after the ad closes.
        selectedFolder = adapter.getItem(p);
        showAd();
    }
    private void loadFolders() {
        folders = LitePal.findAll(FolderModel.class);
        List<FolderModel> folderModels = LitePal.order("id desc").find(FolderModel.class);
        // Sorted by id descending, so albums with ids 1, 2 and 3 appear as 3, 2, 1.
        adapter.setNewInstance(folderModels);
    }
    private void runPendingAction() {
        // Button requests take priority over a selection; selectedFolder is read only when
        // pendingAction is -1.
        if (pendingAction != -1) {
            if (pendingAction == 0) {
                new DialogAdd(context).setImgListener(new DialogAdd.ImgListener() {
                    @Override
                    public void onClick(String name) {
                        // Exact-name lookup; an existing name shows the toast and saves nothing.
                        List<FolderModel> folderModels = LitePal.where("folderName=?", name).find(FolderModel.class);
                        if (folderModels.size() > 0) {
                            showToast("相册已存在");
                        } else {
                            FolderModel folderModel = new FolderModel();
                            folderModel.setFolderName(name);
                            folderModel.setTime(TimeUtils.getCurrentTime());
                            folderModel.save();
                        }
                        // Runs on both branches, so the grid refreshes after a duplicate name too.
                        loadFolders();
                    }
                }).show();
            } else if (pendingAction == 1) {
                // Opens the photo page with no extras.
                Intent intent = new Intent(context, PhotoActivity.class);
                startActivity(intent);
            }
        } else {
            if (selectedFolder != null) {
                photoIntent = new Intent(context, AlbumPhotoActivity.class);
                // The album page receives the folder name as the "title" extra.
                photoIntent.putExtra("title", selectedFolder.getFolderName());
                startActivity(photoIntent);
            }
        }
        // The reset runs after every run, so an ad close with no new tap does nothing.
        pendingAction = -1;
        selectedFolder = null;
    }
    private void onAddClicked(View v) {
        pendingAction = 0;
        showAd();
    }
    private void onPhotoClicked(View v) {
        pendingAction = 1;
        showAd();
    }

}
