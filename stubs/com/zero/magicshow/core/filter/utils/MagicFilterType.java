// Stand-in for the MagicShow filter library (com.zero.magicshow), not served by any registry:
// the filter types, each a colour matrix (the one place both MagicImageView and MagicCameraView read it from).
package com.zero.magicshow.core.filter.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public enum MagicFilterType {
    NONE(1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0),
    WARM(1.15f, 0, 0, 0, 10,
            0, 1.05f, 0, 0, 5,
            0, 0, 0.85f, 0, 0),
    COOL(0.9f, 0, 0, 0, 0,
            0, 1, 0, 0, 5,
            0, 0, 1.15f, 0, 15),
    SEPIA(0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0),
    GRAY(0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0),
    SUNSET(1.2f, 0.1f, 0, 0, 15,
            0, 0.95f, 0, 0, 0,
            0, 0, 0.75f, 0, 0),
    FRESH(0.95f, 0, 0, 0, 0,
            0, 1.1f, 0, 0, 10,
            0, 0, 1.05f, 0, 10),
    ROMANCE(1.1f, 0, 0, 0, 20,
            0, 0.95f, 0, 0, 0,
            0, 0, 1.05f, 0, 15),
    NEGATIVE(-1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255);

    /** The red, green and blue rows of a 4x5 android.graphics.ColorMatrix; alpha is kept. */
    private final float[] rgbRows;

    MagicFilterType(float... rgbRows) {
        this.rgbRows = rgbRows;
    }

    public ColorMatrixColorFilter toColorFilter() {
        float[] matrix = new float[20];
        System.arraycopy(rgbRows, 0, matrix, 0, 15);
        matrix[18] = 1;
        return new ColorMatrixColorFilter(matrix);
    }

    /** Returns a new ARGB_8888 bitmap: source drawn through this filter. */
    public Bitmap applyTo(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(toColorFilter());
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
