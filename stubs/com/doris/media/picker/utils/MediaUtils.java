// Stand-in for the doris media picker (com.doris.media.picker), not served by any registry: media helpers.
package com.doris.media.picker.utils;

import android.content.Context;

import java.util.Locale;

public class MediaUtils {

    /** Tells the media scanner about a new or changed file. */
    public static void refreshMedia(Context context, String path) {
        com.quexin.pickmedialib.MediaUtils.refreshMedia(context, path);
    }

    /** "mm:ss", e.g. 83000 -> "01:23". */
    public static String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
