/*
 * Splits the width into equal slots, one per item, and centres each label in its slot. A touch
 * maps the finger's x to a slot and, when that slot differs from the current one, selects it,
 * which redraws the view and notifies the listener.
 */
package com.quamedex.shqhxf.sokbwzt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal wheel of text items: the chosen one is drawn large and coloured, a touch chooses
 * the item under the finger.
 */
public class WheelView extends View {

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 16sp converted with the font scale; the chosen item is drawn at 1.5 times this size.
     */
    private final float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private OnWheelItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        // The list is held by reference, so later changes to it show on the next draw.
        this.items = items;
        invalidate();
    }

    public void selectIndex(int index) {
        selectedIndex = index;
        invalidate();
        // Called directly, this notifies even when the index is unchanged; only the touch path
        // skips repeats.
        if (listener != null) listener.onWheelItemSelected(index);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        // x is scaled to a slot and clamped, so x=500 on a 1000px view with 4 items gives slot 2,
        // and a finger dragged past either edge stays on the end item.
        int index = Math.max(0, Math.min(items.size() - 1, (int) (event.getX() * items.size() / getWidth())));
        if (index != selectedIndex) selectIndex(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (float) getWidth() / Math.max(1, items.size());
        for (int i = 0; i < items.size(); i++) {
            boolean selected = i == selectedIndex;
            paint.setColor(selected ? ContextCompat.getColor(getContext(), R.color.tool_bg) : Color.WHITE);
            paint.setTextSize(selected ? textSize * 1.5f : textSize);
            // The baseline sits at half the height plus 0.35 of the text size, which roughly
            // centres the glyphs vertically.
            canvas.drawText(items.get(i), slot * (i + 0.5f), (getHeight() + paint.getTextSize() * 0.7f) / 2, paint);
        }
    }
}
