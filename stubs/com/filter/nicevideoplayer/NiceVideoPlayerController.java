// Stand-in for the NiceVideoPlayer library (com.filter.nicevideoplayer), not served by any registry: controller base.
package com.filter.nicevideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    private static final long PROGRESS_INTERVAL_MS = 300;

    protected INiceVideoPlayer mNiceVideoPlayer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            onProgressUpdate();
            mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /** Called on the main thread with one of the NiceVideoFilterPlayer.STATE_* values. */
    protected abstract void onPlayStateChanged(int playState);

    protected abstract void onProgressUpdate();

    /** Calls onProgressUpdate now and then every 300 ms on the main looper until cancelled. */
    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        mainHandler.post(progressUpdater);
    }

    protected void cancelUpdateProgressTimer() {
        mainHandler.removeCallbacks(progressUpdater);
    }
}
