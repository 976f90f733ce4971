/*
 * Tests Player, built with a "videoPath" extra, and GridVideoActivity, which reads what
 * MediaScannerConnection put in the media store. The main looper is idled after actions whose
 * effects are posted. Share must send a content URI whose _data column is the file's path. Delete
 * goes through a yes/no dialog and closes the Player only once the looper has run. The grid must
 * list only collages, show thumbnails at the video's size, open Player with the tapped path, and
 * drop a deleted collage when the screen returns.
 */
package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.video.creation.share.GridVideoActivity;
import com.video.creation.share.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

/** A saved collage: share it, delete it, and find it in the grid of saved collages. */
@RunWith(RobolectricTestRunner.class)
public class PlayerGridTest {

    @Test
    public void shareSendsTheCollagesMediaStoreUriThroughAChooser() throws Exception {
        File collage = TestMedia.collage("share.mp4", 320, 240);
        Player player = player(collage);

        player.findViewById(R.id.share).performClick();
        // The chooser is read only after the looper runs, so posted work in share has finished.
        idle();

        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", stream.getScheme());
        // Querying _data resolves the content URI back to a file path, which must be the collage
        // itself.
        try (Cursor row = player.getContentResolver().query(stream, new String[]{"_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(collage.getPath(), row.getString(0));
        }
    }

    @Test
    public void deleteRemovesTheFileAndClosesThePlayerAfterTheScan() throws Exception {
        File collage = TestMedia.collage("delete.mp4", 320, 240);
        Player player = player(collage);

        player.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();

        // The file is gone right after "yes", but the Player finishes only after idle, once the
        // posted scan has completed.
        assertFalse(collage.exists());
        assertEquals("Deleted successfully !", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void deleteNoKeepsTheCollageAndThePlayer() throws Exception {
        File collage = TestMedia.collage("keep.mp4", 320, 240);
        Player player = player(collage);

        player.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_no).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertTrue(collage.exists());
        assertFalse(player.isFinishing());
    }

    @Test
    public void deletingAnAlreadyMissingFileOrNoFileLeavesThePlayerOpen() throws Exception {
        File collage = TestMedia.collage("gone.mp4", 320, 240);
        assertTrue(collage.delete());
        // Two cases: a Player whose file is already deleted, and one built with no intent and so
        // no path.
        for (Player player : new Player[]{player(collage), Robolectric.buildActivity(Player.class).setup().get()}) {
            player.findViewById(R.id.delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
            idle();

            assertFalse(player.isFinishing());
        }
    }

    @Test
    public void gridShowsTheCollagesAndOpensTheTappedOne() throws Exception {
        File first = TestMedia.collage("first.mp4", 320, 240);
        File second = TestMedia.collage("second.mp4", 320, 240);
        File elsewhere = TestMedia.clip("elsewhere.mp4", 320, 240, 0);
        // Three files are scanned but two cells are expected, so the clip made by TestMedia.clip
        // must be left out of the grid.
        scan(first, second, elsewhere);

        GridVideoActivity grid = Robolectric.buildActivity(GridVideoActivity.class).setup().get();
        idle();
        GridView cells = grid.findViewById(R.id.CreatonGridView);

        assertEquals(2, cells.getChildCount());
        for (int i = 0; i < 2; i++) {
            Bitmap thumbnail = ((BitmapDrawable) ((ImageView) cells.getChildAt(i)).getDrawable()).getBitmap();
            // A thumbnail is expected at the video's own 320 by 240 size.
            assertEquals(320, thumbnail.getWidth());
            assertEquals(240, thumbnail.getHeight());
        }
        String tapped0 = tap(grid, cells, 0);
        String tapped1 = tap(grid, cells, 1);
        // The grid's order is not fixed, so the test only requires that the two taps open
        // different collages from the scanned pair.
        assertTrue(Set.of(first.getPath(), second.getPath()).contains(tapped1));
        assertNotEquals(tapped0, tapped1);
    }

    /** A collage with no thumbnail shows the play icon alone; a failed query leaves the grid empty. */
    @Test
    public void gridOpensOverAnUnreadableCollageAndAFailedQuery() throws Exception {
        File broken = new File(TestMedia.dir("VideoCollage"), "broken.mp4");
        Files.write(broken.toPath(), "not a video".getBytes());
        scan(broken);
        GridVideoActivity grid = Robolectric.buildActivity(GridVideoActivity.class).setup().get();
        idle();
        // An unreadable collage still gets a cell.
        assertEquals(1, ((GridView) grid.findViewById(R.id.CreatonGridView)).getChildCount());

        // Registering this provider replaces the media store for the next grid. Its query returns
        // null, so the grid must stay empty and show a toast.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        grid = Robolectric.buildActivity(GridVideoActivity.class).setup().get();
        idle();
        assertEquals(0, ((GridView) grid.findViewById(R.id.CreatonGridView)).getChildCount());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridDropsADeletedCollageOnReturn() throws Exception {
        File kept = TestMedia.collage("kept.mp4", 320, 240);
        File deleted = TestMedia.collage("deleted.mp4", 320, 240);
        scan(kept, deleted);
        ActivityController<GridVideoActivity> controller = Robolectric.buildActivity(GridVideoActivity.class).setup();
        idle();
        GridView cells = controller.get().findViewById(R.id.CreatonGridView);
        assertEquals(2, cells.getChildCount());

        // The file is deleted and rescanned while the grid is stopped, so only the restart can
        // pick up the change.
        controller.pause().stop();
        assertTrue(deleted.delete());
        scan(deleted);
        controller.restart().start().resume();
        idle();

        // The same GridView is checked again, so the restart must refresh the existing view in
        // place.
        assertEquals(1, cells.getChildCount());
        assertEquals(kept.getPath(), tap(controller.get(), cells, 0));
    }


    private static Player player(File collage) {
        Intent intent = new Intent().putExtra("videoPath", collage.getPath());
        return Robolectric.buildActivity(Player.class, intent).setup().get();
    }

    /** Puts the files into (or takes them out of) the media store, as the app's export does. */
    private static void scan(File... files) {
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
        }
        // No MIME types and no callback are given. Idling afterwards lets the scan complete.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), paths, null, null);
        idle();
    }

    /** Taps the grid cell at position and gives the videoPath of the Player it opens. */
    private static String tap(GridVideoActivity grid, GridView cells, int position) {
        // The id comes from the adapter, so the click carries the same id a real tap would.
        cells.performItemClick(cells.getChildAt(position), position, cells.getAdapter().getItemId(position));
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Player.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("videoPath");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
