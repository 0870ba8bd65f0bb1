/*
 * Base for video tool screens. It reads the input path and list from the intent, sets up a top bar
 * with back and export buttons, and drives a preview player with play and mute toggles. It also
 * shows a progress dialog for an ffmpeg export. Subclasses supply startExport and may override the
 * empty playback and export hooks. The views and listeners exist only after readIntentExtras has
 * run; the subscriber from createSubscriber then moves the dialog and calls onExportFinished or
 * onExportError, and onDestroy disposes that subscriber and releases the player.
 */
package com.quamedex.shqhxf.sokbwzt.activity.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.filter.nicevideoplayer.NiceUtil;
import com.filter.nicevideoplayer.NiceVideoFilterPlayer;
import com.filter.nicevideoplayer.NoneVideoPlayerController;
import com.quamedex.shqhxf.sokbwzt.App;
import com.quamedex.shqhxf.sokbwzt.util.FileUtils;
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdConfig;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;

/**
 * Base for video tool screens. It reads the "Video" path and the "Videos" list, previews the video
 * in the player, and posts startExport once the export button's ad step is done (postStart).
 * Subclasses build the export and report through the subscriber from createSubscriber.
 */
@SuppressLint("SetTextI18n")
public abstract class BaseFunctionActivity extends AdActivity {
    private QMUITopBarLayout topBar;
    private NiceVideoFilterPlayer videoPlayer;
    private QMUIAlphaImageButton playButton;
    /**
     * Never null after readIntentExtras; empty when the "Videos" extra is missing, and getVideos
     * hands out this same list, not a copy.
     */
    protected ArrayList<String> videoList;
    /**
     * Empty rather than null when the "Video" extra is absent, so callers can test isEmpty without
     * a null check.
     */
    private String videoPath = "";
    /**
     * Kept so onDestroy can dispose the export still in flight; each createSubscriber call
     * replaces the stored reference.
     */
    private RxFFmpegSubscriber ffmpegSubscriber;
    /**
     * At most one progress dialog is tracked; showProgressDialog and dismissProgressDialog both
     * reset this field.
     */
    private Dialog progressDialog;
    private QMUIAlphaImageButton voiceButton;
    private TextView timeText;
    /**
     * Volume to restore when the user unmutes; it is set in playVideo.
     */
    private int savedVolume;


