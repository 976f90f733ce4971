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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        final String sourcePath;
        try {
            sourcePath = data != null ? resolvePath(data.getData()) : null;
        } catch (RuntimeException e) {
            notFound();
            return;
        }
        if (sourcePath == null || sourcePath.length() == 0) {
            notFound();
            return;
        }
        final File target = new File(folderPath);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                copyAndReport(new File(sourcePath), target);
            }
        }, "FrameSource-copy");
        worker.start();
    }

    private void copyAndReport(File source, File folder) {
        try {
            if (!source.isFile() || !source.canRead()) {
                notFound();
                return;
            }
            if (!folder.isDirectory() && !folder.mkdirs()) {
                notFound();
                return;
            }
            File copy = new File(folder, source.getName());
            // Copying a file onto itself would truncate it, so a photo already in the folder is
            // reported as it is.
            if (!copy.getCanonicalPath().equals(source.getCanonicalPath())) {
                copyFile(source, copy);
            }
            ProgressListener target = listener;
            if (target != null) {
                target.onProgress(new ChosenMedia(copy.getAbsolutePath()));
            }
        } catch (IOException e) {
            notFound();
        } catch (RuntimeException e) {
            notFound();
        }
    }

    private static void copyFile(File source, File destination) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * A file: uri (or one without a scheme) gives its path; a content: uri gives the "_data"
     * column of its row. Anything else gives null.
     */
    private String resolvePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[] {DATA_COLUMN}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int column = cursor.getColumnIndex(DATA_COLUMN);
            if (column < 0 || cursor.isNull(column)) {
                return null;
            }
            return cursor.getString(column);
        } finally {
            cursor.close();
        }
    }

    private void notFound() {
        ProgressListener target = listener;
        if (target != null) {
            target.showImagePathNotFound();
        }
    }

    private static String defaultFolder() {
        return new File(Environment.getExternalStorageDirectory(), FOLDER_NAME).getAbsolutePath();
    }
}
