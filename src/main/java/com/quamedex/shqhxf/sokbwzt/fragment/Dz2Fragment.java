/*
 * Shows a feed ad and two buttons whose actions wait for an ad: onClick stores a request in
 * pendingRequest and calls showAd, and onAdClosed posts runPendingRequest to carry it out. Request
 * 1 opens the connection-waiting page and request 2 the sending flow, each first checking the
 * transfer state that BitmapHolder keeps in static fields. Any other value except -1 opens an
 * image picker tagged with that value. The picker launcher is registered in onAttach, and its
 * results are routed by request code to one of four activities.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.shqhxf.sokbwzt.util.BitmapHolder;
import com.quamedex.shqhxf.sokbwzt.activity.PsActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsCropActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsFilterActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PsStickerActivity;
import com.quamedex.shqhxf.sokbwzt.activity.SendMiddleActivity;
import com.quamedex.shqhxf.sokbwzt.activity.TransmissionActivity;
import com.quamedex.shqhxf.sokbwzt.activity.WaitingConnectionActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;

import cuvb.gouh.cvilkmj.R;

public class Dz2Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Registered in onAttach and used later in runPendingRequest.
     */
    private ActivityResultLauncher<MediaPickerParameter> launcher;
    // 1 为 qib2 等待连接，2 为 qib1 发送，其他值作为图片选择的请求码
    private int pendingRequest = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dz2;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
    }

    @Override
    protected void onAdClosed() {
        // Posting to flFeed's queue runs the request on the main thread after the ad-close
        // callback has returned.
        flFeed.post(() -> runPendingRequest());
    }

    private void runPendingRequest() {
        Intent intent;
        // A value of -1 means nothing is pending, for example when an ad closes without a button
        // tap.
        if (pendingRequest != -1) {
            switch (pendingRequest) {
                case 1:
                    // Both lists being non-empty counts as a send in progress and blocks this
                    // page; one queued file with no address still opens it.
                    if (!BitmapHolder.filePaths.isEmpty() && !BitmapHolder.ipAddresses.isEmpty()) {
                        Toast.makeText(activity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
                    } else {
                        intent = new Intent(activity, WaitingConnectionActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    // With files and addresses queued, the transfer page opens; otherwise state 1
                    // blocks with a toast, and any other state opens SendMiddleActivity.
                    if (!BitmapHolder.filePaths.isEmpty() && !BitmapHolder.ipAddresses.isEmpty()) {
                        Intent intent1 = new Intent(activity, TransmissionActivity.class);
                        startActivity(intent1);
                    } else if(BitmapHolder.state == 1){
                        Toast.makeText(activity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(activity, SendMiddleActivity.class);
                        startActivity(intent1);
                    }
                    break;
                default:
                    // The request code goes out with the picker and comes back in the result,
                    // which is how onPickerResult chooses the target page.
                    MediaPickerParameter parameter = new MediaPickerParameter().image().requestCode(pendingRequest);
                    launcher.launch(parameter);
                    break;
            }
        }
        // Cleared after every path, the picker launch included; onPickerResult clears it again
        // after a pick.
        pendingRequest = -1;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment is created, and registering
        // in onAttach meets that rule; a later call throws.
        launcher = registerForActivityResult(new MediaPickerContract(), result -> onPickerResult(result));
    }

    private void onPickerResult(MediaPickerResult result) {
        // A cancelled pick does nothing; codes other than 1, 2, 4 and 5 open no page but still
        // reset pendingRequest.
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 1:
                    // Only the first selected path is passed on.
                    PsActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 2:
                    PsCropActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 4:
                    PsFilterActivity.Companion.start(activity, result.getFirstPath());
                    break;
                case 5:
                    PsStickerActivity.Companion.start(activity, result.getFirstPath());
                    break;
            }
            pendingRequest = -1;
        }
    }

    @OnClick({R.id.qib1, R.id.qib2})
    public void onClick(View v) {
        // Any other id leaves pendingRequest unchanged, but showAd is still called.
        switch (v.getId()) {
            case R.id.qib1:
                pendingRequest = 2;
                break;
            case R.id.qib2:
                pendingRequest = 1;
                break;
        }
        showAd();
    }
}
