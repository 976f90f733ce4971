/*
 * Robolectric tests for video cells in SecondActivity, which TestMedia.editor opens for a layout
 * number. Clips are made with ffmpeg, and TestMedia.pick feeds a file back as the picker's result
 * after the cell's popup row is tapped. The tests then read the editor's fields and child views,
 * ZoomImageView's scale and offset after touch events, and the latest toast.
 */
package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** Fill a cell with a video: the picker's result lands in the tapped cell with its rotation filter. */
@RunWith(RobolectricTestRunner.class)
public class VideoCellTest {

    @Test
    public void pickedVideosLandInTheirCells() throws Exception {
        SecondActivity editor = TestMedia.editor(2);
        File rotated = TestMedia.clip("rotated.mp4", 320, 240, 90);
        File plain = TestMedia.clip("plain.mp4", 320, 240, 0);

        // pickVideo waits until the cell gains a child, so the second pick starts only after the
        // first clip has landed.
        TestMedia.pickVideo(editor, editor.firstCell, rotated);
        TestMedia.pickVideo(editor, editor.layout2, plain);

        assertTrue(editor.firstCell.getChildAt(0) instanceof ZoomImageView);
        assertTrue(editor.layout2.getChildAt(0) instanceof ZoomImageView);
        assertEquals(rotated.getPath(), editor.firstPath);
        assertEquals(plain.getPath(), editor.image2Path);
        // Index 0 is the first cell and index 1 the second; the unrotated clip gets an empty
        // label.
        assertEquals("transpose=1,", editor.filterLabels[0]);
        assertEquals("", editor.filterLabels[1]);
    }

    /** The export cuts width viewWidth/scale at 2|posX| from the frame: a drag and a pinch move that window. */
    @Test
    public void dragAndPinchMoveTheExportedCropWithinTheFrame() throws Exception {
        SecondActivity editor = TestMedia.editor(1);
        TestMedia.pickVideo(editor, editor.firstCell, TestMedia.clip("wide.mp4", 640, 360, 0));
        ZoomImageView view = (ZoomImageView) editor.firstCell.getChildAt(0);
        // covering the square cell, the 360 px high frame shows its middle 360 x 360
        assertEquals(360f, view.getViewWidth() / view.getScaleFactor(), 1f);
        assertEquals(140f, 2 * Math.abs(view.getPosX()), 1f);

        // A 1000 px drag overshoots both ways, so the offset clamps to 0 at the left edge and to
        // 640 - 360 = 280 at the right.
        TestMedia.drag(view, 1000);
        assertEquals(0f, 2 * Math.abs(view.getPosX()), 1f);
        TestMedia.drag(view, -1000);
        assertEquals(280f, 2 * Math.abs(view.getPosX()), 1f);

        long t = SystemClock.uptimeMillis();
        // The second finger starts 50 px below the first and moves to about 112 px away, a pinch
        // out of roughly 2.2 times.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_MOVE, 50, 250));
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 250));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 150, 0));
        float width = view.getViewWidth() / view.getScaleFactor();
        assertTrue("zoomed in", width < 300f);
        // One pixel of slack over the 640 px frame width covers rounding.
        assertTrue("inside the frame", 2 * Math.abs(view.getPosX()) + width <= 641f);
    }

    /** A two-finger event: the first finger at (100, 150), the second at (x, y). */
    private static MotionEvent touch(long t, int action, float x, float y) {
        // The second pointer's id 1 matches pointer index 1, which the action encodes.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = 150;
        at[1].x = x;
        at[1].y = y;
        // Two pointers, with zero meta state, buttons, device, edge flags, source and flags, and a
        // precision of 1 on both axes.
        return MotionEvent.obtain(t, t + 10, action, 2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void otherFormatsAndUndecodableFilesAreRefused() throws Exception {
        SecondActivity editor = TestMedia.editor(1);
        File text = new File(TestMedia.dir("Download"), "notes.txt");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("not a video");
        }
        // Row 0 is the video item; the .txt file is refused by its format before any decoding.
        TestMedia.pick(editor, editor.firstCell, 0, text);
        assertEquals("Supports only mp4,3gp,mkv and avi formats..", ShadowToast.getTextOfLatestToast());

        File broken = new File(TestMedia.dir("Download"), "broken.mp4");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not a video either");
        }
        // This file passes the format check with its .mp4 name but cannot be decoded, so a
        // different toast appears.
        TestMedia.pick(editor, editor.firstCell, 0, broken);
        assertEquals("unsupported media file..", ShadowToast.getTextOfLatestToast());
        // After both refusals the cell has no path and no child view.
        assertNull(editor.firstPath);
        assertEquals(0, editor.firstCell.getChildCount());
    }
}
