// Stand-in for the NiceVideoPlayer library (com.filter.nicevideoplayer), not served by any registry:
// a TextureView over android.media.MediaPlayer that reports its states to a controller.
package com.filter.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The NiceVideoPlayer library's player also offers full-screen and tiny-window modes, which this
 * stub leaves out; here playback goes through android.media.MediaPlayer alone.
 */
public class NiceVideoFilterPlayer extends FrameLayout implements INiceVideoPlayer {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private final AudioManager audioManager;
    private final TextureView textureView;
    private NiceVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean looping;
    private int currentState = STATE_IDLE;

    public NiceVideoFilterPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context) {
            // Keeps the video's aspect ratio inside the space given.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int videoWidth = getVideoWidth();
                int videoHeight = getVideoHeight();
                if (videoWidth > 0 && videoHeight > 0) {
                    if ((long) width * videoHeight > (long) height * videoWidth) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                }
                setMeasuredDimension(width, height);
            }
        };
        // The surface may never come (e.g. under Robolectric); playback does not wait for it.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                surface = new Surface(surfaceTexture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Adds the controller on top of the video, replacing any earlier one. */
    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            this.controller.cancelUpdateProgressTimer();
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** Sets the source and prepares it asynchronously; playback starts once prepared. */
    public void setUpStart(String path) {
        if (mediaPlayer == null) {
            openMediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            setState(STATE_ERROR);
        }
    }

    /** Drops whatever is loaded or playing, then plays path like setUpStart. */
    public void setUpResetStart(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            setState(STATE_IDLE);
        }
        setUpStart(path);
    }

    /** Resumes from the current position; after completion starts over from the beginning. */
    public void restart() {
        if (currentState == STATE_PREPARED || currentState == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (currentState == STATE_COMPLETED) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    public void release() {
        if (controller != null) {
            controller.cancelUpdateProgressTimer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            setState(STATE_IDLE);
        }
    }

    public void seekTo(long ms) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) ms);
        }
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Volume of STREAM_MUSIC, 0..getMaxVolume(). */
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public int getVideoWidth() {
        return mediaPlayer != null && currentState != STATE_ERROR ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null && currentState != STATE_ERROR ? mediaPlayer.getVideoHeight() : 0;
    }

    private void openMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(player -> {
            setState(STATE_PREPARED);
            // The controller may have reset or released the player while handling PREPARED.
            if (currentState == STATE_PREPARED) {
                mediaPlayer.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((player, width, height) -> textureView.requestLayout());
        mediaPlayer.setOnCompletionListener(player -> setState(STATE_COMPLETED));
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (currentState == STATE_PLAYING) {
                    setState(STATE_BUFFERING_PLAYING);
                } else if (currentState == STATE_PAUSED) {
                    setState(STATE_BUFFERING_PAUSED);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (currentState == STATE_BUFFERING_PLAYING) {
                    setState(STATE_PLAYING);
                } else if (currentState == STATE_BUFFERING_PAUSED) {
                    setState(STATE_PAUSED);
                }
            }
            return true;
        });
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void setState(int state) {
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