    @Override
    protected void readIntentExtras() {
        //set media
        videoPath = getIntent().getStringExtra("Video");
        if (videoPath == null) videoPath = "";
        videoList = getIntent().getStringArrayListExtra("Videos");
        if (videoList == null) videoList = new ArrayList<>();

        // The screen closes only when the single path is unusable and the list is empty too; a
        // list with items lets setup go on even when the path is missing.
        if (videoPath.isEmpty() || !new File(videoPath).exists()) {
            if (videoList.isEmpty()) {
                Toast.makeText(this, "视频有误或不存在！", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // Views are wired only after the input check passes, so a screen that has been told to
        // finish sets up no player.
        initTopBar();
        initPlayer();
    }

    @Override
    protected void postStart() {
        // The superclass step runs before the export is queued.
        super.postStart();

        if (topBar != null) {
            // The export is posted to the top bar's queue rather than run inline, so it starts
            // after the current callback returns; without a top bar it is not started here.
            topBar.post(new Runnable() {
                @Override
                public void run() {
                    startExport();
                }
            });
        }
    }

    protected void onExportError(String message) {

    }

    protected void onExportFinished(String savePath) {

    }

    private void initTopBar() {
        topBar = findViewById(R.id.topBar);
        if (topBar != null) {
            ImageButton backImage = topBar.addLeftBackImageButton();
            if (backImage != null) {
                backImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        if (topBar != null) {
            ImageButton exportImage = topBar.addRightImageButton(R.mipmap.video_black_export, R.id.top_bar_right_image);
            if (exportImage != null) {
                exportImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pause playback before exporting
                        if (playButton != null && playButton.isSelected()) {
                            // performClick goes through the play button's own listener, which
                            // pauses a playing player; the selected flag then clears through the
                            // controller's paused state.
                            playButton.performClick();
                        }

                        // With ads skipped the export starts at once; otherwise showAd runs and
                        // starting the export is left to the ad flow.
                        if (AdConfig.skipAd) {
                            startExport();
                        } else {
                            showAd();
                        }
                    }
                });
            }
        }
    }

    private void initPlayer() {
        videoPlayer = findViewById(R.id.video_player);
        voiceButton = findViewById(R.id.qib_voice);
        playButton = findViewById(R.id.qib_play);
        timeText = findViewById(R.id.tv_time);


        if (videoPlayer != null) {
            NoneVideoPlayerController controller = new NoneVideoPlayerController(this) {
                @Override
                protected void onProgressUpdate() {
                    if (timeText != null) {
                        // Position and duration come from the player and are shown as
                        // current/duration text on each progress tick.
                        String current = NiceUtil.formatTime(mNiceVideoPlayer.getCurrentPosition());
                        String duration = NiceUtil.formatTime(mNiceVideoPlayer.getDuration());
                        timeText.setText(current + "/" + duration);
                    }
                }

                @Override
                protected void onPlayStateChanged(int playState) {
                    // Each state keeps the play button's selected flag in line with the player
                    // before calling the matching hook.
                    switch (playState) {
                        case NiceVideoFilterPlayer.STATE_PREPARED:
                            startUpdateProgressTimer();
                            onPrepared();
                            break;
                        case NiceVideoFilterPlayer.STATE_PAUSED:
                        case NiceVideoFilterPlayer.STATE_BUFFERING_PAUSED:
                            if (playButton != null) {
                                playButton.setSelected(false);
                            }
                            onPaused();
                            break;
                        case NiceVideoFilterPlayer.STATE_PLAYING:
                        case NiceVideoFilterPlayer.STATE_BUFFERING_PLAYING:
                            if (playButton != null) {
                                playButton.setSelected(true);
                            }
                            onPlaying();
                            break;
                        case NiceVideoFilterPlayer.STATE_ERROR:
                        case NiceVideoFilterPlayer.STATE_COMPLETED:
                            // On error or completion the progress timer stops; with auto-replay
                            // on, the play button keeps its selected state.
                            cancelUpdateProgressTimer();
                            if (!isAutoReplay()) {
                                if (playButton != null) {
                                    playButton.setSelected(false);
                                }
                            }
                            onPlayCompleted();
                            // Only completion, not error, also fires onPlayerStateChanged.
                            if (playState == NiceVideoFilterPlayer.STATE_COMPLETED) onPlayerStateChanged();
                            break;
                        // State 8 only fires onPlayerStateChanged.
                        case 8:
                            onPlayerStateChanged();
                            break;
                    }
                }
            };

            videoPlayer.setController(controller);
        }

        if (videoPlayer != null) {
            // Looping follows isAutoReplay, which is true unless a subclass overrides it.
            videoPlayer.setLooping(isAutoReplay());
        }

        // A subclass that returns false from shouldAutoPlay must call playVideo itself for the
        // preview to start.
        if (shouldAutoPlay()) {
            playVideo(videoPath);
        }
    }

    protected void onPlayerStateChanged() {

    }

    protected void onPrepared() {

    }

    protected void onPlayCompleted() {

    }

    protected void onPlaying() {

    }

    protected void onPaused() {

    }

    protected boolean isAutoReplay() {
        return true;
    }

    protected boolean shouldAutoPlay() {
        return true;
    }

    /**
     * Loads and starts a path, remembers a volume to restore on unmute, and installs the mute and
     * play listeners; a second call replaces those listeners.
     */
    protected final void playVideo(String path) {
        if (videoPlayer != null) {
            videoPlayer.setUpStart(path);
        }

        savedVolume = videoPlayer != null ? videoPlayer.getVolume() : 0;
        // A zero starting volume counts as muted. The restore level becomes half the maximum, e.g.
        // a maximum of 15 gives 7 by integer division, and the voice button shows as selected.
        if (savedVolume == 0) {
            savedVolume = videoPlayer != null ? videoPlayer.getMaxVolume() / 2 : 0;
            if (voiceButton != null) {
                voiceButton.setSelected(true);
            }
        }

        if (voiceButton != null) {
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selected means muted
                    if (v.isSelected()) {
                        if (videoPlayer != null) {
                            videoPlayer.setVolume(savedVolume);
                        }
                        v.setSelected(false);

                    } else {
                        if (videoPlayer != null) {
                            videoPlayer.setVolume(0);
                        }
                        v.setSelected(true);
                    }
                }
            });
        }

        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks must fail for a restart. So a paused, completed or
                    // not-yet-playing player restarts, and one that is playing or buffering while
                    // playing pauses.
                    if ((videoPlayer == null || !videoPlayer.isPlaying())
                            && (videoPlayer == null || !videoPlayer.isBufferingPlaying())) {
                        if (videoPlayer != null) {
                            videoPlayer.restart();
                        }
                    } else {
                        if (videoPlayer != null) {
                            videoPlayer.pause();
                        }
                    }
                }
            });
        }
    }


    public abstract void startExport();

    /**
     * Builds the subscriber for one export run; finish and error close the dialog before calling
     * the subclass hooks, while cancel only closes it.
     */
    protected final RxFFmpegSubscriber createSubscriber(final String savePath) {
        ffmpegSubscriber = new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
                onExportFinished(savePath);
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog();
                onExportError(message);
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // The first progress event opens an untitled dialog if none is showing.
                updateProgress(progress);
            }

            @Override
            public void onCancel() {
                dismissProgressDialog();
            }

        };

        return ffmpegSubscriber;
    }

    /**
     * Replaces any dialog on screen with a new one that back and outside touches cannot close. The
     * title must not be null, and an empty title leaves the layout's own text.
     */
    protected final void showProgressDialog(String title, int progress) {
        if (progressDialog != null && progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;

        progressDialog = new Dialog(mContext, R.style.CustomDialog);
        progressDialog.setContentView(R.layout.dialog_progress);
        if (title.length() > 0) {
            TextView txtTitle = progressDialog.findViewById(R.id.tv_progress_title);
            if (txtTitle != null) {
                txtTitle.setText(title);
            }
        }


        ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

        progressDialog.setCanceledOnTouchOutside(false);
        // 设置不可取消
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Moves the bar of the dialog on screen, or opens a new untitled one when none is showing,
     * e.g. after it was dismissed.
     */
    protected final void updateProgress(int progress) {
        if (progressDialog != null && progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog != null) {
                ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }
        } else {
            showProgressDialog("", progress);
        }

    }

    protected final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Cleared even when the dialog was not showing, so the next progress update builds a fresh
        // one.
        progressDialog = null;
    }


    protected final String getVideoPath() {
        return videoPath;
    }

    protected final ArrayList<String> getVideos() {
        return videoList;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here also flips the play button back through the controller's paused state.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App app = App.getContext();
        // The app's temp path is passed to deleteFiles before the export is disposed and the
        // player released.
        FileUtils.deleteFiles(app.getTempPath());
        if (ffmpegSubscriber != null) {
            // Disposing the stored subscriber detaches the export callbacks from this closing
            // screen.
            ffmpegSubscriber.dispose();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        dismissProgressDialog();
    }


}
