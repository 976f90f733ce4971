package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;

import com.video.creation.share.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Put an audio track under a new collage: Next opens Player, with the merged mp4 when a track was picked. */
@RunWith(RobolectricTestRunner.class)
public class AddAudioTest {

    @Test
    public void nextWithoutAudioOpensPlayerOnTheCollage() throws Exception {
        File collage = TestMedia.collage("plain.mp4", 320, 320);
        AddAudio screen = open(collage);

        screen.findViewById(R.id.nextbtn).performClick();

        assertEquals(List.of(collage.getPath()), startedPlayers(screen));
    }

    @Test
    public void pickedTrackIsMergedUnderTheCollage() throws Exception {
        File collage = TestMedia.collage("plain.mp4", 320, 320);
        AddAudio screen = open(collage);

        screen.findViewById(R.id.add_audio).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("audio/*", picker.getType());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestMedia.track("tone.m4a"))));
        screen.findViewById(R.id.nextbtn).performClick();
        screen.findViewById(R.id.nextbtn).performClick();
        // nothing is shown as saved, nor opened, before the merge ends
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), startedPlayers(screen));

        File merged = new File(mergedPath(screen, collage));
        assertEquals(TestMedia.dir("VideoCollage"), merged.getParentFile());
        assertTrue(merged.isFile());
        try (Cursor row = screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{merged.getPath()}, null)) {
            assertEquals(1, row.getCount());
        }
        assertEquals("audio", TestMedia.probe(merged, "a:0", "codec_type"));
        assertEquals("video", TestMedia.probe(merged, "v:0", "codec_type"));
    }

    @Test
    public void trackPickedAsMediaStoreRowIsReadFromItsData() throws Exception {
        File collage = TestMedia.collage("plain.mp4", 320, 320);
        File track = TestMedia.track("tone.m4a");
        AddAudio screen = open(collage);
        Uri[] row = new Uri[1];
        MediaScannerConnection.scanFile(screen, new String[]{track.getPath()}, null, (path, uri) -> row[0] = uri);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("content", row[0].getScheme());

        pick(screen, Activity.RESULT_OK, new Intent().setData(row[0]));
        screen.findViewById(R.id.nextbtn).performClick();

        File merged = new File(mergedPath(screen, collage));
        assertEquals("audio", TestMedia.probe(merged, "a:0", "codec_type"));
    }

    @Test
    public void cancelledOrEmptyPickLeavesTheCollageUnmerged() throws Exception {
        File collage = TestMedia.collage("plain.mp4", 320, 320);
        AddAudio screen = open(collage);

        pick(screen, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(TestMedia.track("tone.m4a"))));
        pick(screen, Activity.RESULT_OK, null);
        screen.findViewById(R.id.nextbtn).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(collage.getPath()), startedPlayers(screen));
        assertNull(screen.mergeTask);
    }

    @Test
    public void mergedCollageIsCutAtFifteenSeconds() throws Exception {
        File collage = TestMedia.collage("plain.mp4", 320, 320);
        File longTrack = new File(TestMedia.dir("Music"), "long.m4a");
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=20",
                "-c:a", "aac", longTrack.getPath());
        AddAudio screen = open(collage);

        pick(screen, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(longTrack)));
        screen.findViewById(R.id.nextbtn).performClick();

        File merged = new File(mergedPath(screen, collage));
        double seconds = Double.parseDouble(TestMedia.probe(merged, "a:0", "duration"));
        assertEquals(15.0, seconds, 0.1);
    }

    @Test
    public void failedMergeLeavesOnlyTheCollage() throws Exception {
        File collage = TestMedia.collage("plain.mp4", 320, 320);
        // a WAV in a format that no decoder reads: ffmpeg creates the output, then stops
        File broken = new File(TestMedia.dir("Music"), "broken.wav");
        ByteBuffer wav = ByteBuffer.allocate(44 + 800).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 800).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 0x1234).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(800);
        Files.write(broken.toPath(), wav.array());
        AddAudio screen = open(collage);

        pick(screen, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        screen.findViewById(R.id.nextbtn).performClick();
        TestMedia.waitFor(() -> screen.mergeTask.getStatus() == AsyncTask.Status.FINISHED);

        assertArrayEquals(new String[]{"plain.mp4"}, TestMedia.dir("VideoCollage").list());
    }


    private static AddAudio open(File collage) {
        Intent intent = new Intent().putExtra("filepath", collage.getPath());
        return Robolectric.buildActivity(AddAudio.class, intent).setup().get();
    }

    private static void pick(AddAudio screen, int resultCode, Intent result) {
        screen.findViewById(R.id.add_audio).performClick();
        ShadowActivity shadow = shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, result);
    }

    /** The videoPath of each Player started since the last call (the audio picker is left out). */
    private static List<String> startedPlayers(AddAudio screen) {
        List<String> paths = new ArrayList<>();
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && Player.class.getName().equals(started.getComponent().getClassName())) {
                paths.add(started.getStringExtra("videoPath"));
            }
        }
        return paths;
    }

    /** Waits for the Player that MergeAudioTask opens (one with another videoPath than the collage), and gives that path. */
    private static String mergedPath(AddAudio screen, File collage) throws Exception {
        List<String> paths = new ArrayList<>();
        TestMedia.waitFor(() -> {
            paths.addAll(startedPlayers(screen));
            paths.remove(collage.getPath());
            return !paths.isEmpty();
        });
        assertNotNull(paths.get(0));
        return paths.get(0);
    }
}
