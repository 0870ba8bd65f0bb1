// Stand-in for the pickmedialib picker (com.quexin.pickmedialib), not served by any registry: what to pick.
package com.quexin.pickmedialib;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class PickerMediaParameter implements Serializable {
    private boolean pictures = true;
    private boolean videos = true;
    private int max = 1;
    private int requestCode;

    /** Pictures only. */
    public PickerMediaParameter picture() {
        pictures = true;
        videos = false;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    Intent toIntent(Context context) {
        return new Intent(context, PickerMediaActivity.class)
                .putExtra(PickerMediaActivity.EXTRA_PICTURES, pictures)
                .putExtra(PickerMediaActivity.EXTRA_VIDEOS, videos)
                .putExtra(PickerMediaActivity.EXTRA_MAX, max)
                .putExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, requestCode);
    }
}
