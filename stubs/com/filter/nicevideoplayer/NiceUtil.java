// Stand-in for the NiceVideoPlayer library (com.filter.nicevideoplayer), not served by any registry: time formatting.
package com.filter.nicevideoplayer;

import java.util.Locale;

public final class NiceUtil {
    private NiceUtil() {
    }

    /** "mm:ss", or "hh:mm:ss" from one hour on; negative times count as zero. */
    public static String formatTime(long ms) {
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
