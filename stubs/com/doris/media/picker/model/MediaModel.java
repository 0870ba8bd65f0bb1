// Stand-in for the doris media picker (com.doris.media.picker), not served by any registry: one picked file.
package com.doris.media.picker.model;

import android.graphics.BitmapFactory;

import com.quexin.pickmedialib.MediaUtils;

import java.io.File;

public class MediaModel {
    private final String path;
    private final String name;
    private final long size;
    private int width;
    private int height;

    public MediaModel(String path) {
        File file = new File(path);
        this.path = path;
        name = file.getName();
        size = file.length();
        if (MediaUtils.typeOf(name) == MediaUtils.TYPE_PICTURE) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            width = Math.max(bounds.outWidth, 0);
            height = Math.max(bounds.outHeight, 0);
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
}
