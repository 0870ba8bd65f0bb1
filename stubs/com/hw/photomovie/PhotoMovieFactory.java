// Stand-in for PhotoMovie's factory (com.hw.photomovie), not served by any registry.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {

    /**
     * Each type here only carries an ffmpeg xfade name, while in PhotoMovie the type picks the
     * OpenGL segment animations drawn between photos.
     */
    public enum PhotoMovieType {
        HORIZONTAL_TRANS("slideleft"),
        VERTICAL_TRANS("slideup"),
        SCALE("zoomin"),
        GRADIENT("fade"),
        THAW("dissolve"),
        WINDOW("circleopen");

        private final String transition;

        PhotoMovieType(String transition) {
            this.transition = transition;
        }

        /** The ffmpeg xfade transition name. */
        public String getTransition() {
            return transition;
        }
    }

    public static <T> PhotoMovie<T> generatePhotoMovie(PhotoSource photoSource, PhotoMovieType type) {
        return new PhotoMovie<>(photoSource, type);
    }
}
