// Stand-in for Epsdk's EpEditor (VideoHandle), not served by any registry: runs the bytedeco ffmpeg executable.
package VideoHandle;

import io.microshow.rxffmpeg.FFmpegRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EpEditor {

    /**
     * Only the output path is kept here; Epsdk's OutputOption also carries output settings such as
     * frame rate and bit rate, which this stub has no way to set.
     */
    public static class OutputOption {
        private final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(EpVideo video, OutputOption out, OnEditorListener listener) {
        List<String> filters = new ArrayList<>();
        if (video.mirror) {
            filters.add("hflip");
        }
        if (video.rotation == 90) {
            filters.add("transpose=1");
        } else if (video.rotation == 180) {
            filters.add("hflip,vflip");
        } else if (video.rotation == 270) {
            filters.add("transpose=2");
        }
        List<String> arguments = new ArrayList<>(Arrays.asList("-y", "-i", video.path));
        if (!filters.isEmpty()) {
            Collections.addAll(arguments, "-vf", String.join(",", filters));
        }
        Collections.addAll(arguments, "-preset", "superfast", out.outPath);
        run(arguments, 0, listener);
    }

    /** cmd: ffmpeg arguments without the program name, separated by single spaces. */
    public static void execCmd(String cmd, long durationUs, OnEditorListener listener) {
        List<String> arguments = new ArrayList<>();
        arguments.add("-y");
        Collections.addAll(arguments, cmd.split(" "));
        run(arguments, durationUs / 1000, listener);
    }

    private static void run(List<String> arguments, long durationMs, OnEditorListener listener) {
        FFmpegRunner.runAsync(arguments, durationMs, new FFmpegRunner.Callback() {
            @Override
            public void onProgress(int percent, long timeMs) {
                listener.onProgress(percent / 100f);
            }

            @Override
            public void onEnd(String error) {
                if (error == null) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
