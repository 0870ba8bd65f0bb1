// Stand-in for the doris media picker (com.doris.media.picker), not served by any registry: what to pick.
package com.doris.media.picker.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.quexin.pickmedialib.PickerMediaActivity;

import java.io.Serializable;

public class MediaPickerParameter implements Serializable {
    private boolean video;
    private int max = 1;
    private int requestCode;
    private boolean statusThemeDark;
    private int pageColor = Color.WHITE;

    /** Pictures (the default). */
    public MediaPickerParameter image() {
        video = false;
        return this;
    }

    public MediaPickerParameter video() {
        video = true;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    /** Dark status-bar icons on the picker page. */
    public MediaPickerParameter statusThemeDark() {
        statusThemeDark = true;
        return this;
    }

    public MediaPickerParameter pageColor(int pageColor) {
        this.pageColor = pageColor;
        return this;
    }

    /** The intent that opens the picker screen (used by MediaPickerContract). */
    public Intent toIntent(Context context) {
        return new Intent(context, PickerMediaActivity.class)
                .putExtra(PickerMediaActivity.EXTRA_PICTURES, !video)
                .putExtra(PickerMediaActivity.EXTRA_VIDEOS, video)
                .putExtra(PickerMediaActivity.EXTRA_MAX, max)
                .putExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, requestCode)
                .putExtra(PickerMediaActivity.EXTRA_DARK_STATUS_BAR, statusThemeDark)
                .putExtra(PickerMediaActivity.EXTRA_PAGE_COLOR, pageColor);
    }
}
