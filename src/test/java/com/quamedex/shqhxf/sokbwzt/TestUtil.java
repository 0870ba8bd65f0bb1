package com.quamedex.shqhxf.sokbwzt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import com.quexin.pickmedialib.PickerMediaActivity;

import io.microshow.rxffmpeg.FFmpegRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.ffmpeg.ffprobe;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the tests share: media files made for real, the picker's answer, waiting for work on threads.
 */
public final class TestUtil {

    /**
     * A PNG of one colour in the public Pictures folder, where the pickers look.
     */
    public static String picture(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * A 320x240 MP4 of the given length (with a tone when withAudio) made by the served ffmpeg in
     * the public Movies folder; the MediaPlayer and MediaMetadataRetriever shadows learn its
     * duration and get a frame per second.
     */
    public static String video(String name, int seconds, boolean withAudio) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name + ".mp4");
        file.getParentFile().mkdirs();
        ArrayList<String> command = new ArrayList<>(Arrays.asList(FFmpegRunner.executable(ffmpeg.class), "-y",
                "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds));
        if (withAudio) command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        command.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", file.getAbsolutePath()));
        run(command);
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        for (int i = 0; i < seconds; i++) {
            ShadowMediaMetadataRetriever.addFrame(source, i * 1000_000L, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        }
        return file.getAbsolutePath();
    }

    /**
     * Answers the picker the activity opened last with these files; none means cancelled.
     */
    public static void pick(Activity activity, String... paths) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra(PickerMediaActivity.EXTRA_REQUEST_CODE,
                request.getIntExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, 0));
        result.putStringArrayListExtra(PickerMediaActivity.EXTRA_PATHS, new ArrayList<>(Arrays.asList(paths)));
        shadowOf(activity).receiveResult(request, paths.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (ffmpeg and other work run on threads).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            Thread.sleep(50);
        }
    }

    /**
     * The length of a media file in seconds, by ffprobe.
     */
    public static double duration(String path) throws Exception {
        return Double.parseDouble(run(Arrays.asList(FFmpegRunner.executable(ffprobe.class), "-v", "error",
                "-show_entries", "format=duration", "-of", "csv=p=0", path)).trim());
    }

    private static String run(java.util.List<String> command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) output.append(line).append('\n');
        }
        if (process.waitFor() != 0) throw new AssertionError(command + "\n" + output);
        return output.toString();
    }
}
