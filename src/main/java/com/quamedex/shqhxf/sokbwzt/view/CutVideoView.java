/*
 * Draws a row of video frames and lets the user drag two handles to choose a trim range, reported
 * in the units of the duration passed to setListener. refreshView asks FrameExtractor for one
 * frame per square slot and appends each frame on the UI thread as it arrives. A touch moves
 * whichever handle is nearer, and each move or lift redraws the view and reports the new range.
 */
package com.quamedex.shqhxf.sokbwzt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quamedex.shqhxf.sokbwzt.util.FrameExtractor;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of the video's frames with a start and an end handle.
 */
public class CutVideoView extends View {

    public interface Listener {
        void onUpdateTime(int startTime, int endTime);
    }

    private final List<Bitmap> frames = new ArrayList<>();
    private final Paint paint = new Paint();
    /**
     * Handle width in pixels, 12dp; twice this is the smallest gap kept between the two handles.
     */
    private final float handleWidth = 12 * getResources().getDisplayMetrics().density;
    private int frameCount = 1;
    /**
     * The handles' places as parts of the width, 0 to 1.
     */
    private float start;
    private float end = 1;
    private boolean movingStart;
    private int totalDuration;
    private Listener listener;

    public CutVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshView(String path) {
        frames.clear();
        // One slot for each view-height of width, so a 1080x120 view gets 9 slots. The view must
        // already be laid out: before layout the width is 0 and only one slot is used.
        frameCount = Math.max(1, getWidth() / Math.max(1, getHeight()));
        FrameExtractor.extractFrames(path, frameCount, new FrameExtractor.FrameCallback() {
            @Override
            public void loadItemFrame(Bitmap bitmap) {
                // post moves the add onto the UI thread, where onDraw reads the list.
                post(() -> {
                    frames.add(bitmap);
                    invalidate();
                });
            }

            @Override
            public void loadOver() {
            }
        });
    }

    public void setListener(int totalDuration, Listener listener) {
        this.totalDuration = totalDuration;
        this.listener = listener;
        start = 0;
        end = 1;
        invalidate();
        report();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() / getWidth();
        float gap = 2 * handleWidth / getWidth();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN picks the nearer handle, and a tie goes to the end handle.
            movingStart = Math.abs(x - start) < Math.abs(x - end);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            if (movingStart) {
                // Keeps start at or above 0 and at least the gap left of end; with density 3 the
                // handles are 36px, so on a 1000px view the gap is 72/1000 = 0.072.
                start = Math.max(0, Math.min(x, end - gap));
            } else {
                end = Math.min(1, Math.max(x, start + gap));
            }
            invalidate();
            report();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Slots are sized by frameCount, so frames that have not loaded yet leave the right side
        // blank.
        int slot = getWidth() / frameCount;
        for (int i = 0; i < frames.size(); i++) {
            canvas.drawBitmap(frames.get(i), null, new Rect(i * slot, 0, (i + 1) * slot, getHeight()), null);
        }
        float startX = start * getWidth();
        float endX = end * getWidth();
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, startX, getHeight(), paint);
        canvas.drawRect(endX, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(startX, 0, startX + handleWidth, getHeight(), paint);
        canvas.drawRect(endX - handleWidth, 0, endX, getHeight(), paint);
    }

    private void report() {
        if (listener != null) {
            // Each fraction is scaled by the duration and rounded, e.g. 0.25 of 10000 gives 2500.
            listener.onUpdateTime(Math.round(totalDuration * start), Math.round(totalDuration * end));
        }
    }
}
