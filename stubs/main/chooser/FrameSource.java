// Stand-in for the image chooser library: opens the system image picker, then copies the picked
// file into <external storage>/bichooser on a worker thread and reports the copy to a
// ProgressListener.
package chooser;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FrameSource {

    private static final String FOLDER_NAME = "bichooser";
    // MediaStore's file path column ("_data").
    private static final String DATA_COLUMN = "_data";

    /**
     * Receives the copied photo, or the failure. Must be set before submit is called.
     */
    public ProgressListener listener;

    private final Activity activity;
    private final int requestCode;
    private String folderPath;

    public FrameSource(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Picks the folder the copies go to. choose() calls this itself if it has not run yet.
     */
    public void prepare() {
        if (folderPath == null) {
            folderPath = defaultFolder();
        }
    }

    /**
     * Starts the system image picker for a result with this source's request code, and returns the
     * folder the copy will be written to (keep it for reinitialize).
     */
    public String choose() {
        prepare();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
        return folderPath;
    }

    /**
     * Restores the folder returned by choose() after the activity was recreated. A null path falls
     * back to the default folder.
     */
    public void reinitialize(String path) {
        folderPath = path != null ? path : defaultFolder();
    }

    /**
     * Handles the picker's result. The picked file's path is looked up here, and the copy runs on a
     * new thread. The request code is not checked, since a rebuilt source may not know the original
     * one. Every failure ends in listener.showImagePathNotFound().
     */
    public void submit(int requestCode, Intent data) {
        prepare();
        final String sourcePath = data != null ? resolvePath(data.getData()) : null;
        if (sourcePath == null) {
            listener.showImagePathNotFound();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File source = new File(sourcePath);
                File copy = new File(folderPath, source.getName());
                try {
                    new File(folderPath).mkdirs();
                    // A photo already in the folder is reported as it is.
                    if (!copy.getCanonicalPath().equals(source.getCanonicalPath())) {
                        Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                    listener.showImagePathNotFound();
                    return;
                }
                listener.onProgress(new ChosenMedia(copy.getAbsolutePath()));
            }
        }, "FrameSource-copy").start();
    }

    /**
     * A file: uri gives its path; a content: uri gives the "_data" column of its row.
     */
    private String resolvePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[] {DATA_COLUMN}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static String defaultFolder() {
        return new File(Environment.getExternalStorageDirectory(), FOLDER_NAME).getAbsolutePath();
    }
}
