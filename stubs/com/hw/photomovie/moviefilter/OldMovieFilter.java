// Stand-in for PhotoMovie's OldMovieFilter (com.hw.photomovie), not served by any registry: sepia.
package com.hw.photomovie.moviefilter;

import android.graphics.ColorMatrix;

/**
 * PhotoMovie draws this filter with a GL shader; here it is only an ffmpeg expression plus a
 * preview colour matrix.
 */
public class OldMovieFilter implements IMovieFilter {

    @Override
    public String getFilterExpression() {
        return "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
    }

    @Override
    public ColorMatrix getPreviewMatrix() {
        return new ColorMatrix(new float[] {
                .393f, .769f, .189f, 0, 0,
                .349f, .686f, .168f, 0, 0,
                .272f, .534f, .131f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
