// Stand-in for the NiceVideoPlayer library (com.filter.nicevideoplayer), not served by any registry: player interface.
package com.filter.nicevideoplayer;

public interface INiceVideoPlayer {
    long getDuration();

    long getCurrentPosition();
}
