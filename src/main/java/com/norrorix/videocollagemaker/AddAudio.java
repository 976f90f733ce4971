/*
 * Previews a video passed in the "filepath" extra and lets the user pick an audio track. On Next
 * it either opens Player with the video as it is or runs an ffmpeg process that replaces the
 * video's sound. onCreate installs ffmpeg and wires the views, and the add-audio button starts a
 * picker whose result onActivityResult stores in pendingAudioPath. NextButtonListener then starts
 * MergeAudioTask, which runs the command off the UI thread, turns ffmpeg's stderr into dialog
 * progress, and in onPostExecute checks the output, saves it and opens Player. The static
 * outputPath is shared by every instance and gates when a new merge may start.
 */
package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.video.creation.share.Player;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

public class AddAudio extends Activity implements MediaPlayer.OnCompletionListener {
    int sdkVersion;
    Context context;

    ImageView playButton;
    ImageView backButton;

    VideoView videoView;

    MediaController mediaController;

    /**
     * Written by the MergeAudioTask constructor, not by the picker; mergeAudio runs ffmpeg only
     * when it is non-null and otherwise hands back the source video unchanged.
     */
    String audioPath = null;
    MergeAudioTask mergeTask = null;

    /**
     * Set only by onActivityResult and cleared in onPostExecute, so each picked track feeds at
     * most one merge.
     */
    String pendingAudioPath = null;
    String videoPath = null;

    String sourceVideoPath = null;
    /**
     * Built once when the activity is created; onCreate makes the directory if it is missing, and
     * every merged file is written here.
     */
    String outputDirectory = Environment.getExternalStorageDirectory() + "/VideoCollage/";

    /**
     * Static, so its value outlives this activity and is seen by any other instance. Next merges
     * only while it is null; mergeAudio sets it to the new file, and a failure, onCreate or
     * onPostExecute sets it back to null.
     */
    public static String outputPath;
    public static String pendingVideoPath;
    ProgressDialog progressDialog = null;
    Drawable thumbnail = null;

    FfmpegAndroid ffmpeg = null;
    ImageView thumbnailView;
    /**
     * Debounce flag for Next: a click raises it and ResetSavingFlagTask lowers it 1000 ms later,
     * so a second tap inside that second does nothing.
     */
    boolean isSaving = false;
    static final int AUDIO_REQUEST = 400;
    /**
     * Boxed but never null here; it is true only when the intent carried a video path, and the
     * preview click plays the video only then.
     */
    Boolean hasVideo = false;

    /**
     * Raw AsyncTask: doInBackground returns the merged file path as an Object (null on failure),
     * and progress values arrive as Integer[] percentages from readProgress.
     */
    final class MergeAudioTask extends AsyncTask {
        List<String> ffmpegArgs = null;

        /**
         * Stores both paths in the outer activity fields rather than in the task, so mergeAudio
         * and onPostExecute read them from there.
         */
        public MergeAudioTask(String audioPath, String videoPath) {
            AddAudio.this.audioPath = audioPath;
            sourceVideoPath = videoPath;
        }

