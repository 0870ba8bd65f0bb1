// Stand-in for the Puzzle library (com.xiaopo.flying.puzzle), not served by any registry: the built-in layouts.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleUtils {
    private PuzzleUtils() {
    }

    /**
     * Returns just five fixed layouts of one to four cells, far fewer than the Puzzle library's
     * built-in set.
     */
    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        layouts.add(new PuzzleLayout(new RectF(0, 0, 1, 1)));
        layouts.add(new PuzzleLayout(new RectF(0, 0, 0.5f, 1), new RectF(0.5f, 0, 1, 1)));
        layouts.add(new PuzzleLayout(new RectF(0, 0, 1, 0.5f), new RectF(0, 0.5f, 1, 1)));
        layouts.add(new PuzzleLayout(new RectF(0, 0, 0.5f, 1), new RectF(0.5f, 0, 1, 0.5f),
                new RectF(0.5f, 0.5f, 1, 1)));
        layouts.add(new PuzzleLayout(new RectF(0, 0, 0.5f, 0.5f), new RectF(0.5f, 0, 1, 0.5f),
                new RectF(0, 0.5f, 0.5f, 1), new RectF(0.5f, 0.5f, 1, 1)));
        return layouts;
    }
}
