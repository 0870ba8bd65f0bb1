// Stand-in for PhotoMovie's VignetteMovieFilter (com.hw.photomovie), not served by any registry: darkened corners (plain preview).
package com.hw.photomovie.moviefilter;

import android.graphics.ColorMatrix;

public class VignetteMovieFilter implements IMovieFilter {

    @Override
    public String getFilterExpression() {
        return "vignette";
    }

    @Override
    public ColorMatrix getPreviewMatrix() {
        return null;
    }
}
