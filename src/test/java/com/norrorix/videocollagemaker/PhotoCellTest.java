/*
 * Checks that a photo passed through pickPhoto ends up as a crop saved at firstPath with the
 * cell's shape, and that one finger moves the placed photo by exactly the finger's travel. A GIF
 * must be refused with a toast, with no cropper started and firstPath left null.
 */
package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Fill a cell with a photo: the chooser's copy goes through the cropper into the tapped cell. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCellTest {

    @Test
    public void croppedPhotoLandsInTheCell() throws Exception {
        SecondActivity editor = TestMedia.editor(2);
        File picture = TestMedia.picture("photo.png", 400, 300, Color.RED);

        TestMedia.pickPhoto(editor, editor.firstCell, picture);

        ImageView photo = (ImageView) editor.firstCell.getChildAt(0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size is read; no pixels are decoded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.firstPath, bounds);
        // the crop has the cell's aspect ratio (mode 2: a half-width, full-height column)
        float cell = (float) editor.firstCell.getWidth() / editor.firstCell.getHeight();
        // For example, a 360 by 720 cell has a ratio of 0.5, so a 200 by 400 crop passes. The 0.02
        // tolerance allows for rounding to whole pixels.
        assertEquals(cell, (float) bounds.outWidth / bounds.outHeight, 0.02f);

        // one finger moves the placed photo
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        long t = SystemClock.uptimeMillis();
        // The finger goes from (50, 50) to (70, 80), so the matrix must move by 20 across and 30
        // down.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 70, 80, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 70, 80, 0));
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        assertEquals(20f, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.5f);
        assertEquals(30f, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.5f);
    }

    @Test
    public void gifIsRefused() throws Exception {
        SecondActivity editor = TestMedia.editor(1);
        File gif = new File(TestMedia.dir("Pictures"), "moving.gif");
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=0.2:size=64x64:rate=5", gif.getPath());

        TestMedia.pick(editor, editor.firstCell, 1, gif);
        // The test waits for the toast rather than checking once, since the refusal may not be
        // immediate.
        TestMedia.waitFor(() -> "image path not found..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertNull(editor.firstPath);
    }
}
