// Stand-in for RxFFmpeg's progress item (io.microshow.rxffmpeg), not served by any registry.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {

    public static final int STATE_RUNNING = 1;

    private final int state;
    private final int progress;
    private final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }

    public int getState() {
        return state;
    }

    /** 0..100 */
    public int getProgress() {
        return progress;
    }

    /** Output time reached, in milliseconds. */
    public long getProgressTime() {
        return progressTime;
    }
}
