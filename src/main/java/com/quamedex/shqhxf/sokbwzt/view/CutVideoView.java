package com.quamedex.shqhxf.sokbwzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A strip of the video's frames with a start and an end handle.
 */
public class CutVideoView extends View {

    public interface Listener {
        void onUpdateTime(int startTime, int endTime);
    }

    public CutVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshView(String path) {
    }

    public void setListener(int totalDuration, Listener listener) {
    }
}
