// Stand-in for the pickmedialib picker (com.quexin.pickmedialib), not served by any registry: opens PickerMediaActivity.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    // Used when the result comes back without an intent.
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        Intent intent = input.toIntent(context);
        requestCode = intent.getIntExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, 0);
        return intent;
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> models = new ArrayList<>();
        if (intent == null) return new PickerMediaResult(requestCode, models);
        ArrayList<String> paths = intent.getStringArrayListExtra(PickerMediaActivity.EXTRA_PATHS);
        if (resultCode == Activity.RESULT_OK && paths != null) {
            for (String path : paths) models.add(new MediaModel(path));
        }
        return new PickerMediaResult(intent.getIntExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, requestCode), models);
    }
}
