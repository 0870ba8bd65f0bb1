package com.quamedex.shqhxf.sokbwzt;

import android.app.Application;

import java.io.File;

import org.litepal.LitePal;

/**
 * The application: gives static access to itself and to the folders the screens save into.
 */
public class App extends Application {

    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    /**
     * Exported videos.
     */
    public String getSavePath() {
        return folder("video");
    }

    /**
     * Saved pictures.
     */
    public String getImgPath() {
        return folder("image");
    }

    /**
     * Scratch files; the video screens empty it when they close.
     */
    public String getTempPath() {
        return folder("temp");
    }

    private String folder(String name) {
        File dir = new File(getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
