// Stand-in for Epsdk's EpVideo (VideoHandle), not served by any registry: a video plus the edits to apply.
package VideoHandle;

public class EpVideo {

    final String path;
    int rotation;
    boolean mirror;

    public EpVideo(String path) {
        this.path = path;
    }

    /** degrees: 0/90/180/270 clockwise; mirror: horizontal flip. */
    public EpVideo rotation(int degrees, boolean mirror) {
        this.rotation = degrees;
        this.mirror = mirror;
        return this;
    }
}
