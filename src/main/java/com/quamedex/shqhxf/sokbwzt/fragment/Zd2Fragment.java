/*
 * Runs a tools screen with a grid of nine tool icons, three shortcut images and a list of saved
 * works read from LitePal. Every tap only records its choice, either a request code in
 * pendingRequest or a work in selectedWork, and then calls showAd. When onLazyLoad posts
 * handlePending, a request code either opens CompressActivity or launches the media picker with
 * that code, and a work is previewed as an image or played as a video. The picker result comes
 * back to onMediaPicked, which sends the chosen path to the screen matching its request code.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.shqhxf.sokbwzt.util.BitmapLoader;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;
import com.quamedex.shqhxf.sokbwzt.activity.CompressActivity;
import com.quamedex.shqhxf.sokbwzt.activity.MattingActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsCropActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsFilterActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsLightActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsStickerActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsVignetteActivity;
import com.quamedex.shqhxf.sokbwzt.activity.SpaceActivity;
import com.quamedex.shqhxf.sokbwzt.activity.VideoPlayer;
import com.quamedex.shqhxf.sokbwzt.activity.video.CompressVideoActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.TabAdapter;
import com.quamedex.shqhxf.sokbwzt.adapter.WorkAdapter;
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration;
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel;
import com.quamedex.shqhxf.sokbwzt.entity.event.RefreshEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class Zd2Fragment extends AdFragment {
    @BindView(R.id.qib1)
    ImageView qib1;

    @BindView(R.id.qib2)
    ImageView qib2;

    @BindView(R.id.qib3)
    ImageView qib3;

    @BindView(R.id.work)
    RecyclerView work;

    @BindView(R.id.funList)
    RecyclerView funList;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Tab positions 0–8 become request codes directly in onTabClick. Position 5 equals the
     * compression code, so that tab opens CompressActivity rather than the picker.
     */
    private Integer[] tabIcons = new Integer[]{
            R.mipmap.ta1_3,
            R.mipmap.ta1_4,
            R.mipmap.ta1_5,
            R.mipmap.ta1_6,
            R.mipmap.ta1_7,
            R.mipmap.ta1_8,
            R.mipmap.ps_edit,
            R.mipmap.ps_space,
            R.mipmap.ps_vignette
    };
    private WorkAdapter workAdapter;
    private TabAdapter tabAdapter;
    /**
     * Work tapped in the list; handlePending opens it only when no request code is pending.
     */
    private WorkModel selectedWork;
    // -1: nothing pending, 5: open compression, otherwise a media picker request code
    private int pendingRequest =-1;
    /**
     * Registered in onAttach; handlePending launches it and onMediaPicked receives its result.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;
    private List<Object> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zd2;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        // Six columns, so the nine tab icons take two rows.
        funList.setLayoutManager(new GridLayoutManager(activity,6));
        // Spacing values are given in dp and converted to pixels for this display.
        funList.addItemDecoration(new GridSpaceItemDecoration(6,QMUIDisplayHelper.dp2px(activity, 0),QMUIDisplayHelper.dp2px(activity, 10)));
        // The adapter's items are the icon resource ids in tabIcons order, so an item's position
        // equals its array index.
        tabAdapter = new TabAdapter(Arrays.asList(tabIcons));
        funList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(this::onTabClick);


        work.setLayoutManager(new LinearLayoutManager(activity));
        workAdapter = new WorkAdapter();
        work.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener(this::onWorkClick);
        // Shown when the query returns no works.
        workAdapter.setEmptyView(R.layout.empty_view);

        // Fills the list once here; onResume and refreshData reload it.
        loadWorks();
        qib1.setOnClickListener(this::onCompressClick);
        qib2.setOnClickListener(this::onImageEditClick);
        qib3.setOnClickListener(this::onVideoCompressClick);
    }

    private void onVideoCompressClick(View view) {
        // 9 is the only code above 8, so handlePending picks a video picker and onMediaPicked
        // sends the file to CompressVideoActivity.
        pendingRequest = 9;
        showAd();
    }

    private void onImageEditClick(View view) {
        // 6 gets an image picker; onMediaPicked routes it to PsActivity.
        pendingRequest=6;
        showAd();
    }

    private void onCompressClick(View view) {
        // handlePending starts CompressActivity directly for 5, so no picker result follows.
        pendingRequest = 5;
        showAd();
    }

    @Override
    protected void onLazyLoad() {
        funList.post(this::handlePending);
    }

    private void handlePending() {
        // A pending request wins over selectedWork, and both are reset at the end whichever branch
        // ran.
        if (pendingRequest != -1){
            if (pendingRequest == 5){
                startActivity(new Intent(context, CompressActivity.class));
            }else {
                MediaPickerParameter parameter;
                // Codes 0 to 8 pick images and 9 picks video. For example, tab position 7 launches
                // an image picker with code 7, and its result opens SpaceActivity.
                if (pendingRequest < 9){
                    parameter = new MediaPickerParameter().image();
                }else {
                    parameter = new MediaPickerParameter().video();
                }
                // The request code goes out with the picker call and comes back in the result,
                // which is how onMediaPicked chooses the screen.
                pickerLauncher.launch(parameter.requestCode(pendingRequest));
            }

        } else if (selectedWork != null) {
            // Type 0 is shown as an image and type 1 is played as a video; any other type does
            // nothing.
            switch (selectedWork.getType()){
                case 0:{
                    ImagePreview preview = ImagePreview.getInstance();
                    preview.setContext(activity);
                    preview.setImage(selectedWork.getPath());
                    preview.setShowCloseButton(true);
                    preview.setShowDownButton(true);
                    preview.start();
                    break;
                }
                case 1:{
                    VideoPlayer.Companion.start(context,selectedWork.getTitle(),selectedWork.getPath());
                    break;
                }
            }

        }
        selectedWork = null;
        pendingRequest = -1;
    }
    private void onTabClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The grid position is used as the request code unchanged, so reordering tabIcons changes
        // which tool each icon opens.
        pendingRequest = position;
        showAd();
    }
    private void onWorkClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedWork = workAdapter.getItem(position);
        showAd();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // AndroidX requires registration before the fragment reaches the created state, and
        // onAttach meets that.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(),this::onMediaPicked);
    }

    private void onMediaPicked(MediaPickerResult result) {
        // When nothing was picked, no screen opens, but the pending code is still reset.
        if(result.isPicker()) {
            // There is no case 5, because code 5 opens CompressActivity without the picker.
            switch (result.getRequestCode()){
                case 0:{
                    // The bitmap is handed to MattingActivity through the static BitmapHolder
                    // field, not the intent. Bounds are half of getScreenWidth and
                    // getScreenHeight; for example, 1080 becomes 540.
                    BitmapHolder.bitmap = BitmapLoader.decodeBitmap(result.getFirstPath(),QMUIDisplayHelper.getScreenWidth(activity)/2,QMUIDisplayHelper.getScreenHeight(activity)/2);
                    Intent intent = new Intent(context, MattingActivity.class);
                    startActivity(intent);
                    break;
                }
                case 1:{
                    // Cases 1 to 4 and 6 to 9 each pass only the first picked path to their
                    // screen.
                    PsLightActivity.Companion.start(activity,result.getFirstPath());
                    break;
                }
                case 2:{
                    PsFilterActivity.Companion.start(activity,result.getFirstPath());
                    break;
                }
                case 3:{
                    PsCropActivity.Companion.start(activity,result.getFirstPath());
                    break;
                }
                case 4:{
                    PsStickerActivity.Companion.start(activity,result.getFirstPath());
                    break;
                }
                case 6:{
                    PsActivity.Companion.start(activity,result.getFirstPath());
                    break;
                }
                case 7:{
                    SpaceActivity.Companion.start(context,result.getFirstPath());
                    break;
                }
                case 8:{
                    PsVignetteActivity.Companion.start(activity,result.getFirstPath());
                    break;
                }
                case 9: {
                    CompressVideoActivity.launcher.start(activity,result.getFirstPath());
                    break;
                }
            }
        }
        pendingRequest = -1;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up works saved while another screen was in front.
        loadWorks();
    }

    /**
     * EventBus calls this on the main thread, so the LitePal query and the adapter update run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        loadWorks();
    }

    private void loadWorks() {
        // Ordered by id descending, so the most recently inserted works come first; the query runs
        // synchronously on the calling thread.
        List<WorkModel> workModels = LitePal.order("id desc").find(WorkModel.class);
        Log.d("89757", "loadData: " + workModels);
        workAdapter.setNewInstance(workModels);
    }
}
