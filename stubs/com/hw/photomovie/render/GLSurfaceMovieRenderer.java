// Stand-in for PhotoMovie's GL renderer (com.hw.photomovie), not served by any registry: shows photos on a GLTextureView.
package com.hw.photomovie.render;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.bumptech.glide.Glide;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.moviefilter.IMovieFilter;

public class GLSurfaceMovieRenderer {

    private static final int PREVIEW_SIZE = 720;

    private final GLTextureView view;
    private PhotoMovie<?> photoMovie;
    private IMovieFilter movieFilter;

    GLSurfaceMovieRenderer(GLTextureView view) {
        this.view = view;
    }

    /** Shares the source's view and filter, e.g. for recording. */
    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer source) {
        view = source.view;
        movieFilter = source.movieFilter;
    }

    public GLTextureView getView() {
        return view;
    }

    public void setPhotoMovie(PhotoMovie<?> photoMovie) {
        this.photoMovie = photoMovie;
    }

    public PhotoMovie<?> getPhotoMovie() {
        return photoMovie;
    }

    /** null = no filter; the preview tints the view when the filter has a colour matrix. */
    public void setMovieFilter(IMovieFilter movieFilter) {
        this.movieFilter = movieFilter;
        ColorMatrix matrix = movieFilter == null ? null : movieFilter.getPreviewMatrix();
        view.setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }

    public IMovieFilter getMovieFilter() {
        return movieFilter;
    }

    /** Shows the photo down-sampled to about 720 px, unless the view is paused. Main thread. */
    public void drawPhoto(String path) {
        if (!view.isPaused()) {
            Glide.with(view).load(path).override(PREVIEW_SIZE).into(view);
        }
    }
}
