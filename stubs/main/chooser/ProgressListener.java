// Stand-in for the image chooser library: the callback through which FrameSource hands back the
// copied photo, or reports that the picked image could not be found.
package chooser;

/**
 * Both methods may be called from a worker thread; implementations post to the UI thread
 * themselves.
 */
public interface ProgressListener {

    void onProgress(ChosenMedia media);

    void showImagePathNotFound();
}
