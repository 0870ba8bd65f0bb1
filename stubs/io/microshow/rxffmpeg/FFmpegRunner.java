// Shared ffmpeg runner for the RxFFmpeg, Epsdk and PhotoMovie stand-ins: runs the bytedeco ffmpeg executable.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegRunner {

    public interface Callback {
        void onProgress(int percent, long timeMs);

        /** error is null on success, else the last meaningful output line. */
        void onEnd(String error);
    }

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    static {
        System.setProperty("org.bytedeco.javacpp.platform.extension", "-gpl");
    }

    private final Process process;
    private final long durationMs;

    /** Starts ffmpeg with the arguments (without the program name); durationMs <= 0 sums the inputs' durations. */
    public FFmpegRunner(List<String> arguments, long durationMs) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(executable(ffmpeg.class));
        command.add("-nostdin");
        command.addAll(arguments);
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        this.durationMs = durationMs;
    }

    /** Path of a bytedeco program (ffmpeg.class or ffprobe.class), extracted on first use. */
    public static String executable(Class<?> program) {
        return Loader.load(program);
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs ffmpeg on a new thread and delivers the callbacks on the main thread. */
    public static void runAsync(List<String> arguments, long durationMs, Callback callback) {
        new Thread(() -> {
            try {
                new FFmpegRunner(arguments, durationMs).run(new Callback() {
                    @Override
                    public void onProgress(int percent, long timeMs) {
                        runOnMainThread(() -> callback.onProgress(percent, timeMs));
                    }

                    @Override
                    public void onEnd(String error) {
                        runOnMainThread(() -> callback.onEnd(error));
                    }
                });
            } catch (IOException e) {
                runOnMainThread(() -> callback.onEnd(e.toString()));
            }
        }, "ffmpeg").start();
    }

    public void cancel() {
        process.destroy();
    }

    /** Blocks until ffmpeg exits, calling back on the current thread. */
    public void run(Callback callback) {
        long inputsMs = 0;
        String lastLine = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher duration = DURATION.matcher(line);
                Matcher time = TIME.matcher(line);
                if (duration.find()) {
                    inputsMs += toMillis(duration);
                } else if (time.find()) {
                    long timeMs = toMillis(time);
                    long totalMs = durationMs > 0 ? durationMs : inputsMs;
                    callback.onProgress(totalMs > 0 ? (int) Math.min(100, timeMs * 100 / totalMs) : 0, timeMs);
                } else if (!line.trim().isEmpty()) {
                    lastLine = line.trim();
                }
            }
            int exitCode = process.waitFor();
            callback.onEnd(exitCode == 0 ? null : lastLine != null ? lastLine : "ffmpeg exit code " + exitCode);
        } catch (IOException | InterruptedException e) {
            callback.onEnd(e.toString());
        }
    }

    private static long toMillis(Matcher matcher) {
        return (Long.parseLong(matcher.group(1)) * 3600 + Long.parseLong(matcher.group(2)) * 60) * 1000
                + Math.round(Double.parseDouble(matcher.group(3)) * 1000);
    }
}
