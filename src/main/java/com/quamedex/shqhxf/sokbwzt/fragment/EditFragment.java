/*
 * A folder grid backed by LitePal, plus tool buttons that open the camera or an image picker whose
 * result goes to an editor screen. A tap only stores a pending value, and after scheduleLazyLoad
 * the lazyLoad override posts handlePendingAction, which acts on that value and then clears both
 * pending fields. For image tools the button's code travels as the picker request code, and
 * onMediaPicked uses it to choose the editor. The grid is re-read from the database in initView,
 * in onResume and after the add dialog returns a name, and it loses a row directly when a folder
 * is deleted.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.shqhxf.sokbwzt.util.TimeUtils;
import com.quamedex.shqhxf.sokbwzt.activity.AlbumPhotoActivity;
import com.quamedex.shqhxf.sokbwzt.activity.CameraActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsAdjustActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsGraffitiActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsMosaicActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsTxtActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.AlbumAdapter;
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration;
import com.quamedex.shqhxf.sokbwzt.entity.FolderModel;
import com.quamedex.shqhxf.sokbwzt.view.DialogAdd;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Folder tab. Button and item clicks only record a pending action in sel_code or selectedFolder.
 * handlePendingAction carries it out later, from lazyLoad.
 */
public class EditFragment extends AdFragment {

    /**
     * Holds the feed ad passed to showFeedAd, and its message queue is also used to defer
     * handlePendingAction.
     */
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    private FolderModel selectedFolder;
    /**
     * Filled by loadFolders with every folder in storage order, while the grid shows its own
     * id-descending list.
     */
    private List<FolderModel> albumArray = new ArrayList<>();

    private Intent photoIntent;
    private AlbumAdapter albumAdapter;
    /**
     * -1 means no pending button action. 0 is add folder, 2 is camera, and 1, 3 and 4 are image
     * tools.
     */
    private int sel_code = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    /**
     * The five buttons share this handler and differ only by id. Any other id leaves sel_code as
     * it was but still schedules a load.
     */
    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qib1:
                sel_code = 1;
                break;
            case R.id.qib2:
                sel_code = 2;
                break;
            case R.id.qib3:
                sel_code = 3;
                break;
            case R.id.qib4:
                sel_code = 4;
                break;
            case R.id.qib_add:
                sel_code = 0;
                break;
        }
        scheduleLazyLoad();
    }

    private ActivityResultLauncher<MediaPickerParameter> mediaPickerLauncher;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Activity-result launchers must be registered before the fragment is created, so
        // registration happens here rather than at click time.
        mediaPickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> onMediaPicked(result));
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with 15dp spacing both horizontally and vertically, converted to pixels for
        // this screen.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(requireContext(), 15), QMUIDisplayHelper.dp2px(requireContext(), 15)));
        albumAdapter = new AlbumAdapter();
        rv.setAdapter(albumAdapter);

        // Long press opens the delete confirmation. Plain taps only record the folder for
        // handlePendingAction.
        albumAdapter.setOnItemLongClickListener((adapter, view, position) -> showDeleteDialog(adapter, view, position));
        albumAdapter.setOnItemClickListener((adapter, view, position) -> onAlbumItemClick(adapter, view, position));

        // Shown in place of the grid whenever the adapter's list is empty, for example before the
        // first folder is created.
        albumAdapter.setEmptyView(R.layout.empty_view);

        loadFolders();
    }


    private void onAlbumItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedFolder = albumAdapter.getItem(position);
        scheduleLazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // Posting defers the action to a later pass of the main thread's queue instead of running
        // it inside lazyLoad.
        flFeed.post(() -> handlePendingAction());
    }

    /**
     * An unsuccessful pick does nothing. A request code with no matching case is ignored.
     */
    private void onMediaPicked(MediaPickerResult result) {
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 1:
                    PsActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 2:
                    PsMosaicActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 3:
                    PsAdjustActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 4:
                    PsGraffitiActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 5:
                    PsTxtActivity.Companion.start(activity, result.getFirstPath());
                    break;
            }
        }
    }

    private void loadFolders() {
        albumArray = LitePal.findAll(FolderModel.class);
        // Highest id first. With auto-increasing ids, folders 1, 2 and 3 show as 3, 2, 1.
        List<FolderModel> folders = LitePal.order("id desc").find(FolderModel.class);
        albumAdapter.setNewInstance(folders);
    }

    private void handlePendingAction() {
        // A pending button code wins over a pending folder tap. If both are set, only the button
        // action runs, and both are then cleared.
        if (sel_code != -1) {
            switch (sel_code) {
                case 0:
                    new DialogAdd(context).setImgListener(new DialogAdd.ImgListener() {
                        @Override
                        public void onClick(String msg) {
                            // Names must be unique. An existing name only shows a toast, yet the
                            // grid is reloaded in both branches.
                            if (LitePal.where("folderName=?", msg).find(FolderModel.class).size() > 0) {
                                showToast("相册已存在");
                            } else {
                                FolderModel folderModel = new FolderModel();
                                folderModel.setFolderName(msg);
                                folderModel.setTime(TimeUtils.getCurrentTime());

                                folderModel.save();
                            }

                            loadFolders();
                        }
                    }).show();
                    break;
                case 2:
                    startActivity(new Intent(context, CameraActivity.class));
                    break;
                default:
                    // Codes 1, 3 and 4 land here. Passing sel_code as the request code lets
                    // onMediaPicked route code 3 to PsAdjustActivity.
                    mediaPickerLauncher.launch(new MediaPickerParameter().image().requestCode(sel_code));
                    break;
            }
        } else if (selectedFolder != null) {
            photoIntent = new Intent(context, AlbumPhotoActivity.class);
            // AlbumPhotoActivity receives only the folder name, under the "title" key.
            photoIntent.putExtra("title", selectedFolder.getFolderName());
            startActivity(photoIntent);
        }


        // Clearing here means a later lazyLoad with no new tap does nothing.
        sel_code = -1;
        selectedFolder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the database each time the fragment resumes, so folders changed elsewhere
        // appear.
        loadFolders();
    }

    /**
     * The return value is what the long-click listener reports. true consumes the long press.
     */
    private boolean showDeleteDialog(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示信息：");
        builder.setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？");


        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });

        // The item is looked up by the long-pressed position when Delete is pressed. The row is
        // then removed from the adapter directly, without reloading from the database.
        builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {

            FolderModel folderModel = albumAdapter.getItem(position);
            folderModel.deleteWithPictures();
            albumAdapter.remove(folderModel);

            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        builder.show();

        return true;
    }

}
