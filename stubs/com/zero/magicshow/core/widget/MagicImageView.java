// Stand-in for the MagicShow filter library (com.zero.magicshow), not served by any registry:
// an ImageView that previews a filter with a colour matrix and bakes it into a bitmap on commit().
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicImageView extends ImageView {
    private Bitmap sourceBitmap;
    private volatile Bitmap committedBitmap;
    private MagicFilterType filterType = MagicFilterType.NONE;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps bitmap as the source the filters apply to; drops any earlier commit. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        committedBitmap = null;
        super.setImageBitmap(bitmap);
    }

    public void setFilter(MagicFilterType filterType) {
        this.filterType = filterType;
        setColorFilter(filterType.toColorFilter());
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }

    /** Bakes the current filter into a new bitmap; may run off the main thread. */
    public void commit() {
        if (sourceBitmap != null) {
            committedBitmap = filterType.applyTo(sourceBitmap);
        }
    }

    /** The committed bitmap, or the source when nothing was committed. */
    public Bitmap getBitmap() {
        return committedBitmap != null ? committedBitmap : sourceBitmap;
    }

    /** No-op: the original is a GL surface. */
    public void setZOrderOnTop(boolean onTop) {
    }
}
