/*
 * Compresses the input video. The user picks from two option grids, and each pick sets one x264
 * quality value (crf); export re-encodes the video at that value and copies the audio unchanged.
 * Only crf reaches ffmpeg; the option labels are for display. Progress and results flow through
 * the base class's subscriber: success saves a work entry and closes the screen, and failure shows
 * a dialog. Launcher starts the screen with the path as its "Video" extra.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quamedex.shqhxf.sokbwzt.App;

import com.quamedex.shqhxf.sokbwzt.util.FileUtils;
import com.quamedex.shqhxf.sokbwzt.adapter.CompressTypeAdapter;
import com.quamedex.shqhxf.sokbwzt.entity.WorkModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cuvb.gouh.cvilkmj.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class CompressVideoActivity extends BaseFunctionActivity {

    private ArrayList<String> resolutions = CollectionsKt.arrayListOf(new String[]{"720P", "960P", "1080P"});

    private ArrayList<String> frameRates = CollectionsKt.arrayListOf(new String[]{"30", "45", "60"});

    private CompressTypeAdapter resolutionAdapter;

    private CompressTypeAdapter frameRateAdapter;

    /**
     * Lower values mean higher x264 quality and larger files; 30 is used when nothing is tapped.
     */
    private int crf = 30;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_compress_video;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();

        QMUITopBarLayout topBar = (QMUITopBarLayout) findCachedView(R.id.topBar);
        topBar.setTitle("视频压缩");
        // This button starts the export directly, without the ad step of the top bar's export
        // button.
        findCachedView(R.id.qib_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startExport();
            }
        });

        showBanner((FrameLayout) findCachedView(R.id.ad_container),
                (FrameLayout) findCachedView(R.id.ad_container_extra));

        resolutionAdapter = new CompressTypeAdapter(resolutions);
        // Taps on items 0, 1 and 2 give crf 30, 29 and 28.
        resolutionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {
                //当前选项应该是：30 - position
                crf = 30 - pos;
                resolutionAdapter.setCheckedPosition(pos);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_compress);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(resolutionAdapter);

        frameRateAdapter = new CompressTypeAdapter(frameRates);
        frameRateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // Both grids write the same crf, so the last tap wins; here items 0, 1 and 2 give
                // 27, 26 and 25.
                crf = 27 - pos;
                frameRateAdapter.setCheckedPosition(pos);
            }
        });

        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recycler_rate);
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView2.setAdapter(frameRateAdapter);
    }

    @Override
    public void startExport() {
        showProgressDialog("正在导出", 0);
        App app = App.getContext();

        // The output is named like <save path>/VID_<name>.mp4.
        final String outputPath = app.getSavePath() + "/VID_" + FileUtils.getFileName() + ".mp4";
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i").append(getVideoPath());
        cmd.append("-c:v").append("libx264");
        // The crf in effect when export starts is written into the command; later taps do not
        // change a running export.
        cmd.append("-crf").append(String.valueOf(crf));

        // 流复制
        cmd.append("-c:a").append("copy");
        cmd.append(outputPath);

        // The base class subscriber drives the progress dialog and calls back into
        // onExportFinished or onExportError.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmd.build())
                .subscribe(createSubscriber(outputPath));
    }

    @Override
    protected void onExportError(String message) {

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
        // A null or empty message falls back to a fixed text.
        builder.setMessage(message == null || message.length() == 0 ? "压缩失败，视频有误或格式不支持！" : message);

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        // The one action closes the dialog; the screen stays open.
        builder.addAction("确定", DismissClickListener.instance);
        builder.show();
    }

    @Override
    protected void onExportFinished(String savePath) {
        final File file = new File(savePath);
        WorkModel model = new WorkModel();
        model.setDate(new Date());
        model.setPath(savePath);

        model.setTitle(file.getName());
        // The entry stores date, path, file name and type 1 before it is saved.
        model.setType(1);
        model.save();

        // The saved path is passed to refreshMedia before the toast and finish.
        com.doris.media.picker.utils.MediaUtils.refreshMedia(mContext, savePath);

        Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show();

        finish();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context, String media) {
            if (context != null) {
                // A null context is ignored. The path travels under "Video", the key
                // readIntentExtras reads, and no "Videos" list is sent, so the file must exist.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, CompressVideoActivity.class, new Pair[]{TuplesKt.to("Video", media)});
            }
        }
    }

    public static final Launcher launcher;

    static {
        launcher = new Launcher();
    }


    private HashMap viewCache;


    /**
     * Looks a view up once and caches it by id. A null result is cached but reads back as null, so
     * that lookup repeats on the next call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View rtnView = (View) viewCache.get(viewId);
        if (rtnView == null) {
            rtnView = findViewById(viewId);
            viewCache.put(viewId, rtnView);
        }
        return rtnView;
    }
}
