// Stand-in for PhotoMovie's GLMovieRecorder (com.hw.photomovie), not served by any registry: records with ffmpeg.
package com.hw.photomovie.record;

import android.content.Context;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

import io.microshow.rxffmpeg.FFmpegRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GLMovieRecorder {

    public interface OnRecordListener {
        /** Both in milliseconds. */
        void onRecordProgress(int recordedDuration, int totalDuration);

        void onRecordFinish(boolean success);
    }

    private static final double PHOTO_SECONDS = 3;
    private static final double TRANSITION_SECONDS = 0.5;

    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int iFrameInterval;
    private String outputPath;
    private String musicPath;
    private GLSurfaceMovieRenderer renderer;
    private Exception audioRecordException;

    public GLMovieRecorder(Context context) {
    }

    /** Width and height are rounded down to even; 0 gives 720x1280. iFrameInterval is in seconds. */
    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.width = width / 2 * 2;
        this.height = height / 2 * 2;
        if (this.width <= 0 || this.height <= 0) {
            this.width = 720;
            this.height = 1280;
        }
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.outputPath = outputPath;
    }

    public void setMusic(String path) {
        musicPath = path;
    }

    /** Records this renderer's movie with its filter. */
    public void setDataSource(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    /** Set by startRecord when the music could not be used (the video is then silent), else null. */
    public Exception getAudioRecordException() {
        return audioRecordException;
    }

    /** Runs ffmpeg in the background; the listener is called on the main thread. */
    public void startRecord(OnRecordListener listener) {
        // Unlike PhotoMovie, which draws each frame with OpenGL and encodes it with MediaCodec,
        // this stub passes the photos to ffmpeg with a fixed 3 s per photo and 0.5 s crossfades,
        // so the movie's own segment timings are not followed.
        PhotoMovie<?> movie = renderer.getPhotoMovie();
        PhotoSource photos = movie.getPhotoSource();
        List<String> arguments = new ArrayList<>();
        arguments.add("-y");
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < photos.size(); i++) {
            Collections.addAll(arguments, "-loop", "1", "-t", String.valueOf(PHOTO_SECONDS), "-i", photos.get(i).getPath());
            filter.append("[").append(i).append(":v]scale=").append(width).append(':').append(height)
                    .append(":force_original_aspect_ratio=decrease:out_range=tv,pad=").append(width).append(':').append(height)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=").append(frameRate).append(",format=yuv420p[v")
                    .append(i).append("];");
        }
        String last = "v0";
        for (int i = 1; i < photos.size(); i++) {
            filter.append('[').append(last).append("][v").append(i).append("]xfade=transition=")
                    .append(movie.getMovieType().getTransition()).append(":duration=").append(TRANSITION_SECONDS)
                    .append(":offset=").append(i * (PHOTO_SECONDS - TRANSITION_SECONDS)).append("[x").append(i).append("];");
            last = "x" + i;
        }
        IMovieFilter movieFilter = renderer.getMovieFilter();
        filter.append('[').append(last).append(']')
                .append(movieFilter == null ? "null" : movieFilter.getFilterExpression()).append("[v]");

        audioRecordException = null;
        boolean withMusic = false;
        if (musicPath != null) {
            withMusic = new File(musicPath).canRead();
            if (withMusic) {
                Collections.addAll(arguments, "-i", musicPath);
            } else {
                audioRecordException = new FileNotFoundException("Cannot read music " + musicPath);
            }
        }
        Collections.addAll(arguments, "-filter_complex", filter.toString(), "-map", "[v]");
        if (withMusic) {
            Collections.addAll(arguments, "-map", photos.size() + ":a", "-c:a", "aac");
        }
        double totalSeconds = photos.size() * PHOTO_SECONDS - (photos.size() - 1) * TRANSITION_SECONDS;
        Collections.addAll(arguments, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-b:v", String.valueOf(bitRate),
                "-g", String.valueOf(frameRate * iFrameInterval), "-t", String.valueOf(totalSeconds), outputPath);

        int totalMs = (int) Math.round(totalSeconds * 1000);
        FFmpegRunner.runAsync(arguments, totalMs, new FFmpegRunner.Callback() {
            @Override
            public void onProgress(int percent, long timeMs) {
                listener.onRecordProgress((int) timeMs, totalMs);
            }

            @Override
            public void onEnd(String error) {
                listener.onRecordFinish(error == null);
            }
        });
    }
}
