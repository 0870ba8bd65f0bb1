// Stand-in for the Puzzle library (com.xiaopo.flying.puzzle), not served by any registry:
// a square view that draws a PuzzleLayout's cell lines.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SquarePuzzleView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PuzzleLayout puzzleLayout;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnable && super.onTouchEvent(event);
    }

    /**
     * Only the cell lines are drawn: unlike the Puzzle library's view, the cells hold no photos,
     * and touches get View's default handling instead of moving or swapping pieces.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzleLayout == null) {
            return;
        }
        // Inset by half the stroke so the outer line is not clipped.
        float inset = linePaint.getStrokeWidth() / 2;
        float side = getWidth() - 2 * inset;
        for (RectF cell : puzzleLayout.getCells()) {
            float left = inset + cell.left * side;
            float top = inset + cell.top * side;
            float right = inset + cell.right * side;
            float bottom = inset + cell.bottom * side;
            drawEdge(canvas, cell.left == 0, left, top, left, bottom);
            drawEdge(canvas, cell.top == 0, left, top, right, top);
            drawEdge(canvas, cell.right == 1, right, top, right, bottom);
            drawEdge(canvas, cell.bottom == 1, left, bottom, right, bottom);
        }
    }

    private void drawEdge(Canvas canvas, boolean outer, float startX, float startY, float stopX, float stopY) {
        if (outer ? needDrawOuterLine : needDrawLine) {
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);
        }
    }
}
