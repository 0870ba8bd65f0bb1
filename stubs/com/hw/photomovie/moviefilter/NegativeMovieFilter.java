// Stand-in for PhotoMovie's NegativeMovieFilter (com.hw.photomovie), not served by any registry: inverted colours.
package com.hw.photomovie.moviefilter;

import android.graphics.ColorMatrix;

public class NegativeMovieFilter implements IMovieFilter {

    @Override
    public String getFilterExpression() {
        return "negate";
    }

    @Override
    public ColorMatrix getPreviewMatrix() {
        return new ColorMatrix(new float[] {
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }
}
