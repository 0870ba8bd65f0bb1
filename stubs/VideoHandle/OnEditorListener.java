// Stand-in for Epsdk's OnEditorListener (VideoHandle), not served by any registry.
package VideoHandle;

/** Called on the main thread. */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** 0..1 */
    void onProgress(float progress);
}
