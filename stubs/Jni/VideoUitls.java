// Stand-in for Epsdk's VideoUitls (Jni), not served by any registry: asks the bytedeco ffprobe executable.
package Jni;

import io.microshow.rxffmpeg.FFmpegRunner;

import org.bytedeco.ffmpeg.ffprobe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class VideoUitls {

    /** Duration in microseconds, 0 when unknown. Blocks while ffprobe runs. */
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder(FFmpegRunner.executable(ffprobe.class), "-v", "error",
                    "-show_entries", "format=duration", "-of", "csv=p=0", path).redirectErrorStream(true).start();
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                line = reader.readLine();
            }
            process.waitFor();
            return line == null ? 0 : Math.round(Double.parseDouble(line.trim()) * 1_000_000);
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return 0;
        }
    }
}
