/*
 * Pulls thumbnail frames from a video file on a new background thread for each call, either at a
 * fixed time step or as a set number spread over its length. Both open a retriever, read the
 * duration and take each frame through frameAt, which narrows wide frames. They release the
 * retriever however the loop ends. Listeners are called on that background thread.
 */
package com.quamedex.shqhxf.sokbwzt.util;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

/**
 * Takes thumbnail frames out of a video, off the main thread.
 */
public class FrameExtractor {
    /**
     * Frames wider than this many pixels are scaled down to this width.
     */
    private static final int THUMB_WIDTH = 120;

    public interface FrameListener {
        void onFrame(Bitmap bitmap);
    }

    public interface FrameCallback {
        void loadItemFrame(Bitmap bitmap);

        void loadOver();
    }

    /**
     * One frame every intervalMs from the start, each handed over as soon as it is taken.
     */
    public static void extractFrames(String path, long intervalMs, FrameListener listener) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // When the duration metadata is missing, parseLong throws and the catch ends the
                // run.
                long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                for (long time = 0; time < duration; time += intervalMs) {
                    Bitmap frame = frameAt(retriever, time);
                    if (frame != null) listener.onFrame(frame);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                release(retriever);
            }
        }).start();
    }

    /**
     * count frames spread evenly over the video, then loadOver.
     */
    public static void extractFrames(String path, int count, FrameCallback callback) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                for (int i = 0; i < count; i++) {
                    // Frame times are duration*i/count; for example, a 10000 ms video with count 4
                    // gives 0, 2500, 5000 and 7500, so the very end is never requested.
                    Bitmap frame = frameAt(retriever, duration * i / count);
                    if (frame != null) callback.loadItemFrame(frame);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                release(retriever);
            }
            // Sits after the finally block, so loadOver is called even when extraction failed part
            // way.
            callback.loadOver();
        }).start();
    }

    private static Bitmap frameAt(MediaMetadataRetriever retriever, long timeMs) {
        // getFrameAtTime takes microseconds, hence the factor of 1000; the closest sync frame may
        // lie a little off the requested time.
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (frame == null || frame.getWidth() <= THUMB_WIDTH) return frame;
        // Keeps the aspect ratio: a 1920x1080 frame becomes 120x67, because integer division drops
        // the fraction.
        return Bitmap.createScaledBitmap(frame, THUMB_WIDTH, frame.getHeight() * THUMB_WIDTH / frame.getWidth(), true);
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * The index of the first audio track, or -1 when the file has none.
     */
    public static int findAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) return i;
        }
        return -1;
    }
}
