// Stand-in for the pickmedialib picker (com.quexin.pickmedialib), not served by any registry: media helpers.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MediaUtils {
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    private static final List<String> PICTURE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");
    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac");
    private static final String[] FOLDERS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS};

    public interface AudioListener {
        void onLoaded(ArrayList<MediaModel> list);
    }

    /** Tells the media scanner about a new or changed file. */
    public static void refreshMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** "512B", "1.50KB", "2.30MB", "1.02GB". */
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /** Calls the listener at once, on this thread, with the audio files of the shared folders. */
    public static void loadAudio(Context context, AudioListener listener) {
        ArrayList<MediaModel> list = new ArrayList<>();
        for (File file : findMedia(false, false, true)) list.add(new MediaModel(file.getPath()));
        listener.onLoaded(list);
    }

    /** TYPE_PICTURE, TYPE_VIDEO or TYPE_AUDIO by the file name's extension, 0 for anything else. */
    public static int typeOf(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) return 0;
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (PICTURE_EXTENSIONS.contains(extension)) return TYPE_PICTURE;
        if (VIDEO_EXTENSIONS.contains(extension)) return TYPE_VIDEO;
        return AUDIO_EXTENSIONS.contains(extension) ? TYPE_AUDIO : 0;
    }

    /** The numeric values MediaMetadataRetriever gives for the keys, 0 where unknown. */
    public static long[] readMetadata(String path, int... keys) {
        long[] values = new long[keys.length];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int i = 0; i < keys.length; i++) {
                String value = retriever.extractMetadata(keys[i]);
                if (value != null) values[i] = Long.parseLong(value.trim());
            }
        } catch (RuntimeException e) {
            // Unreadable file or value: the rest stay 0.
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return values;
    }

    /** The wanted media files found recursively in the shared storage folders, newest first. */
    static ArrayList<File> findMedia(boolean pictures, boolean videos, boolean audio) {
        boolean[] wanted = {false, pictures, videos, audio};
        ArrayList<File> files = new ArrayList<>();
        for (String folder : FOLDERS) collect(Environment.getExternalStoragePublicDirectory(folder), wanted, files);
        Collections.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        return files;
    }

    private static void collect(File folder, boolean[] wanted, List<File> files) {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.getName().startsWith(".")) continue;
            if (child.isDirectory()) collect(child, wanted, files);
            else if (wanted[typeOf(child.getName())]) files.add(child);
        }
    }
}
