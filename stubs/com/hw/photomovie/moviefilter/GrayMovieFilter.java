// Stand-in for PhotoMovie's GrayMovieFilter (com.hw.photomovie), not served by any registry: grayscale.
package com.hw.photomovie.moviefilter;

import android.graphics.ColorMatrix;

public class GrayMovieFilter implements IMovieFilter {

    @Override
    public String getFilterExpression() {
        return "hue=s=0";
    }

    @Override
    public ColorMatrix getPreviewMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return matrix;
    }
}
