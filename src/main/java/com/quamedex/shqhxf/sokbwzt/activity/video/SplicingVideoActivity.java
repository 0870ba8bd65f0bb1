/*
 * Lets the user line up to five videos in a horizontal strip, preview them one after another, and
 * export them joined into one MP4 with FFmpeg. The starting video becomes a fixed first clip;
 * videos picked later are added after it, each with a remove button in front. The strip's children
 * and the getVideos() list stay in step: clip k sits at child position 2k and its path at list
 * index k, which every click handler relies on to turn a view into an index. selectedIndex ties
 * the bordered thumbnail to the clip the player is showing. Export scales every clip to the size
 * read in onPrepared, concatenates them, and adds joined audio only when every clip has an audio
 * track.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.filter.nicevideoplayer.NiceVideoFilterPlayer;
import com.quamedex.shqhxf.sokbwzt.App;
import com.quamedex.shqhxf.sokbwzt.R;
import com.quamedex.shqhxf.sokbwzt.entity.Work1Model;
import com.quamedex.shqhxf.sokbwzt.util.FileUtils;
import com.quamedex.shqhxf.sokbwzt.util.FrameExtractor;
import com.quamedex.shqhxf.sokbwzt.util.MediaScanner;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 视频拼接
 */
public final class SplicingVideoActivity extends BaseFunctionActivity {

    /**
     * Entry point for opening this screen with a video path.
     */
    public static final Companion starter = new Companion();
    /**
     * The three sizes start in dp and are turned into pixels once in readIntentExtras, before any
     * clip is built.
     */
    private int itemHeight = 42;
    private int removeButtonSize = 22;
    private int itemWidth = 24;
    /**
     * Views already looked up by findCachedView, keyed by view id; created on first use.
     */
    private HashMap viewCache;
    /**
     * Index into getVideos() of the clip now playing and drawn with a border; 0 is the fixed first
     * clip.
     */
    private int selectedIndex;
    /**
     * Output size for the export; both stay 0 until onPrepared reads them from the player.
     */
    private int videoHeight;
    private int videoWidth;

