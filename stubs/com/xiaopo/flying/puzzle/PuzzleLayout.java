// Stand-in for the Puzzle library (com.xiaopo.flying.puzzle), not served by any registry: a collage layout.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PuzzleLayout {
    private final List<RectF> cells;

    /** Cells in 0..1 units of the square's side. */
    public PuzzleLayout(RectF... cells) {
        this.cells = Collections.unmodifiableList(Arrays.asList(cells));
    }

    public List<RectF> getCells() {
        return cells;
    }
}