        private String mergeAudio() {
            if (audioPath != null) {
                // The name is the time in whole seconds, so a time of 1234567890 ms gives
                // 1234567.mp4; the -y flag below lets ffmpeg overwrite a file of the same name.
                outputPath = outputDirectory + System.currentTimeMillis() / 1000L + ".mp4";
                // Video stream from the first input, audio from the second, cut to 15 seconds
                ffmpeg.commandArgs = new LinkedList<>();
                // The first element is the executable, whose path installFfmpeg set up in
                // onCreate; the rest are its arguments in order.
                ffmpeg.commandArgs.add(ffmpeg.ffmpegPath);
                ffmpeg.commandArgs.add("-y");
                ffmpeg.commandArgs.add("-i");
                ffmpeg.commandArgs.add(sourceVideoPath);
                ffmpeg.commandArgs.add("-i");
                ffmpeg.commandArgs.add(audioPath);
                ffmpeg.commandArgs.add("-t");
                ffmpeg.commandArgs.add(FfmpegAndroid.formatTwoDigits(0) + ":" + FfmpegAndroid.formatTwoDigits(0) + ":" + FfmpegAndroid.formatTwoDigits(15) + ".0");
                ffmpeg.commandArgs.add("-map");
                ffmpeg.commandArgs.add("0:0");
                ffmpeg.commandArgs.add("-map");
                ffmpeg.commandArgs.add("1:0");
                ffmpeg.commandArgs.add("-c:v");
                ffmpeg.commandArgs.add("libx264");
                ffmpeg.commandArgs.add("-preset");
                ffmpeg.commandArgs.add("ultrafast");
                // The audio is re-encoded at 44100 Hz, two channels and 128 kbit/s; "-strict -2"
                // lets ffmpeg use encoders it marks experimental.
                ffmpeg.commandArgs.add("-ar");
                ffmpeg.commandArgs.add("44100");
                ffmpeg.commandArgs.add("-ac");
                ffmpeg.commandArgs.add("2");
                ffmpeg.commandArgs.add("-ab");
                ffmpeg.commandArgs.add("128k");
                ffmpeg.commandArgs.add("-strict");
                ffmpeg.commandArgs.add("-2");
                ffmpeg.commandArgs.add(outputPath);
                ffmpegArgs = ffmpeg.commandArgs;
                try {
                    Process process = new ProcessBuilder()
                            .command(ffmpegArgs)
                            .start();
                    // Matches the sdkVersion > 18 test in onPreExecute, so the horizontal bar with
                    // a maximum of 100 is shown exactly when percentages are published.
                    if (sdkVersion >= 19) {
                        // FFmpeg progress (Android 4.4 and above)
                        readProgress(process.getErrorStream());
                    } else {
                        // No progress below 4.4, but the output is still drained so ffmpeg never
                        // blocks on a full pipe.
                        while (process.getErrorStream().read() != -1) {
                        }
                    }
                    // waitFor blocks this background thread until ffmpeg exits; the exit code is
                    // not read, so success is judged later by opening the output file.
                    try {
                        process.waitFor();
                        process.destroy();
                    } catch (Throwable t) {
                        // A null return marks failure, which onPostExecute reports.
                        outputPath = null;
                        Log.e("SecondActivity", "Process interrupted!", t);
                    }
                } catch (Exception e) {
                    outputPath = null;
                    e.printStackTrace();
                }
                // outputPath is static, so this returns the new file on success and null after any
                // exception above.
                return outputPath;
            } else {
                // With no audio, no process runs and the untouched source video is the result.
                pendingVideoPath = null;
                return sourceVideoPath;
            }
        }

