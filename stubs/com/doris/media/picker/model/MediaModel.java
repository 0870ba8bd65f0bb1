// Stand-in for the doris media picker (com.doris.media.picker), not served by any registry: one picked file.
package com.doris.media.picker.model;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.quexin.pickmedialib.MediaUtils;

import java.io.File;

public class MediaModel {
    private final String path;
    private final String name;
    private final long size;
    private int width;
    private int height;
    private long duration;

    public MediaModel(String path) {
        File file = new File(path);
        this.path = path;
        name = file.getName();
        size = file.length();
        int type = MediaUtils.typeOf(name);
        if (type == MediaUtils.TYPE_PICTURE) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            width = Math.max(bounds.outWidth, 0);
            height = Math.max(bounds.outHeight, 0);
        } else if (type == MediaUtils.TYPE_VIDEO) {
            long[] metadata = MediaUtils.readMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_DURATION);
            width = (int) metadata[0];
            height = (int) metadata[1];
            duration = metadata[2];
        }
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Milliseconds; 0 for pictures and when unknown. */
    public long getDuration() {
        return duration;
    }
}
