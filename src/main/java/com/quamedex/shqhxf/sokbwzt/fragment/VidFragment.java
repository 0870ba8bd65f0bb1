/*
 * Shows the video tools and a grid of Work1Model records. A tap on a tool icon or on qib1 records
 * a picker request code, a tap on a work records that work, and both then call showAd. The action
 * runs when lazyLoad posts playOrPick, which launches the video picker if a code is pending and
 * otherwise plays the selected work. onVideoPicked then routes the picked path to the editor for
 * that code. pickerRequestCode and selectedWork carry the state between these steps, and the works
 * grid is reloaded from LitePal in initView and on every resume.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.shqhxf.sokbwzt.activity.VideoPlayer;
import com.quamedex.shqhxf.sokbwzt.activity.video.BeautifyMosaicActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.CutActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.DivisionActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.InvertedActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.MirrorActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.SpeedActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.SplicingVideoActivity;
import com.quamedex.shqhxf.sokbwzt.activity.video.WatermarkActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.Ta1Adapter;
import com.quamedex.shqhxf.sokbwzt.adapter.TabAdapter;
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration;
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import cuvb.gouh.cvilkmj.R;

import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * 视频编辑
 */
public class VidFragment extends AdFragment {
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;
    @BindView(R.id.video_work)
    RecyclerView videoWork;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Eight icons in rows of five; their order fixes the request codes, the first giving 1 and the
     * eighth giving 8.
     */
    private Integer[] funIcons = new Integer[]{R.mipmap.dz2_3, R.mipmap.dz2_4, R.mipmap.dz2_5, R.mipmap.dz2_6, R.mipmap.dz2_8,
            R.mipmap.dz2_cut, R.mipmap.dz2_mosaic, R.mipmap.dz2_watermark};
    private TabAdapter tabAdapter;
    private Ta1Adapter workAdapter;
    @BindView(R.id.qib1)
    ImageView qib1;
    /**
     * -1 means no picker is pending. onFunItemClick sets position + 1, so 1 to 8; qib1 sets 6.
     */
    private int pickerRequestCode = -1;
    /**
     * Work chosen in the works grid, waiting to be played. playOrPick clears it every time it
     * runs, whether or not it was used.
     */
    private Work1Model selectedWork;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach, before the fragment is created, as the result API requires. The
        // attach context is captured and passed on to onVideoPicked.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> onVideoPicked(context, result));
    }

    @Override
    protected void lazyLoad() {
        // Deferred through funList's message queue rather than run directly inside lazyLoad.
        funList.post(() -> playOrPick());
    }

    private void onVideoPicked(Context context, MediaPickerResult result) {
        if (result.isPicker()) {
            // Codes follow the icon order in funIcons: for example, the third icon, at position 2,
            // gives code 3 and opens SpeedActivity. Unknown codes and cancelled picks go straight
            // to the reset.
            switch (result.getRequestCode()) {
                case 1:
                    DivisionActivity.Companion.start(context, result.getFirstPath());
                    break;
                case 2:
                    InvertedActivity.Companion.start(context, result.getFirstPath());
                    break;
                case 3:
                    SpeedActivity.Companion.start(mContext, result.getFirstPath());
                    break;
                case 4:
                    SplicingVideoActivity.starter.start(mContext, result.getFirstPath());
                    break;
                case 5:
                    MirrorActivity.Companion.start(mContext, result.getFirstPath());
                    break;
                case 6:
                    CutActivity.Companion.start(context, result.getFirstPath());
                    break;
                case 7:
                    BeautifyMosaicActivity.Companion.start(mContext, result.getFirstPath());
                    break;
                case 8:
                    WatermarkActivity.Companion.start(mContext, result.getFirstPath());
                    break;
            }
        }
        pickerRequestCode = -1;
    }

    private void loadWorks() {
        // Newest first, by descending id. setNewInstance replaces the adapter's data with this
        // list, and the empty layout set in initView shows when the list is empty.
        List<Work1Model> all = LitePal.order("id desc").find(Work1Model.class);
        Log.d("89757", "loadData: " + all);
        workAdapter.setNewInstance(all);
    }

    private void playOrPick() {
        // A pending picker code wins over a selected work: if both are set, the picker opens and
        // the clear below drops the selection. pickerRequestCode is left set here and is cleared
        // in onVideoPicked once the picker returns.
        if (pickerRequestCode != -1) {
            pickerLauncher.launch(new MediaPickerParameter().video().requestCode(pickerRequestCode));
        } else if (selectedWork != null) {
            VideoPlayer.Companion.start(mContext, selectedWork.getTitle(), selectedWork.getPath());
        }
        selectedWork = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vid;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        funList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // Five columns, matching five icons per row. The two spacings, 0 dp and 10 dp, are
        // converted to pixels before being passed.
        funList.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(mActivity, 0), QMUIDisplayHelper.dp2px(mActivity, 10)));

        // Arrays.asList keeps funIcons' order, and that order is what gives each position its
        // request code.
        tabAdapter = new TabAdapter(Arrays.asList(funIcons));
        funList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> onFunItemClick(adapter, view, position));

        videoWork.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Three-column grid of works with 12 dp and 5 dp spacing. The empty view is set after the
        // adapter is attached and before the first load.
        videoWork.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 12), QMUIDisplayHelper.dp2px(mContext, 5)));
        workAdapter = new Ta1Adapter();
        videoWork.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener((adapter, view, position) -> onWorkClick(adapter, view, position));
        workAdapter.setEmptyView(R.layout.empty_view);

        loadWorks();

        qib1.setOnClickListener(v -> onPickClick(v));
    }

    private void onFunItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Positions are zero-based, so adding one turns positions 0 to 7 into codes 1 to 8. -1
        // stays reserved for nothing pending.
        pickerRequestCode = position + 1;
        showAd();
    }

    private void onWorkClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked Work1Model is only stored here; playback waits for playOrPick.
        selectedWork = workAdapter.getItem(position);
        showAd();
    }

    private void onPickClick(View view) {
        // Code 6 is the same code the sixth icon gives, so qib1 leads to CutActivity just as that
        // icon does.
        pickerRequestCode = 6;
        showAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid matches the database each time the fragment returns
        // to the foreground.
        loadWorks();
    }
}