        private void readProgress(InputStream inputstream) {
            // progress is measured against the 15 second output length
            double videoDuration = 15;
            Scanner scanner = null;
            try {
                scanner = new Scanner(inputstream);
                Log.e("duration", "15.0");

                // Matches the hh:mm:ss.xx after "time=" in ffmpeg's stderr; "time=N/A" is passed
                // over. Horizon 0 means unbounded, so this blocks until more output arrives, and
                // it returns null at end of stream.
                Pattern pattern = Pattern.compile("(?<=time=)\\d+:\\d+:[\\d.]+");
                while (true) {
                    String timeString = scanner.findWithinHorizon(pattern, 0);
                    if (timeString == null)
                        break;
                    String[] parts = timeString.split(":");
                    // For example, "00:00:07.50" gives 7.5 s, which is 50% of 15.
                    double time = Double.parseDouble(parts[2]) + Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
                    // The cast truncates: 4.0 s gives 4.0 / 15 * 100 = 26.66, published as 26.
                    publishProgress(new Integer[]{(int) (time / videoDuration * 100)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Kept in the outer field so that onDestroy and onBackPressed can dismiss it, as well
            // as onPostExecute.
            progressDialog = new ProgressDialog(AddAudio.this);

            progressDialog.setTitle("Adding Audio");

            if (sdkVersion > 18) {
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            } else {
                progressDialog.setMessage("Please wait...");
            }

            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            // Runs on a background thread, so the blocking process calls inside mergeAudio keep
            // the UI responsive.
            return mergeAudio();
        }

        @Override
        protected void onPostExecute(Object result) {
            String resultPath = (String) result;
            super.onPostExecute(resultPath);
            progressDialog.dismiss();
            try {
                // Tried even when resultPath is null; whatever it throws is ignored, so the output
                // check below still runs.
                CollageSaver collageSaver = new CollageSaver();
                collageSaver.save(context, resultPath, sdkVersion);
            } catch (Exception e) {
            }
            try {
                // Opening the file is used as the validity check. A null path or unreadable output
                // throws, the partial output is deleted, and resultPath becomes null.
                MediaMetadataRetriever thumbRetriever = new MediaMetadataRetriever();
                thumbRetriever.setDataSource(resultPath);
                thumbRetriever.release();
            } catch (Exception ex) {
                // After a process error outputPath is already null, so a file is deleted only when
                // ffmpeg ran to the end but left something unreadable.
                if (outputPath != null) {
                    File toDeleteFile = new File(outputPath);
                    toDeleteFile.delete();
                }
                resultPath = null;
            }
            // Clearing these lets a later Next tap merge again, because its test needs outputPath
            // to be null and a newly picked track.
            pendingVideoPath = null;
            pendingAudioPath = null;
            outputPath = null;
            if (resultPath == null) {
                Toast.makeText(context, "Sorry! Problem while adding audio.", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Player receives the checked file in the "videoPath" extra, the same key Next
                // uses when no merge is needed.
                Intent intent = new Intent(AddAudio.this, Player.class);
                intent.putExtra("videoPath", resultPath);
                startActivity(intent);
                Toast.makeText(context, "Saved Video Collage in your gallery..", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }

        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            // The cast holds because readProgress publishes only Integer arrays holding one
            // percentage.
            Integer[] progressValues = (Integer[]) values;
            super.onProgressUpdate(progressValues);
            progressDialog.setProgress(progressValues[0]);
        }

    }

    @SuppressLint({"NewApi", "ShowToast", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.audioscreen);

        // Cached so that the worker thread and the dialog set-up compare against the same API
        // level.
        sdkVersion = Build.VERSION.SDK_INT;
        context = this;
        ffmpeg = new FfmpegAndroid();
        // This must run before any MergeAudioTask, which reads ffmpegPath.
        ffmpeg.installFfmpeg(context);
        videoView = (VideoView) findViewById(R.id.videoplay);

        videoView.setOnCompletionListener(this);

        playButton = (ImageView) findViewById(R.id.play);
        ImageView nextButton = (ImageView) findViewById(R.id.nextbtn);
        Intent i = getIntent();
        // May be null; then hasVideo stays false and a tap on the preview only shows the thumbnail
        // again.
        videoPath = i.getStringExtra("filepath");
        if (videoPath != null) {
            hasVideo = true;
            pendingVideoPath = videoPath;
        } else {
            Toast.makeText(this, "No video selected to share.", Toast.LENGTH_SHORT).show();
        }
        // mkdirs creates missing parent folders too; its return value is not checked.
        File dir = new File(outputDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        thumbnailView = (ImageView) findViewById(R.id.img);
        // The MINI_KIND frame is kept in thumbnail so that Next and resetPlayerView can restore
        // the same image whenever playback is hidden.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        thumbnail = new BitmapDrawable(getResources(), thumb);
        thumbnailView.setImageDrawable(thumbnail);
        // Clearing the static value lets the first Next in this instance start a merge even if an
        // earlier instance left a path behind.
        outputPath = null;
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setOnClickListener(new PreviewClickListener());
        nextButton.setOnClickListener(new NextButtonListener());
        videoView.setOnErrorListener(new VideoErrorListener());
        playButton.setOnClickListener(new PlayButtonListener());
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAudio.this.onBackPressed();
            }
        });
        findViewById(R.id.add_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick result comes back to onActivityResult under request code AUDIO_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
                startActivityForResult(intent, AUDIO_REQUEST);
            }
        });
    }

    // The picked track waits in pendingAudioPath until Next merges it: a file uri's path, or the
    // content row's _data.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty intent leaves pendingAudioPath
        // unchanged.
        if (requestCode != AUDIO_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            pendingAudioPath = uri.getPath();
            return;
        }
        // try-with-resources closes the cursor on every path; only the first row's "_data" column
        // is read.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                pendingAudioPath = cursor.getString(0);
            }
        } catch (Exception e) {
            // pendingAudioPath stays as it was
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // cancel(true) interrupts the worker thread and, by the AsyncTask contract, stops
        // onPostExecute from running once the task ends.
        if (mergeTask != null) {

            mergeTask.cancel(true);
        }
        // Detaches drawables and empties the layout tree, then asks the VM to collect garbage.
        releaseViewTree(findViewById(R.id.audioScreenLayout));
        System.gc();

    }

