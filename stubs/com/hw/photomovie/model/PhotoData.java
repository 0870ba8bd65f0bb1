// Stand-in for PhotoMovie's PhotoData (com.hw.photomovie), not served by any registry: one photo of a slideshow.
package com.hw.photomovie.model;

import android.content.Context;

public class PhotoData {

    private final String path;

    public PhotoData(Context context, String path, int state) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
