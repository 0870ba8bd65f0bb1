package com.quamedex.shqhxf.sokbwzt.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File names and folders for the files the tools write.
 */
public class FileUtils {

    /**
     * A name made of the current time to the millisecond, e.g. 20261217_130501_123.
     */
    public static String getFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }

    /**
     * The file at path, with its folder made.
     */
    public static File createFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Deletes everything inside the folder, keeping the folder.
     */
    public static void deleteFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteFiles(file.getPath());
            file.delete();
        }
    }
}