    final class PlayButtonListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public final void onClick(View view) {
            // While the video plays, only visibilities change; otherwise the path is set again,
            // which starts the video from its beginning.
            if (videoView.isPlaying()) {
                playButton.setVisibility(view.VISIBLE);
                videoView.setVisibility(view.INVISIBLE);
                thumbnailView.setVisibility(View.VISIBLE);
                mediaController.setVisibility(view.GONE);
            } else {
                // A transparent background lets the video surface show through the view.
                videoView.setBackgroundColor(0);
                videoView.setVideoPath(videoPath);
                videoView.setMediaController(mediaController);
                videoView.start();

                playButton.setVisibility(view.INVISIBLE);
                thumbnailView.setVisibility(view.INVISIBLE);
                videoView.setVisibility(view.VISIBLE);
                mediaController.setVisibility(view.VISIBLE);
            }
        }
    }

    @SuppressLint({"NewApi", "ShowToast", "WrongConstant"})
    final class NextButtonListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            if (!isSaving) {
                isSaving = true;
                // The reset is posted on the clicked view, so it runs on the UI thread one second
                // later.
                view.postDelayed(new ResetSavingFlagTask(), 1000L);
                videoView.stopPlayback();
                thumbnailView.setImageDrawable(thumbnail);
                videoView.setVisibility(view.INVISIBLE);
                // Setting the path again means the next Play starts from the beginning rather than
                // where Next stopped it.
                videoView.setVideoPath(videoPath);
                playButton.setVisibility(View.VISIBLE);
                thumbnailView.setVisibility(View.VISIBLE);

                // A merge needs a picked track and no outputPath; outputPath is null after
                // onCreate and after each finished merge.
                if (pendingAudioPath != null && outputPath == null) {
                    mergeTask = new MergeAudioTask(pendingAudioPath, videoPath);
                    mergeTask.execute();
                } else {
                    pendingVideoPath = null;
                    // With no merge the collage is already saved and opens now; a merge opens
                    // Player itself once it has ended.
                    Toast.makeText(AddAudio.this, "Saved successfully !", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(AddAudio.this, Player.class);
                    intent.putExtra("videoPath",videoPath);
                    startActivity(intent);
                }
            }
        }

        final class ResetSavingFlagTask implements Runnable {
            @Override
            public final void run() {
                AddAudio.this.isSaving = false;
            }
        }

    }

    @Override
    protected void onPause() {
        // The same reset runs in onPause, onResume and onStop, so the activity comes back showing
        // the thumbnail unless a video is still playing.
        resetPlayerView();
        super.onPause();
    }

    @Override
    protected void onResume() {
        resetPlayerView();
        super.onResume();
    }

    @Override
    protected void onStop() {
        resetPlayerView();
        super.onStop();
    }

    final class PreviewClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public final void onClick(View view) {
            if (hasVideo) {
                // start resumes from the current position rather than reloading the path as the
                // play button does.
                videoView.start();

                playButton.setVisibility(view.INVISIBLE);
                videoView.setVisibility(view.VISIBLE);
                thumbnailView.setVisibility(view.INVISIBLE);
                mediaController.setVisibility(view.VISIBLE);
            } else {
                videoView.setVisibility(view.INVISIBLE);
                playButton.setVisibility(view.VISIBLE);
                thumbnailView.setVisibility(view.VISIBLE);
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Also called from VideoErrorListener, so a failed playback ends in the same thumbnail
        // state as a finished one.
        videoView.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.VISIBLE);
        thumbnailView.setVisibility(View.VISIBLE);
        mediaController.setVisibility(View.GONE);
    }

    final class VideoErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not call onCompletion: it is called here to bring back the thumbnail.
            Toast.makeText(AddAudio.this, "Sorry! Problem while playing video.", Toast.LENGTH_SHORT).show();
            onCompletion(mp);
            return true;
        }

    }

    @SuppressLint({"NewApi", "WrongConstant"})
    private void resetPlayerView() {
        // A video that is still playing is left as it is.
        if (!videoView.isPlaying()) {
            videoView.setVisibility(View.INVISIBLE);
            thumbnailView.setImageDrawable(thumbnail);
            playButton.setVisibility(View.VISIBLE);
            thumbnailView.setVisibility(View.VISIBLE);
            mediaController.setVisibility(View.GONE);
        }
    }

    /**
     * Depth-first: each child is released before removeAllViews, which would otherwise leave
     * getChildCount at zero and skip the children.
     */
    private void releaseViewTree(View view) {
        if (view.getBackground() != null) {
            // Clearing the callback stops the background drawable from holding a reference back to
            // its view.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViewTree(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity; the dialog and any merge are then cleaned
        // up, with errors ignored.
        super.onBackPressed();
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (mergeTask != null) {
                mergeTask.cancel(true);
            }
        } catch (Exception ex) {
        }
    }
}
