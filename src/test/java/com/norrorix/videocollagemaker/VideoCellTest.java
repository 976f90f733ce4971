package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

        TestMedia.pickVideo(editor, editor.firstCell, rotated);
        TestMedia.pickVideo(editor, editor.layout2, plain);

        assertTrue(editor.firstCell.getChildAt(0) instanceof ZoomImageView);
        assertTrue(editor.layout2.getChildAt(0) instanceof ZoomImageView);
        assertEquals(rotated.getPath(), editor.firstPath);
        assertEquals(plain.getPath(), editor.image2Path);
        assertEquals("transpose=1,", editor.filterLabels[0]);
        assertEquals("", editor.filterLabels[1]);
    }

    @Test
    public void otherFormatsAndUndecodableFilesAreRefused() throws Exception {
        SecondActivity editor = TestMedia.editor(1);
        File text = new File(TestMedia.dir("Download"), "notes.txt");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("not a video");
        }
        TestMedia.pick(editor, editor.firstCell, 0, text);
        assertEquals("Supports only mp4,3gp,mkv and avi formats..", ShadowToast.getTextOfLatestToast());

        File broken = new File(TestMedia.dir("Download"), "broken.mp4");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not a video either");
        }
        TestMedia.pick(editor, editor.firstCell, 0, broken);
        assertEquals("unsupported media file..", ShadowToast.getTextOfLatestToast());
        assertNull(editor.firstPath);
        assertEquals(0, editor.firstCell.getChildCount());
    }
}
