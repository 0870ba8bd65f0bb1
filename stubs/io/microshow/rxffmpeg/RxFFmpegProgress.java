// Stand-in for RxFFmpeg's progress item (io.microshow.rxffmpeg), not served by any registry.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {

    private final int progress;
    private final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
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
