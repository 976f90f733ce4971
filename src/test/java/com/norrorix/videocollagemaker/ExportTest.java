/*
 * Fills an editor's cells through TestMedia, presses Next, waits until AddAudio is started and
 * reads the exported file from its "filepath" extra. The per-mode tests check that the output lies
 * in a VideoCollage folder and is a square of imageSize. Two tests compare the first exported
 * frame, taken out with ffmpeg on the host, with a drawing of the editor's screen view. One test
 * runs FfmpegAndroid's five-clip command directly on solid colours and checks that each colour
 * lands in its tile.
 */
package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.example.androidffmpeg.FfmpegAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Export the collage: Next runs ffmpeg on the filled cells and opens AddAudio with the square MP4. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Test
    public void oneCell() throws Exception {
        // Each letter of the string fills one cell in slot order, so its length must not exceed
        // the mode's cell count or the five cells in the array.
        export(1, "v");
    }

    @Test
    public void twoCells() throws Exception {
        export(3, "pv");
    }

    @Test
    public void threeCells() throws Exception {
        export(6, "vpv");
    }

    @Test
    public void fourCells() throws Exception {
        export(16, "pvvp");
    }

    @Test
    public void fiveCells() throws Exception {
        export(39, "vpvpv");
    }

    /** Fills the cells of the mode (v: a video, p: a cropped photo), presses Next and checks the output. */
    private static void export(int mode, String kinds) throws Exception {
        SecondActivity editor = TestMedia.editor(mode);
        View[] cells = {editor.firstCell, editor.layout2, editor.layout3, editor.fourthCell, editor.bottomLayout};
        File clip = TestMedia.clip("clip.mp4", 320, 240, 90);
        File picture = TestMedia.picture("photo.png", 300, 400, Color.BLUE);
        for (int i = 0; i < kinds.length(); i++) {
            if (kinds.charAt(i) == 'v') {
                TestMedia.pickVideo(editor, cells[i], clip);
            } else {
                TestMedia.pickPhoto(editor, cells[i], picture);
            }
        }

        File collage = next(editor);
        assertTrue(collage.getPath(), collage.getPath().contains("/VideoCollage/"));
        // probe yields "width,height", and both sides must equal imageSize.
        assertEquals(editor.imageSize + "," + editor.imageSize, TestMedia.probe(collage, "v:0", "width,height"));
    }

    /** Layout 8 crops each clip as its cell shows it: the exported frame matches the drawn editor. */
    @Test
    public void layoutEightExportsWhatTheCellsShow() throws Exception {
        File clip = TestMedia.gradient("gradient.mp4", 320, 240, 0);
        exportMatchesEditor(8, clip, clip, clip);
    }

    /** Layout 12 crops its wide second cell as shown, and turns a clip stored upside down (tagged 180) upright. */
    @Test
    public void layoutTwelveExportsWhatTheCellsShow() throws Exception {
        File clip = TestMedia.gradient("gradient.mp4", 320, 240, 0);
        exportMatchesEditor(12, TestMedia.gradient("upside-down.mp4", 240, 320, 180), clip, clip);
    }

    /** Fills the cells with the clips, drags the second one left and compares 9 points a cell of the export with the editor. */
    private static void exportMatchesEditor(int mode, File... clips) throws Exception {
        SecondActivity editor = TestMedia.editor(mode);
        // Only the first three cells are used, matching the three clips both layout tests pass.
        View[] cells = {editor.firstCell, editor.layout2, editor.layout3};
        for (int i = 0; i < clips.length; i++) {
            TestMedia.pickVideo(editor, cells[i], clips[i]);
        }
        // The second cell's content is moved by -30, so the export must follow a pan that is not
        // the default.
        TestMedia.drag(((ViewGroup) editor.layout2).getChildAt(0), -30);
        View screen = editor.findViewById(R.id.screen);
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));

        Bitmap exported = firstFrame(next(editor));
        int[] origin = new int[2];
        // The frame is compared at cell positions relative to the screen view, so the check relies
        // on the export sharing that view's pixel grid.
        screen.getLocationInWindow(origin);
        for (View cell : cells) {
            int[] at = new int[2];
            cell.getLocationInWindow(at);
            // The points sit at 15, 50 and 85 percent of each cell, away from the borders. For
            // example, a cell at (10, 10) and 100 wide is sampled at x = 25, 60 and 95.
            for (float fx : new float[]{0.15f, 0.5f, 0.85f}) {
                for (float fy : new float[]{0.15f, 0.5f, 0.85f}) {
                    int x = at[0] - origin[0] + (int) (fx * cell.getWidth());
                    int y = at[1] - origin[1] + (int) (fy * cell.getHeight());
                    assertTrue("(" + x + "," + y + ")", near(shown.getPixel(x, y), exported.getPixel(x, y)));
                }
            }
        }
    }

    @Test
    public void nextWithAnEmptyCellIsRefused() throws Exception {
        SecondActivity editor = TestMedia.editor(2);
        TestMedia.pickVideo(editor, editor.firstCell, TestMedia.clip("clip.mp4", 320, 240, 0));

        editor.findViewById(R.id.Next_btn).performClick();

        assertEquals("Please fill all the grids..", ShadowToast.getTextOfLatestToast());
        // A refused Next must start no AddAudio at all.
        assertEquals(null, TestMedia.started(editor, AddAudio.class));
    }

    /** buildFiveClipCommand: two thirds of the square in a 2x2 grid of 1 to 5, input 3 the right column. */
    @Test
    public void fiveClipBuilderPlacesEachInputInItsTile() throws Exception {
        // ffmpeg's "lime" is pure green, so it matches Color.GREEN.
        String[] colors = {"red", "lime", "blue", "yellow", "magenta"};
        int[] expected = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};
        String[] inputs = new String[5];
        for (int i = 0; i < 5; i++) {
            inputs[i] = new File(TestMedia.dir("Movies"), colors[i] + ".mp4").getPath();
            TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + colors[i] + ":size=64x64:duration=0.2",
                    "-pix_fmt", "yuv420p", "-c:v", "libx264", inputs[i]);
        }
        File out = new File(TestMedia.dir("VideoCollage"), "five.mp4");
        FfmpegAndroid ffmpeg = new FfmpegAndroid();
        ffmpeg.installFfmpeg(RuntimeEnvironment.getApplication());
        // The command is built for a 300 square, and the test runs it on the host with ffmpeg
        // rather than on the device.
        List<String> command = ffmpeg.buildFiveClipCommand(300, inputs[0], inputs[1], inputs[2], inputs[3], inputs[4],
                null, null, null, null, null, 2, "#FFFFFF", 1f, new String[]{"", "", "", "", ""}, out.getPath());
        TestMedia.run(command.toArray(new String[0]));

        Bitmap picture = firstFrame(out);
        // In a 300 square, the 2 by 2 grid takes 200 by 300, so its tiles are 100 by 150 with
        // centres at (50, 75), (150, 75), (50, 225) and (150, 225). Input 3 fills the right
        // column, 200 to 300, whose centre is (250, 150).
        int[][] centres = {{50, 75}, {150, 75}, {250, 150}, {50, 225}, {150, 225}};
        for (int i = 0; i < 5; i++) {
            int pixel = picture.getPixel(centres[i][0], centres[i][1]);
            assertTrue("input " + i + " at its tile", near(expected[i], pixel));
        }
    }

    /** Presses Next and gives the collage that the export hands to AddAudio. */
    private static File next(SecondActivity editor) throws Exception {
        editor.findViewById(R.id.Next_btn).performClick();
        Intent[] next = new Intent[1];
        // Polls until AddAudio appears among the started activities. The one-slot array lets the
        // lambda hand the intent out.
        TestMedia.waitFor(() -> (next[0] = TestMedia.started(editor, AddAudio.class)) != null);
        return new File(next[0].getStringExtra("filepath"));
    }

    private static Bitmap firstFrame(File video) throws Exception {
        // The frame is written next to the video as a PNG and decoded from there.
        File frame = new File(video.getPath() + ".png");
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-i", video.getPath(), "-frames:v", "1", frame.getPath());
        return BitmapFactory.decodeFile(frame.getPath());
    }

    /**
     * Each channel may differ by up to 15 to allow for the losses of H.264 encoding.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 16 && Math.abs(Color.green(a) - Color.green(b)) < 16
                && Math.abs(Color.blue(a) - Color.blue(b)) < 16;
    }
}
