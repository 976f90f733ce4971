// Stands in for the device's media decoder behind android.media.MediaMetadataRetriever
// (and so behind ThumbnailUtils.createVideoThumbnail). Robolectric decodes no video, so
// setDataSource(String) reads the real file once with Debian's ffprobe and ffmpeg and
// registers its size, duration, rotation and frames in Robolectric's
// ShadowMediaMetadataRetriever stores; everything else is Robolectric's own behaviour.
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@Implements(MediaMetadataRetriever.class)
public class HostMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

    /** What ffprobe/ffmpeg found in one file; null fields were not found. */
    static final class Probe {
        String width;
        String height;
        String durationMs;
        String rotation;
        File frame;
        File middleFrame;
    }

    // path|mtime|length -> probe (null: not a media file). Kept for the whole run.
    private static final Map<String, Probe> CACHE = new HashMap<>();
    private static File frameDir;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        // as on a device: a missing path or a file no decoder reads makes setDataSource throw
        if (!register(path)) {
            throw new IllegalArgumentException("setDataSource failed: " + path);
        }
        super.setDataSource(path);
    }

    // Robolectric only returns frames registered with addScaledFrame; like a device,
    // scale the registered frame down to fit dstWidth x dstHeight instead.
    @Implementation
    @Override
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
        Bitmap scaled = super.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
        if (scaled != null) {
            return scaled;
        }
        return fit(getFrameAtTime(timeUs, option), dstWidth, dstHeight);
    }

    // ThumbnailUtils (SDK 30+) calls this one for videos of 512x384 and more.
    @Implementation(minSdk = 30)
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
            MediaMetadataRetriever.BitmapParams params) {
        return getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
    }

    /** Registers what the file at path holds (a "file://" uri string works too). */
    static boolean register(String path) {
        if (path == null) {
            return false;
        }
        String filePath = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
        Probe probe = probe(new File(filePath));
        if (probe == null) {
            return false;
        }
        put(path, MediaMetadataRetriever.METADATA_KEY_DURATION, probe.durationMs);
        put(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, probe.width);
        put(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, probe.height);
        put(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, probe.rotation);
        if (probe.frame == null) {
            return true;
        }
        Bitmap frame = BitmapFactory.decodeFile(probe.frame.getPath());
        if (frame == null) {
            return true;
        }
        // getFrameAtTime() looks up 1 us, the app retries at 1500 us,
        // ThumbnailUtils asks for the middle of the clip.
        addFrame(path, 0, frame);
        addFrame(path, 1, frame);
        addFrame(path, 1500, frame);
        if (probe.durationMs != null) {
            // a clip too short to seek into answers with its first frame
            Bitmap middle = probe.middleFrame == null ? null : BitmapFactory.decodeFile(probe.middleFrame.getPath());
            addFrame(path, Long.parseLong(probe.durationMs) * 1000 / 2, middle != null ? middle : frame);
        }
        return true;
    }

    private static void put(String path, int key, String value) {
        if (value != null) {
            addMetadata(path, key, value);
        }
    }

    private static synchronized Probe probe(File file) {
        if (!file.isFile()) {
            return null;
        }
        String key = file.getAbsolutePath() + "|" + file.lastModified() + "|" + file.length();
        if (!CACHE.containsKey(key)) {
            CACHE.put(key, readFile(file));
        }
        return CACHE.get(key);
    }

    private static Probe readFile(File file) {
        List<String> lines = run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries",
                "stream=width,height:stream_tags=rotate:stream_side_data=rotation:format=duration",
                "-of", "default=noprint_wrappers=1", file.getAbsolutePath());
        if (lines == null) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                values.put(line.substring(0, eq), line.substring(eq + 1).trim());
            }
        }
        Probe probe = new Probe();
        Double seconds = number(values.get("duration"));
        if (seconds != null) {
            probe.durationMs = String.valueOf(Math.round(seconds * 1000));
        }
        if (number(values.get("width")) == null) {
            return probe; // no video stream (an audio file): duration only
        }
        probe.width = values.get("width");
        probe.height = values.get("height");
        // ffprobe's display matrix angle is counter-clockwise, Android's is clockwise;
        // an old-style "rotate" tag is already clockwise.
        int degrees = 0;
        Double sideData = number(values.get("rotation"));
        Double tag = number(values.get("TAG:rotate"));
        if (sideData != null) {
            degrees = (int) -Math.round(sideData);
        } else if (tag != null) {
            degrees = (int) Math.round(tag);
        }
        probe.rotation = String.valueOf(((degrees % 360) + 360) % 360);
        probe.frame = frame(file, "0");
        if (probe.durationMs != null) {
            probe.middleFrame = frame(file, String.valueOf(Long.parseLong(probe.durationMs) / 2000.0));
        }
        return probe;
    }

    // The frame at the given second, in display orientation (ffmpeg autorotates by default), as PNG.
    private static File frame(File file, String seconds) {
        try {
            synchronized (HostMediaMetadataRetriever.class) {
                if (frameDir == null) {
                    frameDir = Files.createTempDirectory("host-frames").toFile();
                    frameDir.deleteOnExit();
                }
            }
            File png = File.createTempFile("frame", ".png", frameDir);
            png.deleteOnExit();
            List<String> out = run("ffmpeg", "-v", "error", "-y", "-ss", seconds, "-i", file.getAbsolutePath(),
                    "-frames:v", "1", "-f", "image2", "-c:v", "png", png.getAbsolutePath());
            return out != null && png.length() > 0 ? png : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null; // "N/A"
        }
    }

    /** Runs a command; its output lines, or null when it fails. */
    private static List<String> run(String... command) {
        try {
            Process process = new ProcessBuilder(command)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return null;
            }
            return process.exitValue() == 0 ? lines : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static Bitmap fit(Bitmap frame, int maxWidth, int maxHeight) {
        if (frame == null || maxWidth <= 0 || maxHeight <= 0
                || (frame.getWidth() <= maxWidth && frame.getHeight() <= maxHeight)) {
            return frame;
        }
        float scale = Math.min((float) maxWidth / frame.getWidth(),
                (float) maxHeight / frame.getHeight());
        int width = Math.max(1, Math.round(frame.getWidth() * scale));
        int height = Math.max(1, Math.round(frame.getHeight() * scale));
        return Bitmap.createScaledBitmap(frame, width, height, true);
    }
}
