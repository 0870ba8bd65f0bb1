// Stand-in for PhotoMovie's GLTextureView (com.hw.photomovie), not served by any registry: a plain ImageView preview.
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GLTextureView extends ImageView {

    private boolean paused;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Allows showing frames again. */
    public void onResume() {
        paused = false;
    }

    /** Stops showing frames. */
    public void onPause() {
        paused = true;
    }

    boolean isPaused() {
        return paused;
    }
}
