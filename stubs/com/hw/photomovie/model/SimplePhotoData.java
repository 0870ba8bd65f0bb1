// Stand-in for PhotoMovie's SimplePhotoData (com.hw.photomovie), not served by any registry.
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {

    public SimplePhotoData(Context context, String path, int state) {
        super(context, path, state);
    }
}
