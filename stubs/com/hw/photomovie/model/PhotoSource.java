// Stand-in for PhotoMovie's PhotoSource (com.hw.photomovie), not served by any registry: the slideshow's photos.
package com.hw.photomovie.model;

import java.util.List;

public class PhotoSource {

    private final List<PhotoData> sourceData;

    public PhotoSource(List<PhotoData> sourceData) {
        this.sourceData = sourceData;
    }

    public int size() {
        return sourceData.size();
    }

    public PhotoData get(int index) {
        return sourceData.get(index);
    }
}
