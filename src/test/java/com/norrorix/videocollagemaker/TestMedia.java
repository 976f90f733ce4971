package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Real input for the tests: clips, pictures and tracks made with Debian's ffmpeg, and the user's picks. */
final class TestMedia {

    private TestMedia() {
    }

    static File dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    /** A one-second test-pattern clip; rotate is the display rotation Android reports (0, 90 or 180). */
    static File clip(String name, int width, int height, int rotate) throws Exception {
        return video(name, "testsrc=duration=1:size=" + width + "x" + height + ":rate=25", "null", rotate);
    }

    /** A one-second still clip whose red rises from left to right and green from top to bottom, as stored. */
    static File gradient(String name, int width, int height, int rotate) throws Exception {
        return video(name, "nullsrc=duration=1:size=" + width + "x" + height + ":rate=25",
                "geq=r='255*X/W':g='255*Y/H':b=128", rotate);
    }

    private static File video(String name, String source, String filter, int rotate) throws Exception {
        File out = new File(dir("Movies"), name);
        File plain = rotate == 0 ? out : new File(out.getPath() + ".plain.mp4");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source, "-vf", filter,
                "-pix_fmt", "yuv420p", "-c:v", "libx264", plain.getPath());
        if (rotate != 0) {
            run("ffmpeg", "-v", "error", "-y", "-i", plain.getPath(), "-c", "copy",
                    "-metadata:s:v:0", "rotate=" + (-rotate), out.getPath());
        }
        return out;
    }

    /** A saved collage: a clip under <external storage>/VideoCollage/. */
    static File collage(String name, int width, int height) throws Exception {
        File clip = clip(name, width, height, 0);
        File collage = new File(dir("VideoCollage"), name);
        Files.copy(clip.toPath(), collage.toPath());
        return collage;
    }

    static File picture(String name, int width, int height, int color) throws Exception {
        File out = new File(dir("Pictures"), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    static File track(String name) throws Exception {
        File out = new File(dir("Music"), name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "aac", out.getPath());
        return out;
    }

    static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
    }

    /** ffprobe's answer for one stream entry, e.g. probe(f, "v:0", "width,height") gives "320,320". */
    static String probe(File file, String stream, String entries) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", stream,
                "-show_entries", "stream=" + entries, "-of", "csv=p=0", file.getPath()).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return output;
    }

    /** Runs the main looper until the condition holds (work such as ffmpeg goes on in other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Taps a cell of the editor and then row `item` of its popup (0 Select Video, 1 Select Photo). */
    static void tapCell(SecondActivity editor, View cell, int item) {
        cell.performClick();
        PopupWindow popup = shadowOf(editor.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) popup.getContentView()).getChildAt(item).performClick();
    }

    /** Taps the cell and its popup row `item`; the system picker it opens answers with the file. */
    static void pick(SecondActivity editor, View cell, int item, File file) {
        tapCell(editor, cell, item);
        ShadowActivity shadow = shadowOf(editor);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The user picks the clip in the system video picker for this cell. */
    static void pickVideo(SecondActivity editor, View cell, File clip) throws Exception {
        int children = ((ViewGroup) cell).getChildCount();
        pick(editor, cell, 0, clip);
        waitFor(() -> ((ViewGroup) cell).getChildCount() > children);
    }

    /** The user picks the picture for this cell, and crops it in ImageCropper (its Crop control). */
    static void pickPhoto(SecondActivity editor, View cell, File picture) throws Exception {
        int children = ((ViewGroup) cell).getChildCount();
        pick(editor, cell, 1, picture);
        ShadowActivity shadow = shadowOf(editor);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        ImageCropper cropper = Robolectric.buildActivity(ImageCropper.class, crop).setup().get();
        cropper.findViewById(R.id.cropDone).performClick();
        ShadowActivity cropShadow = shadowOf(cropper);
        assertNotNull(cropShadow.getResultIntent());
        shadow.receiveResult(crop, cropShadow.getResultCode(), cropShadow.getResultIntent());
        waitFor(() -> ((ViewGroup) cell).getChildCount() > children);
    }

    /** One finger drags the view dx pixels to the right. */
    static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150 + dx, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150 + dx, 150, 0));
    }

    /** The next activity that `from` started of class `target`, skipping others (such as pickers); null if none. */
    static Intent started(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
        }
        return null;
    }

    static SecondActivity editor(int gridNum) {
        Intent intent = new Intent().putExtra("gridNum", gridNum);
        SecondActivity editor = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }
}
