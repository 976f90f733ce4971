// Stands in for the device's media scanner behind android.media.MediaScannerConnection.scanFile.
// Robolectric only records the paths and never calls the listener; here each path is put
// into (or, when the file is gone, taken out of) Robolectric's fake media provider with
// "_data" = the file's absolute path, and the listener gets (path, content uri or null),
// posted to the main looper.
package host;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@Implements(MediaScannerConnection.class)
public class HostMediaScannerConnection extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        // keeps ShadowMediaScannerConnection.getSavedPaths() / getSavedMimeTypes() working
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        if (paths == null) {
            return;
        }
        Context ctx = context != null ? context : RuntimeEnvironment.getApplication();
        ContentResolver resolver = ctx.getContentResolver();
        String[] files = paths.clone();
        String[] types = mimeTypes == null ? null : mimeTypes.clone();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < files.length; i++) {
                String mimeType = types != null && i < types.length ? types[i] : null;
                Uri uri = scan(resolver, files[i], mimeType);
                if (callback != null) {
                    callback.onScanCompleted(files[i], uri);
                }
            }
        });
    }

    /** Brings the media store in line with the file at path; its content uri, or null. */
    static Uri scan(ContentResolver resolver, String path, String mimeType) {
        if (path == null) {
            return null;
        }
        File file = new File(path).getAbsoluteFile();
        String data = file.getPath();
        if (mimeType == null) {
            mimeType = guessMimeType(file.getName());
        }
        Uri collection = collectionFor(mimeType);
        List<Long> ids = findIds(resolver, data);
        if (!file.exists()) {
            for (long id : ids) {
                resolver.delete(ContentUris.withAppendedId(collection, id), null, null);
            }
            return null;
        }
        long id;
        if (ids.isEmpty()) {
            // The fake provider makes up "_data" on insert (a random file name under a
            // folder it allows) and refuses "_data" in an insert, but not in an update.
            ContentValues placeholder = new ContentValues();
            placeholder.put(MediaStore.MediaColumns.MIME_TYPE, placeholderMimeType(collection));
            Uri inserted = resolver.insert(collection, placeholder);
            if (inserted == null) {
                return null;
            }
            id = ContentUris.parseId(inserted);
        } else {
            id = ids.get(0);
        }
        Uri uri = ContentUris.withAppendedId(collection, id);
        resolver.update(uri, describe(file, mimeType), null, null);
        return uri;
    }

    private static ContentValues describe(File file, String mimeType) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath(file));
        File parent = file.getParentFile();
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent == null ? null : parent.getName());
        return values;
    }

    // "VideoCollage/" for <external storage>/VideoCollage/a.mp4; null outside external storage.
    private static String relativePath(File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File parent = file.getParentFile();
        if (parent == null) {
            return null;
        }
        String dir = parent.getAbsolutePath();
        if (dir.equals(root)) {
            return "/";
        }
        if (dir.startsWith(root + "/")) {
            return dir.substring(root.length() + 1) + "/";
        }
        return null;
    }

    private static List<Long> findIds(ContentResolver resolver, String data) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + " = ?",
                new String[] {data}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    private static Uri collectionFor(String mimeType) {
        if (mimeType == null) {
            return MediaStore.Files.getContentUri("external");
        } else if (mimeType.startsWith("video/")) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType.startsWith("audio/")) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType.startsWith("image/")) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Files.getContentUri("external");
    }

    // A type the fake provider accepts in an insert on that collection.
    private static String placeholderMimeType(Uri collection) {
        if (collection.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            return "video/mp4";
        } else if (collection.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
            return "audio/mpeg";
        } else if (collection.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            return "image/jpeg";
        }
        return "text/plain";
    }

    private static String guessMimeType(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) {
            return type;
        }
        switch (ext) {
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "mov":
                return "video/quicktime";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
            case "aac":
                return "audio/mp4";
            case "wav":
                return "audio/x-wav";
            case "ogg":
                return "audio/ogg";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            default:
                return null;
        }
    }
}
