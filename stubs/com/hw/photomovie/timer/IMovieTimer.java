// Stand-in for PhotoMovie's IMovieTimer (com.hw.photomovie), not served by any registry.
package com.hw.photomovie.timer;

public interface IMovieTimer {

    interface MovieListener {
        void onMovieStarted();

        void onMovieUpdate(int elapsedMs);

        void onMoviePaused();

        void onMovieResumed();

        void onMovieEnd();
    }
}
