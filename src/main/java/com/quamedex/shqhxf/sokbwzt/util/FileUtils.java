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
     * The extension of the file's own name, with its dot; ".mp4" when the name has none.
     */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? ".mp4" : name.substring(dot);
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
