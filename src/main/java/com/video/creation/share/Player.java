/*
 * Shows one video, named by the "videoPath" extra, first as a thumbnail under a play button and
 * then in a VideoView with a MediaController, and lets the user delete or share the file. The
 * screen switches between an idle layout (video gone, thumbnail and play button shown, controller
 * gone) and a playing layout, and the listeners, onCompletion and resetPlayback all switch by
 * setting the same four views. Delete removes the file and finishes after a media-store rescan.
 * Share rescans the file and leaves the intent to ShareScanListener.
 */
package com.video.creation.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.norrorix.videocollagemaker.R;

import java.io.File;

public class Player extends Activity implements MediaPlayer.OnCompletionListener {
	
    /**
     * Static, so it keeps the last path opened by any Player after that instance is gone; set only
     * in onCreate when a path arrives.
     */
    public static String lastVideoPath;
    Drawable thumbnailDrawable = null;
    ImageView playButton;
    ImageView backButton;
    ImageView thumbnailView;
    Dialog deleteDialog;
    /**
     * True only when onCreate received a path; the video view's click listener uses it to choose
     * between the playing and idle layouts.
     */
    Boolean hasVideo = false;
    VideoView videoView;
    MediaController mediaController;
    String videoPath = null;
    String videoFolder;
    int sdkVersion;

    public Player() {
        // Created in onCreate if absent; the same folder name is what GridVideoActivity's filter
        // matches.
        this.videoFolder = Environment.getExternalStorageDirectory()+ "/VideoCollage/";
    }

    /**
     * Tapping the video itself calls start on the view as it stands, without setting the path
     * again, and shows the playing layout; with no path it restores the idle layout.
     */
    final class VideoViewClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
		public final void onClick(View v) {
            if (hasVideo) {
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
                playButton.setVisibility(View.INVISIBLE);
                thumbnailView.setVisibility(View.INVISIBLE);
                mediaController.setVisibility(View.VISIBLE);
                return;
            }
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            thumbnailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning true marks the error as handled. VideoView then shows no error dialog of its own
     * and does not call onCompletion, so it is called here to bring back the thumbnail.
     */
    final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public final boolean onError(MediaPlayer mp, int what, int extra) {
            Toast.makeText(Player.this, "Sorry! Problem while playing video.", Toast.LENGTH_SHORT).show();
            onCompletion(mp);
            return true;
        }
    }

