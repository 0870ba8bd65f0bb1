/*
 * Shows the saved albums twice: a horizontal list of all of them and a looping banner of the
 * newest five, both reloaded from the LitePal database on init, on resume and after each change.
 * Taps on a list item, a banner slide or the add button do not act at once; they record the
 * request in selectedFolder or pendingAction and call showAd. Only when onAdClosed fires is
 * runPendingAction posted, which opens the album page or the create-album dialog and then clears
 * both fields. A long press on an album asks before deleting it together with its pictures.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.util.TimeUtils;
import com.quamedex.shqhxf.sokbwzt.activity.AlbumPhotoActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.AlbumAdapter;
import com.quamedex.shqhxf.sokbwzt.adapter.ImageTitleAdapter;
import com.quamedex.shqhxf.sokbwzt.entity.FolderModel;
import com.quamedex.shqhxf.sokbwzt.view.DialogAdd;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("all")
public class AlbumFragment extends AdFragment {

    @BindView(R.id.banner)
     Banner banner;
    @BindView(R.id.indicator)
     DrawableIndicator indicator;
    @BindView(R.id.qib_add)
     QMUIAlphaImageButton qibAdd;
    @BindView(R.id.rv)
     RecyclerView rv;
    @BindView(R.id.fl_feed)
     FrameLayout flFeed;
    @BindView(R.id.empty_ic)
     ImageView emptyIc;
    private AlbumAdapter adapter;
    /**
     * Replaced wholesale by loadFolders with the findAll result that the list shows.
     */
    private List<FolderModel> folders = new ArrayList<>();
    private Intent photoIntent;
    /**
     * Album chosen from the list or the banner, held while the ad shows and cleared by
     * runPendingAction; it is ignored while pendingAction is not -1.
     */
    private FolderModel selectedFolder;
    // 0 为 qibAdd 创建相册，-1 为无操作
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        // The banner starts without data; loadFolders at the end of init supplies it through
        // setDatas.
        banner.setAdapter(new ImageTitleAdapter(null));
        // Loop interval in milliseconds, so a new slide every four seconds.
        banner.setLoopTime(4000);
        banner.setIndicator(indicator, false);
        banner.setBannerGalleryEffect(10, 20);
        // The banner hands back the clicked data item, which onBannerItemClick casts to
        // FolderModel.
        banner.setOnBannerListener((banner, position) -> onBannerItemClick(banner, position));
        rv.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        adapter = new AlbumAdapter();
        rv.setAdapter(adapter);
        // The true result of showDeleteDialog marks the long press as handled.
        adapter.setOnItemLongClickListener((quickAdapter, v, p) -> showDeleteDialog(quickAdapter, v, p));
        adapter.setOnItemClickListener((quickAdapter, v, p) -> onFolderSelected(quickAdapter, v, p));
        // Shown by the adapter inside the list when it has no albums; the separate emptyIc is
        // toggled in loadFolders.
        adapter.setEmptyView(R.layout.empty_view);
        qibAdd.setOnClickListener(v -> onAddClicked(v));
        // First load; onResume reloads again, so changes made on other screens appear when the
        // user returns.
        loadFolders();
    }

    @Override
    protected void onAdClosed() {
        // Posting to rv's queue runs the pending action on the main thread after the ad-close
        // callback has returned, not inside it.
        rv.post(() -> runPendingAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFolders();
    }

    /**
     * Asks for confirmation before deleting. The album and its pictures are removed from the
     * database, then the album from the adapter.
     */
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
            adapter.remove(folderModel);
            // The reload is what updates the banner, which holds its own list, and brings back
            // emptyIc when the last album is gone.
            loadFolders();
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        qmuiDialogBuilder.show();
        return true;
    }
    private void onFolderSelected(BaseQuickAdapter quickAdapter, View v, int p) {
        // Only records the choice; the album page opens in runPendingAction once the ad closes.
        selectedFolder = adapter.getItem(p);
        showAd();
    }
    private void onAddClicked(View v) {
        // Any value other than -1 makes runPendingAction show the create dialog.
        pendingAction = 0;
        showAd();
    }
    private void loadFolders() {
        // Two queries: the list gets every album in findAll order, and the banner gets the same
        // albums by id descending.
        folders = LitePal.findAll(FolderModel.class);
        List<FolderModel> folderModels = LitePal.order("id desc").find(FolderModel.class);
        // setNewInstance swaps the adapter's whole data set for folders.
        adapter.setNewInstance(folders);
        // The banner shows at most five albums. With 8 albums it gets the first 5 of the
        // id-descending list; with 1 to 5 it gets all of them. With none, the empty icon shows and
        // the banner is emptied.
        if (folderModels.size() > 5) {
            emptyIc.setVisibility(View.GONE);
            banner.setDatas(folderModels.subList(0, 5));
        } else if (folderModels.size() > 0 && folderModels.size() < 6) {
            emptyIc.setVisibility(View.GONE);
            banner.setDatas(folderModels);
        } else {
            emptyIc.setVisibility(View.VISIBLE);
            banner.setDatas(folderModels);
        }
    }
    private void runPendingAction() {
        // qibAdd 创建相册 or adapter 条目相册
        if (pendingAction != -1) {
            // Creating takes priority: while pendingAction is set, selectedFolder is ignored and
            // then cleared below.
            new DialogAdd(context).setImgListener(new DialogAdd.ImgListener() {
                @Override
                public void onClick(String name) {
                    // Exact-name lookup; for example, entering an existing album's name again
                    // shows the toast and saves nothing.
                    List<FolderModel> folderModels = LitePal.where("folderName=?", name).find(FolderModel.class);
                    if (folderModels.size() > 0) {
                        showToast("相册已存在");
                    } else {
                        FolderModel folderModel = new FolderModel();
                        folderModel.setFolderName(name);
                        folderModel.setTime(TimeUtils.getCurrentTime());
                        // save inserts the new row, and loadFolders below then shows it in both
                        // the list and the banner.
                        folderModel.save();
                    }
                    // Runs on both branches, so a duplicate name also refreshes the views.
                    loadFolders();
                }
            }).show();
        } else if (selectedFolder != null) {
            photoIntent = new Intent(context, AlbumPhotoActivity.class);
            // The album page receives the folder name as the "title" extra.
            photoIntent.putExtra("title", selectedFolder.getFolderName());
            startActivity(photoIntent);
        }
        // The reset runs whether or not anything was started, so a later ad close without a fresh
        // tap does nothing.
        pendingAction = -1;
        selectedFolder = null;
    }
    private void onBannerItemClick(Object object, int position) {
        // The cast relies on loadFolders giving the banner only FolderModel lists.
        selectedFolder = (FolderModel) object;
        showAd();
    }

}
