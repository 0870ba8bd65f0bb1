package com.quamedex.shqhxf.sokbwzt.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the system's media store about a new file, so galleries list it.
 */
public class MediaScanner {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
