// Stand-in for the MagicShow camera (com.zero.magicshow), not served by any registry: there is no camera here,
// so the view shows a generated frame, previews filters on it and hands it out with the filter baked in.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicCameraView extends ImageView {
    private static final int FRAME_WIDTH = 720;
    private static final int FRAME_HEIGHT = 960;

    public interface OnPictureTakenListener {
        void onPictureTaken(Bitmap bitmap);
    }

    private final Bitmap frame;
    private MagicFilterType filterType = MagicFilterType.NONE;

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, FRAME_HEIGHT,
                Color.rgb(120, 180, 230), Color.rgb(230, 190, 140), Shader.TileMode.CLAMP));
        new Canvas(frame).drawRect(0, 0, FRAME_WIDTH, FRAME_HEIGHT, paint);
        setScaleType(ScaleType.CENTER_CROP);
        setImageBitmap(frame);
    }

    public void setFilter(MagicFilterType filterType) {
        this.filterType = filterType;
        setColorFilter(filterType.toColorFilter());
    }

    /** Delivers the frame with the current filter baked in, synchronously on the calling thread. */
    public void takePicture(OnPictureTakenListener listener) {
        listener.onPictureTaken(filterType.applyTo(frame));
    }
}