    @Override
    protected int getLayoutId() {
        return cuvb.gouh.cvilkmj.R.layout.activity_fun_splicing;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("视频拼接");
        showBanner((FrameLayout) findCachedView(R.id.player_container),
                (FrameLayout) findCachedView(R.id.player_wrapper));
        // Conversion must come before addClipItem below, which sizes thumbnails and buttons from
        // these fields.
        this.itemWidth = QMUIDisplayHelper.dp2px(context, this.itemWidth);
        this.itemHeight = QMUIDisplayHelper.dp2px(context, this.itemHeight);
        this.removeButtonSize = QMUIDisplayHelper.dp2px(context, this.removeButtonSize);
        // The starting video gets no remove button, so it always stays at strip position 0 and
        // list index 0.
        addClipItem(false, getVideoPath());
        // Each picked video is appended as a removable clip; a cancelled picker adds nothing.
        final ActivityResultLauncher pickerLauncher = registerForActivityResult(
                new MediaPickerContract(),
                new ActivityResultCallback<MediaPickerResult>() {
                    @Override
                    public final void onActivityResult(MediaPickerResult result) {
                        if (result.isPicker()) {
                            SplicingVideoActivity.this.addClipItem(true, result.getFirstPath());
                        }

                    }
                });
        findCachedView(R.id.ib_add_video)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The button refuses a sixth video and shows a tip instead of opening the
                        // picker.
                        if (SplicingVideoActivity.this.getVideos().size() == 5) {
                            showTip(findCachedView(R.id.topBar), "最多5个视频");
                        } else {
                            pickerLauncher.launch((new MediaPickerParameter()).video()
                                    .statusThemeDark()
                                    .pageColor(Color.parseColor("#232323")));
                        }

                    }
                });
    }

    /**
     * Builds one clip: a rounded horizontal row that fills with frame thumbnails, preceded by a
     * remove button when removable is true, then appends the path to getVideos() so list index and
     * strip position match.
     */
    private final void addClipItem(boolean removable, String videoPath) {
        final QMUILinearLayout clip = new QMUILinearLayout(context);
        clip.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, this.itemHeight));
        clip.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        clip.setOrientation(LinearLayout.HORIZONTAL);
        clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Dividing the child position by 2 turns it into the clip's list index, since each
                // added clip comes after its remove button.
                int index = ((LinearLayout) findCachedView(R.id.ll_splicing)).indexOfChild(clip) / 2;
                if (index != selectedIndex) {
                    selectClip(index);
                }

            }
        });
        // Asks for 8 frames; each arrives as a bitmap and becomes one itemWidth × itemHeight
        // thumbnail inside this clip.
        FrameExtractor.extractFrames(videoPath, 8,
                new FrameExtractor.FrameCallback() {
                    @Override
                    public void loadItemFrame(final Bitmap bitmap) {
                        // Thumbnails are added to the clip on the UI thread, where views may be
                        // changed.
                        SplicingVideoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ImageView item = new ImageView(context);
                                item.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
                                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                item.setImageBitmap(bitmap);
                                clip.addView(item);
                            }
                        });

                    }

                    @Override
                    public void loadOver() {
                        findCachedView(R.id.scroll_splicing)
                                .postDelayed(new Runnable() {
                                    // Scrolls to the right edge. The delay gives the new
                                    // thumbnails time to be laid out first.
                                    @Override
                                    public final void run() {
                                        ((HorizontalScrollView) findCachedView(R.id.scroll_splicing))
                                                .fullScroll(View.FOCUS_RIGHT);
                                    }
                                }, 200L);
                    }
                });
        // Only removable clips get a delete button, and it goes into the strip before the clip,
        // keeping clips at even positions.
        if (removable) {
            final QMUIAlphaImageButton delete = new QMUIAlphaImageButton(context);
            delete.setLayoutParams(
                    new LinearLayout.LayoutParams(this.removeButtonSize, this.removeButtonSize));
            delete.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            delete.setImageResource(cuvb.gouh.cvilkmj.R.mipmap.splicing_video_remove);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Index is worked out at click time, so it stays right after earlier clips are
                    // removed.
                    int index = ((LinearLayout) findCachedView(R.id.ll_splicing)).indexOfChild(clip) /
                                        2;
                    // Removing the selected clip first switches playback to clip 0, which cannot
                    // be removed and so is still valid after this removal.
                    if (selectedIndex == index) {
                        selectClip(0);
                    } else if (selectedIndex > index) {
                        // The clips after this one move down a place, the selected one with them.
                        SplicingVideoActivity.this.selectedIndex--;
                    }

                    ((LinearLayout) findCachedView(R.id.ll_splicing)).removeView(delete);
                    ((LinearLayout) findCachedView(R.id.ll_splicing)).removeView(clip);
                    // Removed by position, so an earlier clip of the same file stays.
                    SplicingVideoActivity.this.getVideos().remove(index);
                }
            });
            ((LinearLayout) findCachedView(R.id.ll_splicing)).addView(delete);
        } else {
            // The first clip is drawn as selected from the start, matching selectedIndex being 0.
            clip.setBorderColor(ContextCompat.getColor(context, cuvb.gouh.cvilkmj.R.color.colorPrimary));
            clip.setBorderWidth(QMUIDisplayHelper.dp2px(context, 1));
        }

        ((LinearLayout) findCachedView(R.id.ll_splicing)).addView(clip);
        // Adding the path last keeps it at the same index as the clip view just placed in the
        // strip.
        this.getVideos().add(videoPath);
    }

    @Override
    public void startExport() {
        // A single video means nothing was joined, so only a tip is shown.
        if (this.getVideos().size() == 1) {
            this.showTip(findCachedView(R.id.topBar),
                    "未拼接视频，无需导出");
        } else {
            showProgressDialog("正在导出", 0);
            App app = App.getContext();
            // Output goes to the app's save folder as VID_<name>.mp4.
            String outPath = app.getSavePath() + "/VID_" +
                                     FileUtils.getFileName() + ".mp4";
            RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
            StringBuilder filter = new StringBuilder();
            int i = 0;
            Iterator<String> iterator = this.getVideos().iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                int index = i++;
                cmdList.append("-i").append(path);
                // For two 1280×720 clips the graph reads
                // "[0:v]scale=1280:720,setdar=1280/720[outv0];[1:v]scale=1280:720,setdar=1280/720[outv1];[outv0][outv1]concat=n=2:v=1:a=0[outv]",
                // so every input is forced to the same size and aspect before joining.
                filter.append("[" + index + ":v]scale=" + this.videoWidth + ":" +
                                      this.videoHeight + ",");
                filter.append("setdar=" + this.videoWidth + "/" + this.videoHeight + "[outv" +
                                      index + "];");
            }

            int clipIndex = 0;

            for (int count = this.getVideos().size(); clipIndex < count; ++clipIndex) {
                filter.append("[outv");
                filter.append(String.valueOf(clipIndex));
                filter.append("]");
            }

            filter.append("concat=n=");
            filter.append(String.valueOf(this.getVideos().size()));
            filter.append(":v=1:a=0[outv]");
            // Audio is joined only when all inputs have an audio track; otherwise the output is
            // video only.
            boolean allAudio = this.allClipsHaveAudio();
            if (allAudio) {
                filter.append(";");
                int audioIndex = 0;

                for (int count = this.getVideos().size(); audioIndex < count; ++audioIndex) {
                    filter.append("[");
                    filter.append(String.valueOf(audioIndex));
                    filter.append(":a]");
                }

                filter.append("concat=n=");
                filter.append(String.valueOf(this.getVideos().size()));
                filter.append(":v=0:a=1[outa]");
            }

            cmdList.append("-filter_complex");
            cmdList.append(filter.toString());
            // Only the labelled outputs of the filter graph are written, so no input streams are
            // copied through unchanged.
            cmdList.append("-map").append("[outv]");
            if (allAudio) {
                cmdList.append("-map").append("[outa]");
            }

            // superfast trades compression for encoding speed.
            cmdList.append("-preset").append("superfast");
            cmdList.append(outPath);
            String[] commands = cmdList.build();

            for (String command : commands) {
                System.out.println(command);
            }

            // The subscriber is built around outPath, the same file the command writes.
            RxFFmpegInvoke
                    .getInstance().runCommandRxJava(cmdList.build()).subscribe(
                            this.createSubscriber(outPath));
        }
    }

    @Override
    protected void onExportError(String error) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage(error == null || error.length() == 0 ? "拼接失败，视频有误或格式不支持！" : error);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.addAction("确定", DismissClickListener.instance);
        builder.show();
    }

    @Override
    protected void onExportFinished(String savePath) {
        MediaScanner.scanFile(context, savePath);
        Work1Model model = new Work1Model();
        model.setPath(savePath);
        model.save();
        Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show();
        this.finish();
    }

    @Override
    protected boolean isAutoReplay() {
        return false;
    }

    @Override
    protected void onPrepared() {
        if (this.videoWidth == 0 || this.videoHeight == 0) {
            this.videoWidth =
                    ((NiceVideoFilterPlayer) SplicingVideoActivity.this.findCachedView(
                            R.id.video_player)).getVideoWidth();
            this.videoHeight =
                    ((NiceVideoFilterPlayer) SplicingVideoActivity.this.findCachedView(
                            R.id.video_player)).getVideoHeight();
        }

    }

    @Override
    protected void onPlayerStateChanged() {
        int next = this.selectedIndex + 1;
        this.selectClip(next >= this.getVideos().size() ? 0 : next);
    }

    /**
     * Opens each path with a MediaExtractor and returns false at the first one with no audio
     * track; a path that throws is logged and skipped, so it does not count as missing audio.
     */
    private final boolean allClipsHaveAudio() {

        for (String path : this.getVideos()) {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
                if (FrameExtractor.findAudioTrack(extractor) == -1) {
                    extractor.release();
                    return false;
                }

                extractor.release();
            } catch (Exception exception) {
                exception.printStackTrace();
                extractor.release();
            }
        }

        return true;
    }

    /**
     * Clears every clip's border, makes index the selection, restarts the player on that path, and
     * borders the clip at child position index × 2.
     */
    private final void selectClip(int index) {
        LinearLayout splicingLayout = (LinearLayout) findCachedView(R.id.ll_splicing);
        int childCount = splicingLayout.getChildCount();

        // clips sit at even positions, remove buttons at odd ones
        for (int child = 0; child < childCount; ++child) {
            // Only even positions hold clips; odd ones are remove buttons.
            if (child % 2 == 0) {
                View childView = ((LinearLayout) findCachedView(R.id.ll_splicing)).getChildAt(child);
                if (childView instanceof QMUILinearLayout) {
                    QMUILinearLayout clip = (QMUILinearLayout) childView;
                    clip.setBorderColor(Color.TRANSPARENT);
                    clip.setBorderWidth(0);
                }
            }
        }

        this.selectedIndex = index;
        ((NiceVideoFilterPlayer) this.findCachedView(
                R.id.video_player)).setUpResetStart(this.getVideos().get(this.selectedIndex));
        View selectedView = ((LinearLayout) this.findCachedView(R.id.ll_splicing)).getChildAt(
                this.selectedIndex * 2);
        if (selectedView instanceof QMUILinearLayout) {
            QMUILinearLayout clip = (QMUILinearLayout) selectedView;
            clip.setBorderColor(ContextCompat.getColor(context, cuvb.gouh.cvilkmj.R.color.colorPrimary));
            clip.setBorderWidth(QMUIDisplayHelper.dp2px(context, 1));
        }
    }

    /**
     * Looks a view up once and returns it from viewCache after that; a view not found is looked up
     * again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the activity with the path stored under the "Video" extra; a null context does
         * nothing.
         */
        public final void start(Context context, String media) {
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, SplicingVideoActivity.class, new Pair[]{
                        TuplesKt.to("Video", media)});
            }
        }

    }
}
