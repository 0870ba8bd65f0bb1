// Stand-in for PhotoMovie's IMovieFilter (com.hw.photomovie), not served by any registry: a filter as ffmpeg expression.
package com.hw.photomovie.moviefilter;

import android.graphics.ColorMatrix;

public interface IMovieFilter {
    /** The ffmpeg video filter the recorder applies. */
    String getFilterExpression();

    /** The preview's tint, or null to show the preview plain. */
    ColorMatrix getPreviewMatrix();
}
