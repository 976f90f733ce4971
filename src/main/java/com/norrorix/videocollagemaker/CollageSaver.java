package com.norrorix.videocollagemaker;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a file as it is now: a new file gets an entry, a deleted file loses
 * it. The four callers use four names for this one job; the sdk argument is not needed.
 */
public class CollageSaver {

    public void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public void refreshMedia(Context context, String path, int sdk) {
        scanFile(context, path);
    }

    public void refreshGallery(Context context, String path, int sdk) {
        scanFile(context, path);
    }

    public void addToGallery(Context context, String path, int sdk) {
        scanFile(context, path);
    }

    public void save(Context context, String path, int sdk) {
        scanFile(context, path);
    }
}
