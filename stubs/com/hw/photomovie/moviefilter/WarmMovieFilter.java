// Stand-in for PhotoMovie's WarmMovieFilter (com.hw.photomovie), not served by any registry: more red, less blue.
package com.hw.photomovie.moviefilter;

import android.graphics.ColorMatrix;

public class WarmMovieFilter implements IMovieFilter {

    @Override
    public String getFilterExpression() {
        return "colorchannelmixer=rr=1.1:bb=0.9";
    }

    @Override
    public ColorMatrix getPreviewMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(1.1f, 1f, 0.9f, 1f);
        return matrix;
    }
}
