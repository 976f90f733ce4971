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
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@Implements(MediaScannerConnection.class)
public class HostMediaScannerConnection extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ContentResolver resolver = context.getContentResolver();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String path : paths) {
                Uri uri = scan(resolver, path);
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        });
    }

    /** Brings the media store in line with the file at path; its content uri, or null. */
    static Uri scan(ContentResolver resolver, String path) {
        // a device's scanner skips a null path
        if (path == null) {
            return null;
        }
        File file = new File(path).getAbsoluteFile();
        String data = file.getPath();
        String mimeType = guessMimeType(file.getName());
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
            id = ContentUris.parseId(resolver.insert(collection, placeholder));
        } else {
            id = ids.get(0);
        }
        Uri uri = ContentUris.withAppendedId(collection, id);
        resolver.update(uri, describe(file, mimeType), null, null);
        return uri;
    }

    // The app reads only "_id" and "_data" back.
    private static ContentValues describe(File file, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        return values;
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
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}
