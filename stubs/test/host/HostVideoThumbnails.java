// Stands in for the device's thumbnail service behind
// android.provider.MediaStore.Video.Thumbnails.getThumbnail: finds the video's "_data" in
// the media store and makes the thumbnail from the file through the media decoder
// stand-in (HostMediaMetadataRetriever), as MediaProvider does with ThumbnailUtils.
// Replaces Robolectric's ShadowMediaStore.ShadowVideo.ShadowThumbnails.
package host;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Video.Thumbnails.class)
public class HostVideoThumbnails {

    @Implementation
    protected static Bitmap getThumbnail(ContentResolver resolver, long videoId, int kind,
            BitmapFactory.Options options) {
        String path = null;
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
        try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.Video.Media.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        // MINI_KIND fits in 512x384, MICRO_KIND in 96x96; smaller frames are kept as they are.
        return ThumbnailUtils.createVideoThumbnail(path, kind);
    }
}
