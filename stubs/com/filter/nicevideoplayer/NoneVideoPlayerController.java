// Stand-in for the NiceVideoPlayer library (com.filter.nicevideoplayer), not served by any registry: controller without UI.
package com.filter.nicevideoplayer;

import android.content.Context;

public abstract class NoneVideoPlayerController extends NiceVideoPlayerController {
    public NoneVideoPlayerController(Context context) {
        super(context);
    }
}
