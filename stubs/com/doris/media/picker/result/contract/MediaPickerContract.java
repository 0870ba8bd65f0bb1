// Stand-in for the doris media picker (com.doris.media.picker), not served by any registry: opens the picker screen.
package com.doris.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.quexin.pickmedialib.PickerMediaActivity;

import java.util.ArrayList;

public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    // Used when the result comes back without an intent.
    private int requestCode;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        Intent intent = input.toIntent(context);
        requestCode = intent.getIntExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, 0);
        return intent;
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> models = new ArrayList<>();
        if (intent == null) return new MediaPickerResult(requestCode, models);
        ArrayList<String> paths = intent.getStringArrayListExtra(PickerMediaActivity.EXTRA_PATHS);
        if (resultCode == Activity.RESULT_OK && paths != null) {
            for (String path : paths) models.add(new MediaModel(path));
        }
        return new MediaPickerResult(intent.getIntExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, requestCode), models);
    }
}
