package com.quamedex.shqhxf.sokbwzt.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures the tools make.
 */
public class ImageUtils {

    /**
     * Saves the bitmap as a PNG into dir and tells the media scanner; returns its path, or null
     * when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = FileUtils.createFile(dir + "/IMG_" + FileUtils.getFileName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        MediaScanner.scanFile(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }
}