    @Override
    @SuppressLint({"NewApi", "ShowToast", "WrongConstant"})
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player);
        this.sdkVersion = Build.VERSION.SDK_INT;
        this.videoView = (VideoView) findViewById(R.id.videoplay);
        this.videoView.setOnCompletionListener(this);
        this.playButton = (ImageView) findViewById(R.id.play);
        LinearLayout deleteButton = (LinearLayout) findViewById(R.id.delete);
        LinearLayout shareButton = (LinearLayout) findViewById(R.id.share);
        // A missing extra leaves videoPath null: the screen still opens with an empty thumbnail,
        // and delete and share only show their failure toasts.
        this.videoPath = getIntent().getStringExtra("videoPath");
        
        if (this.videoPath != null) {
            this.hasVideo = true;
            Player.lastVideoPath = this.videoPath;
        } else {
            Toast.makeText(this, "No video selected to share.", 0).show();
        }
        File videoDirFile = new File(this.videoFolder);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
        
        this.thumbnailView = (ImageView) findViewById(R.id.img);
        // No path, no thumbnail: createVideoThumbnail throws on a null path from Android 10 on.
        this.thumbnailDrawable = new BitmapDrawable(getResources(), this.videoPath == null ? null
                : ThumbnailUtils.createVideoThumbnail(this.videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        this.thumbnailView.setImageDrawable(this.thumbnailDrawable);
        // The same controller is anchored to and drives the video view; PlayToggleListener
        // attaches it to the view again on each start.
        this.mediaController = new MediaController(this);
        this.mediaController.setAnchorView(this.videoView);
        this.mediaController.setMediaPlayer(this.videoView);
        this.videoView.setOnClickListener(new VideoViewClickListener());
        this.videoView.setOnErrorListener(new PlaybackErrorListener());
        this.playButton.setOnClickListener(new PlayToggleListener());
        // The dialog is rebuilt on every press and kept in deleteDialog so its yes and no handlers
        // can dismiss it.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                deleteDialog = new Dialog(Player.this, android.R.style.Theme_Translucent);
                deleteDialog.requestWindowFeature(1);
                deleteDialog.setContentView(R.layout.delete_image_dialog);
                
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                deleteDialog.setCanceledOnTouchOutside(true);
                ((ImageView) deleteDialog.findViewById(R.id.delete_yes)).setOnClickListener(new DeleteClickListener());
                ((ImageView) deleteDialog.findViewById(R.id.delete_no)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            }
        });
        shareButton.setOnClickListener(new ShareClickListener());
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * While the video plays, the button only switches to the idle layout, with no pause or stop
     * call on the view. Otherwise it sets the path again, attaches the controller, starts playback
     * and shows the playing layout.
     */
    final class PlayToggleListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
		public final void onClick(View v) {
            if (Player.this.videoView.isPlaying()) {
                Player.this.videoView.setVisibility(View.GONE);
                Player.this.playButton.setVisibility(View.VISIBLE);
                Player.this.thumbnailView.setVisibility(View.VISIBLE);
                Player.this.mediaController.setVisibility(View.GONE);
                return;
            }
            Player.this.videoView.setBackgroundColor(0);
            Player.this.videoView.setVideoPath(Player.this.videoPath);
            Player.this.videoView.setMediaController(mediaController);
            Player.this.videoView.start();
            Player.this.playButton.setVisibility(View.INVISIBLE);
            Player.this.thumbnailView.setVisibility(View.INVISIBLE);
            Player.this.videoView.setVisibility(View.VISIBLE);
            Player.this.mediaController.setVisibility(View.VISIBLE);
        }
    }

    final class DeleteClickListener implements View.OnClickListener {
        final class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
            @Override
            public final void onScanCompleted(String path, Uri uri) {
                Player.this.finish();
            }
        }

        @Override
        public final void onClick(View v) {
            // The media store is rescanned only when the file was actually removed; with no path,
            // or a file that stays, the player says so and stays open.
            if (Player.this.videoPath != null && new File(Player.this.videoPath).delete()) {
                // finish waits for the scan callback, so the media store has handled the removed
                // path before the activity closes; the success toast shows at once.
                MediaScannerConnection.scanFile(Player.this, new String[]{Player.this.videoPath}, null, new DeleteScanListener());
                Toast.makeText(Player.this, "Deleted successfully !", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Player.this, "Sorry! Problem while deleting video.", Toast.LENGTH_SHORT).show();
            }
            deleteDialog.dismiss();
        }
    }

    /**
     * Rescans the file so that the scan callback receives a content uri, which ShareScanListener
     * then attaches to the share intent.
     */
    final class ShareClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Player player = Player.this;
            if (Player.this.videoPath == null) {
                Toast.makeText(player, "No video selected to share.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The app name and the package name are joined with no separator: a name "Maker" and a
            // package "a.b" give "Makera.b".
            String message = new StringBuilder(String.valueOf(Player.this.getResources().getString(R.string.app_name))).append(Player.this.getPackageName()).toString();
            MediaScannerConnection.scanFile(player, new String[]{Player.this.videoPath}, null, new ShareScanListener(player, message));
        }
    }

    @Override
    protected void onPause() {
        resetPlayback();
        super.onPause();
    }

    @Override
    protected void onResume() {
        resetPlayback();
        super.onResume();
    }

    @Override
    protected void onStop() {
        resetPlayback();
        super.onStop();
    }

    /**
     * Restores the idle layout and puts the thumbnail drawable back, but only while the view
     * reports it is not playing. Any exception is swallowed so that the lifecycle call that
     * invoked it still completes.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
	private void resetPlayback() {
        try {
            if (!this.videoView.isPlaying()) {
                this.videoView.setVisibility(View.GONE);
                this.thumbnailView.setImageDrawable(this.thumbnailDrawable);
                this.playButton.setVisibility(View.VISIBLE);
                this.thumbnailView.setVisibility(View.VISIBLE);
                this.mediaController.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // If the layout has no view with that id, the null reaching recycleViews throws and
            // the catch ends the cleanup quietly.
            recycleViews(findViewById(R.id.audioScreenLayout));
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Walks the tree depth first, detaching each background's callback, and empties each group
     * only after all its children are visited, so the indices read by getChildAt stay valid during
     * the loop.
     */
    private void recycleViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleViews(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Also called by PlaybackErrorListener; it only switches to the idle layout and leaves mp
     * untouched.
     */
    @Override
    @SuppressLint("WrongConstant")
	public void onCompletion(MediaPlayer mp) {
        this.videoView.setVisibility(View.GONE);
        this.playButton.setVisibility(View.VISIBLE);
        this.thumbnailView.setVisibility(View.VISIBLE);
        this.mediaController.setVisibility(View.GONE);
    }
}
