// Stand-in for PhotoMovie's player (com.hw.photomovie), not served by any registry: steps through the photos.
package com.hw.photomovie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

/** Use on the main thread; listeners are called there. */
public class PhotoMoviePlayer {

    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer player, float progress);

        void onError(PhotoMoviePlayer player);

        void onPrepared(PhotoMoviePlayer player, int prepared, int total);
    }

    private static final int PHOTO_DURATION_MS = 3000;

    private final Runnable nextPhoto = this::showNextPhoto;
    private GLSurfaceMovieRenderer renderer;
    private IMovieTimer.MovieListener movieListener;
    private OnPreparedListener onPreparedListener;
    private PhotoMovie<?> photoMovie;
    private boolean loop;
    private boolean playing;
    private boolean paused;
    private int index;

    public PhotoMoviePlayer(Context context) {
    }

    public void setMovieRenderer(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMovieListener(IMovieTimer.MovieListener movieListener) {
        this.movieListener = movieListener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /** Stops the current playback. */
    public void setDataSource(PhotoMovie<?> photoMovie) {
        stop();
        this.photoMovie = photoMovie;
    }

    public void setMusic(String path) {
        // The preview plays no sound; the recorder takes its own music path.
    }

    /**
     * This stub loads no photo: on the next main-loop pass it reports progress 1 and then all
     * photos ready at once, or onError when there are none, whereas PhotoMovie loads the photos
     * first.
     */
    public void prepare() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onPreparedListener == null) {
                return;
            }
            int count = photoMovie == null ? 0 : photoMovie.getPhotoSource().size();
            if (count == 0) {
                onPreparedListener.onError(this);
            } else {
                onPreparedListener.onPreparing(this, 1f);
                onPreparedListener.onPrepared(this, count, count);
            }
        });
    }

    /** Needs the renderer; resumes after pause(). */
    public void start() {
        if (playing || renderer == null || photoMovie == null || photoMovie.getPhotoSource().size() == 0) {
            return;
        }
        playing = true;
        if (movieListener != null) {
            if (paused) {
                movieListener.onMovieResumed();
            } else {
                movieListener.onMovieStarted();
            }
        }
        paused = false;
        showPhoto();
    }

    public void pause() {
        if (playing) {
            renderer.getView().removeCallbacks(nextPhoto);
            playing = false;
            paused = true;
            if (movieListener != null) {
                movieListener.onMoviePaused();
            }
        }
    }

    public void stop() {
        if (renderer != null) {
            renderer.getView().removeCallbacks(nextPhoto);
        }
        playing = false;
        paused = false;
        index = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void showPhoto() {
        renderer.drawPhoto(photoMovie.getPhotoSource().get(index).getPath());
        if (movieListener != null) {
            movieListener.onMovieUpdate(index * PHOTO_DURATION_MS);
        }
        // Posted through the view so the steps end once it is detached from its window.
        renderer.getView().postDelayed(nextPhoto, PHOTO_DURATION_MS);
    }

    private void showNextPhoto() {
        if (++index < photoMovie.getPhotoSource().size()) {
            showPhoto();
            return;
        }
        index = 0;
        if (loop) {
            showPhoto();
        } else {
            playing = false;
            if (movieListener != null) {
                movieListener.onMovieEnd();
            }
        }
    }
}
