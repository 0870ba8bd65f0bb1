/*
 * Offers image tools. Each button stores a request code and calls showAd, and the code is acted on
 * only when lazyLoad posts launchPending. Codes 9 and 10 open CameraActivity or PhotoActivity
 * directly. Codes 1 to 8 first launch the image picker with that code, and onPickResult then sends
 * the chosen path to the matching editor. requestCode is the state shared between these steps: -1
 * means nothing is pending, and it is cleared once the activity starts or the picker returns.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.shqhxf.sokbwzt.util.BitmapLoader;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;
import com.quamedex.shqhxf.sokbwzt.activity.CameraActivity;
import com.quamedex.shqhxf.sokbwzt.activity.MattingActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PhotoActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsLightActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsMosaicActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsRotateActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsStickerActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsTxtActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsVignetteActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;

public class Ta1Fragment extends AdFragment {
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;
    /**
     * Values: -1 for none; 1 to 8 from onClick for qib1, qib2 and qib5 to qib10 in that order; 9
     * from qib3; 10 from qib4.
     */
    private int requestCode = -1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.qib4)
    ImageView qib4;
    private ArrayList<String> types = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach because a result launcher must be registered before the fragment
        // is created. The picker's result comes back to onPickResult.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onPickResult);
    }

    @Override
    protected void lazyLoad() {
        // Posting to flFeed defers launchPending to a later main-thread message instead of running
        // it inside lazyLoad.
        flFeed.post(() -> {
            launchPending();
        });
    }

    private void launchPending() {
        // Only codes 9 and 10 are cleared here, before their activity starts. A picker code stays
        // set while the picker is open and is cleared in onPickResult.
        if (requestCode != -1) {
            Intent intent;
            switch (requestCode) {
                case 10:
                    intent = new Intent(mContext, PhotoActivity.class);
                    break;
                case 9:
                    intent = new Intent(mContext, CameraActivity.class);
                    break;
                default:
                    // Trace: tapping qib6 stores 4, this line launches the image picker tagged 4,
                    // and onPickResult then sends the picked path to PsRotateActivity.
                    pickerLauncher.launch(new MediaPickerParameter().image().requestCode(requestCode));
                    return;
            }
            requestCode = -1;
            startActivity(intent);
        }
    }

    private void openCamera(View view) {
        requestCode = 9;
        showAd();
    }

    private void openAlbum(View view) {
        requestCode = 10;
        showAd();
    }

    private void onPickResult(MediaPickerResult result) {
        if (result.isPicker()) {
            // The codes are the ones onClick set. A code outside 1 to 8 matches no case, so only
            // the reset below runs.
            switch (result.getRequestCode()) {
                case 1:
                    PsActivity.Companion.start(mActivity, result.getFirstPath());
                    break;
                case 2:
                    // Matting gets a bitmap instead of a path. The file is decoded with half the
                    // screen's width and height as arguments, for example 540 and 1170 on a 1080
                    // by 2340 screen. The result goes into the static BitmapHolder.bitmap, and
                    // MattingActivity is started with no extras.
                    BitmapHolder.bitmap = BitmapLoader.decodeBitmap(result.getFirstPath(), QMUIDisplayHelper.getScreenWidth(mActivity) / 2, QMUIDisplayHelper.getScreenHeight(mActivity) / 2);
                    startActivity(new Intent(mContext, MattingActivity.class));
                    break;
                case 3:
                    PsLightActivity.Companion.start(mActivity, result.getFirstPath());
                    break;
                case 4:
                    PsRotateActivity.Companion.start(mActivity, result.getFirstPath());
                    break;
                case 5:
                    PsVignetteActivity.Companion.start(mActivity, result.getFirstPath());
                    break;
                case 6:
                    PsStickerActivity.Companion.start(mActivity, result.getFirstPath());
                    break;
                case 7:
                    PsMosaicActivity.Companion.start(mActivity, result.getFirstPath());
                    break;
                case 8:
                    PsTxtActivity.Companion.start(mActivity, result.getFirstPath());
                    break;
            }
        }
        // Reset after a pick or a cancel, so nothing stays pending.
        requestCode = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ta1;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        // qib3 and qib4 get their listeners here, because the binding class only stores them as
        // fields.
        qib3.setOnClickListener(v -> openCamera(v));
        qib4.setOnClickListener(v -> openAlbum(v));
    }

    @OnClick
    public void onClick(View view) {
        // An id that is not listed leaves requestCode as it was, yet showAd is still called.
        switch (view.getId()) {
            case R.id.qib1:
                requestCode = 1;
                break;
            case R.id.qib2:
                requestCode = 2;
                break;
            case R.id.qib5:
                requestCode = 3;
                break;
            case R.id.qib6:
                requestCode = 4;
                break;
            case R.id.qib7:
                requestCode = 5;
                break;
            case R.id.qib8:
                requestCode = 6;
                break;
            case R.id.qib9:
                requestCode = 7;
                break;
            case R.id.qib10:
                requestCode = 8;
                break;
        }
        showAd();
    }
}
