// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), not served by any registry: runs the bytedeco ffmpeg executable.
package io.microshow.rxffmpeg;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs on an io thread; cancelling the subscription kills ffmpeg. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        List<String> arguments = new ArrayList<>(Arrays.asList(command));
        if (!arguments.isEmpty() && arguments.get(0).equals("ffmpeg")) {
            arguments.remove(0);
        }
        // Each subscription starts a separate ffmpeg process through FFmpegRunner, where RxFFmpeg
        // runs ffmpeg inside the app process through its native library. The leading "ffmpeg"
        // entry is dropped because the runner adds the executable path itself.
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            FFmpegRunner runner;
            try {
                runner = new FFmpegRunner(arguments, 0);
            } catch (IOException e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.setCancellable(runner::cancel);
            runner.run(new FFmpegRunner.Callback() {
                @Override
                public void onProgress(int percent, long timeMs) {
                    emitter.onNext(new RxFFmpegProgress(percent, timeMs));
                }

                @Override
                public void onEnd(String error) {
                    if (error == null) {
                        emitter.onComplete();
                    } else {
                        emitter.tryOnError(new Exception(error));
                    }
                }
            });
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }
}
