package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.example.androidffmpeg.FfmpegAndroid;

import chooser.ChosenMedia;
import chooser.FrameSource;
import chooser.ProgressListener;

import java.io.File;
import java.net.URLDecoder;

/**
 * Collage editing screen. It fills grid cells with picked videos or photos, adjusts the border and
 * colour, and exports the collage. As the ProgressListener, it receives the photo returned by
 * FrameSource.
 */
public class SecondActivity extends Activity implements ProgressListener {

    LinearLayout layout3, bottomLayout, fourthCell, firstCell, layout2;
    RelativeLayout container;
    ImageView backButton;
    VideoEditor mediaGrid;
    int sdkVersion, imageSize;
    Context context;
    int borderColor = Color.YELLOW;
    String firstPath, inputPath1;
    String image2Path;
    String image3Path;
    String fourthPath;
    String fifthPath;
    String fourthInput;
    String outputPath;
    String tempDirPath;
    LinearLayout colorPanel;
    LinearLayout borderPanel;
    CollageExportTask collageTask;
    /**
     * selectCount (1) and selectCount2 (2) are the action ids of the photo and video popup items.
     * maxWidth (300) and maxHeight (200) serve as request codes in onActivityResult, not as sizes.
     */
    int selectCount = 1, selectCount2 = 2, maxWidth = 300, maxHeight = 200;
    /**
     * borderWidth2 and spacing are overwritten with the tapped cell's height and width on every
     * cell tap.
     */
    int borderWidth2 = 1, spacing = 1;
    ProgressDialog progressDialog;
    String currentPath;
    int index;
    /**
     * pendingSlot goes up once for each accepted video or cropped image.
     */
    int borderWidth = 1, pendingSlot = 0;
    boolean finished;
    // Blocks repeated taps on the border and next buttons for a short time.
    boolean buttonLocked;
    FfmpegAndroid ffmpeg;
    FrameSource downloader;
    String[] filterLabels;
    /**
     * Set by the cell click listeners (1, 2 or 3) just before the picker popup opens.
     */
    int selectedSlot;
    int layoutMode;

    /**
     * Shows the picker popup for the tapped cell and records that cell's height and width.
     */
    protected final void onGridCellClicked(View view) {
        mediaGrid.show(view);
        mediaGrid.animStyle = 4;
        borderWidth2 = view.getHeight();
        spacing = view.getWidth();
    }

    final class ClearGridListener implements VideoEditor.OnDismissListener {
        @Override
        public final void onDismiss() {
            mediaGrid.dismiss();
        }
    }

    final class PhotoModeClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            selectedSlot = 1;
            onGridCellClicked(view);
        }
    }

    final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            selectedSlot = 2;
            onGridCellClicked(view);
        }
    }

    final class ModeTwoRetryClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            selectedSlot = 2;
            onGridCellClicked(view);
        }
    }

    final class BorderButtonListener implements View.OnClickListener {

        @Override
        @SuppressLint({"ShowToast", "WrongConstant"})
        public final void onClick(View view) {
            // 0 is View.VISIBLE and 8 is View.GONE. This toggle runs on every tap, even while
            // buttonLocked is set.
            if (borderPanel.getVisibility() == 0) {
                borderPanel.setVisibility(8);
            }
            else if (allGridsFilled(SecondActivity.this)) {
                borderPanel.setVisibility(0);
                colorPanel.setVisibility(8);
            }

            // Only the slider setup is debounced. The flag clears 1000 ms later through the posted
            // runnable.
            if (!buttonLocked) {
                buttonLocked = true;
                view.postDelayed(new BorderUnlockRunnable(), 1000L);
                if (allGridsFilled(SecondActivity.this)) {
                    Activity activity = SecondActivity.this;
                    SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar1);
                    // imageSize is the screen width in pixels. Screens narrower than 480 px cap
                    // the border at 15, wider ones at 20. A stored width above the cap shows the
                    // slider at 1 but leaves borderWidth unchanged.
                    if (SecondActivity.this.imageSize < 480) {
                        seekBar.setMax(15);
                        if (SecondActivity.this.borderWidth > 15) {
                            seekBar.setProgress(1);
                        }
                        else {
                            seekBar.setProgress(SecondActivity.this.borderWidth);
                        }
                    }
                    else {
                        seekBar.setMax(20);
                        if (SecondActivity.this.borderWidth > 20) {
                            seekBar.setProgress(1);
                        }
                        else {
                            seekBar.setProgress(SecondActivity.this.borderWidth);
                        }
                    }

                    seekBar.setOnSeekBarChangeListener(new BorderSeekBarListener());
                }
                else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast makeText = Toast.makeText(SecondActivity.this.context, "Please fill all the grids to adjust borders..", 0);
                    makeText.show();
                }
            }
        }

        final class BorderUnlockRunnable implements Runnable {
            @Override
            public final void run() {
                buttonLocked = false;
            }
        }
    }

    final class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Every drag step updates borderWidth, but margins are applied only when the finger
            // lifts.
            borderWidth = i;
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // The slider is set before the 0-to-1 bump, so it can show 0 while a 1-pixel border is
            // applied.
            seekBar.setProgress(borderWidth);
            if (borderWidth == 0) {
                borderWidth = 1;
            }
            applyMargins(borderWidth);
        }
    }

    final class FourLayoutThirdSlotListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            selectedSlot = 3;
            onGridCellClicked(view);
        }
    }

    final class NextButtonListener implements View.OnClickListener {

        @Override
        @SuppressLint({"ShowToast", "WrongConstant"})
        public final void onClick(View view) {
            Bitmap cellBitmap1;
            Bitmap cellBitmap2;
            Bitmap cellBitmap3;
            Bitmap cellBitmap4;
            Bitmap cellBitmap5;
            // Debounce: a second tap within 1000 ms does nothing. The runnable is posted before
            // any work, so the lock clears even if the export fails.
            if (!buttonLocked) {
                buttonLocked = true;
                view.postDelayed(new NextUnlockRunnable(), 1000L);
                try {
                    if (allGridsFilled(SecondActivity.this)) {
                        File dir = new File(fourthInput);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File temp = new File(tempDirPath);
                        if (!temp.exists()) {
                            temp.mkdirs();
                        }
                        // Output name uses the current millisecond, so each export press gets a
                        // new file under fourthInput.
                        inputPath1 = fourthInput + System.currentTimeMillis() + ".mp4";
                        // The mask drops the alpha byte. Color.YELLOW (0xFFFFFF00) becomes
                        // "#FFFF00".
                        String color = String.format("#%06X", 16777215 & borderColor);

                        // Photo cells are replaced by a snapshot of the cell view, so the
                        // on-screen placement is baked into a PNG. Video paths pass through
                        // unchanged. Only all-lowercase or all-uppercase extensions count as
                        // images, so ".Jpg" is treated as a video.
                        if (firstPath != null && (firstPath.endsWith(".png") || firstPath.endsWith(".jpg") || firstPath.endsWith(".jpeg")
                                || firstPath.endsWith(".bmp")
                                || firstPath.endsWith(".PNG") || firstPath.endsWith(".JPG") || firstPath.endsWith(".JPEG") || firstPath.endsWith(".BMP"))) {
                            SecondActivity.this.firstCell.setDrawingCacheEnabled(true);
                            cellBitmap1 = SecondActivity.this.firstCell.getDrawingCache();
                            // The field now points at the PNG in tempDirPath. A later press
                            // matches ".png" and overwrites the same s1.png with a fresh snapshot.
                            firstPath = SecondActivity.saveBitmap(cellBitmap1, tempDirPath + "s1.png");
                            SecondActivity.this.firstCell.destroyDrawingCache();
                            System.gc();
                        }

                        if (image2Path != null && (image2Path.endsWith(".png") || image2Path.endsWith(".jpg") || image2Path.endsWith(".jpeg")
                                || image2Path.endsWith(".bmp") || image2Path.endsWith(".PNG") || image2Path.endsWith(".JPG") ||
                                image2Path.endsWith(".JPEG") || image2Path.endsWith(".BMP"))) {

                            SecondActivity.this.layout2.setDrawingCacheEnabled(true);
                            cellBitmap2 = SecondActivity.this.layout2.getDrawingCache();
                            image2Path = SecondActivity.saveBitmap(cellBitmap2, tempDirPath + "s2.png");
                            SecondActivity.this.layout2.destroyDrawingCache();
                            System.gc();
                        }

                        if (image3Path != null && (image3Path.endsWith(".png") || image3Path.endsWith(".jpg") || image3Path.endsWith(".jpeg")
                                || image3Path.endsWith(".bmp") || image3Path.endsWith(".PNG") || image3Path.endsWith(".JPG") ||
                                image3Path.endsWith(".JPEG") || image3Path.endsWith(".BMP"))) {

                            SecondActivity.this.layout3.setDrawingCacheEnabled(true);
                            cellBitmap3 = SecondActivity.this.layout3.getDrawingCache();
                            image3Path = SecondActivity.saveBitmap(cellBitmap3, tempDirPath + "s3.png");
                            SecondActivity.this.layout3.destroyDrawingCache();
                            System.gc();
                        }

                        if (fourthPath != null && (fourthPath.endsWith(".png") || fourthPath.endsWith(".jpg") || fourthPath.endsWith(".jpeg")
                                || fourthPath.endsWith(".bmp") || fourthPath.endsWith(".PNG") || fourthPath.endsWith(".JPG") ||
                                fourthPath.endsWith(".JPEG") || fourthPath.endsWith(".BMP"))) {

                            SecondActivity.this.fourthCell.setDrawingCacheEnabled(true);
                            cellBitmap4 = SecondActivity.this.fourthCell.getDrawingCache();
                            fourthPath = SecondActivity.saveBitmap(cellBitmap4, tempDirPath + "s4.png");
                            SecondActivity.this.fourthCell.destroyDrawingCache();
                            System.gc();
                        }

                        if (fifthPath != null && (fifthPath.endsWith(".png") || fifthPath.endsWith(".jpg") || fifthPath.endsWith(".jpeg")
                                || fifthPath.endsWith(".bmp")
                                || fifthPath.endsWith(".PNG") || fifthPath.endsWith(".JPG") || fifthPath.endsWith(".JPEG") || fifthPath.endsWith(".BMP"))) {

                            SecondActivity.this.bottomLayout.setDrawingCacheEnabled(true);
                            cellBitmap5 = SecondActivity.this.bottomLayout.getDrawingCache();
                            fifthPath = SecondActivity.saveBitmap(cellBitmap5, tempDirPath + "s5.png");

                            SecondActivity.this.bottomLayout.destroyDrawingCache();
                            System.gc();
                        }

                        try {
                            // Paths are passed in cell order 1 to 5, with the border colour as a
                            // hex string.
                            collageTask = new CollageExportTask(firstPath, image2Path, image3Path, fourthPath, fifthPath, color);
                            collageTask.execute(new String[0]);
                        }
                        catch (Exception e2) {
                            // Any exception while starting the task is reported as a storage
                            // problem.
                            Toast.makeText(context, "No space available", 0).show();
                        }

                    } else {
                        Toast.makeText(SecondActivity.this.context, "Please fill all the grids..", 0).show();
                    }
                } catch (Exception e) {
                }
            }
        }

        final class NextUnlockRunnable implements Runnable {
            @Override
            public final void run() {
                buttonLocked = false;
            }
        }
    }

    final class OneLayoutSlotListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            selectedSlot = 1;
            onGridCellClicked(view);
        }
    }

    final class ChooseSlot2ClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            selectedSlot = 2;
            onGridCellClicked(view);
        }
    }

    /**
     * The progress dialog is closed first, whatever the result. A null path and GIFs get their own
     * runnables. Other files proceed only if decodable; anything else is dropped without a
     * message.
     */
    @Override
    public final void onProgress(ChosenMedia chosenMedia) {
        dismissProgress();
        outputPath = chosenMedia.path;
        String str2 = outputPath;
        Runnable runnable;
        if (str2 == null) {
            runnable = new NullPathRunnable(this);
        } else {
            if (!(str2.endsWith(".GIF") || str2.endsWith(".gif"))) {
                if (isDecodableImage(str2)) {
                    runOnUiThread(new DecodableImageRunnable(this));
                }
                return;
            }
            runnable = new GifRunnable(this);
        }
        runOnUiThread(runnable);
    }

    @Override
    @SuppressLint({"ShowToast", "NewApi", "WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the video picker started with request code maxHeight (200).
        if (requestCode == maxHeight && resultCode == RESULT_OK) {
            if (intent == null) {
                Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri data = intent.getData();
            String path = null;
            // When the URI text already ends in a video extension, the path is parsed from the
            // text. Otherwise it is resolved through getFilePathFromUri.
            if (!(data.toString().endsWith(".mp4") || data.toString().endsWith(".avi") || data.toString()
                    .endsWith(".3gp") || data.toString().endsWith(".mkv") || data.toString()
                    .endsWith(".MP4") || data.toString().endsWith(".AVI") || data.toString()
                    .endsWith(".3GP") || data.toString().endsWith(".MKV"))) {
                try {
                    path = getFilePathFromUri(data);
                } catch (Exception e2) {
                    // path stays null and is rejected below
                }
            }
            else {
                try {
                    String decoded = URLDecoder.decode(data.toString()).split("//")[1];
                    if (decoded.startsWith("com.android.externalstorage.documents")) {
                        path = Environment.getExternalStorageDirectory() + "/" + decoded.split(":")[1];
                    } else {
                        path = "/" + decoded.substring(decoded.indexOf("/") + 1);
                    }
                } catch (Exception e2) {
                    // path stays null and is rejected below
                }
            }

            // && binds tighter than ||, so this rejects a null path or one ending in none of the
            // listed extensions.
            if (path == null || !path.endsWith(".mp4") &&
                    !path.endsWith(".avi") && !path.endsWith(".3gp") &&
                    !path.endsWith(".mkv") && !path.endsWith(".MP4") && !path.endsWith(".AVI")
                    && !path.endsWith(".3GP") && !path.endsWith(".MKV")) {
                Toast.makeText(context, "Supports only mp4,3gp,mkv and avi formats..", Toast.LENGTH_SHORT).show();
                return;
            }

            // A frame is fetched only to prove the file decodes. getWidth throws
            // NullPointerException on a null frame, which triggers the retry at 1500 microseconds.
            // The inner catch handles only NullPointerException.
            MediaMetadataRetriever metaData = new MediaMetadataRetriever();
            Bitmap frameAtTime;
            try {
                metaData.setDataSource(path);
                frameAtTime = metaData.getFrameAtTime();
                frameAtTime.getWidth();
                frameAtTime.getHeight();
            } catch (Exception e3) {
                try {
                    frameAtTime = metaData.getFrameAtTime(1500L);
                    frameAtTime.getWidth();
                    frameAtTime.getHeight();
                } catch (NullPointerException e4) {
                    Toast.makeText(context, "unsupported media file..", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Counted before the loader starts, so the pick counts even if VideoFrameLoader fails
            // to launch.
            pendingSlot = pendingSlot + 1;

            try {
                new VideoFrameLoader(path, context).execute(new String[0]);
            }
            catch (Exception e5) {
            }

            // The probe frame is not displayed, so it is recycled here.
            try {
                if (frameAtTime != null && !frameAtTime.isRecycled()) {
                    frameAtTime.recycle();
                    System.gc();
                }
            } catch (Exception e6) {
            }
        }

        // Result of the photo chooser (request code 291). If downloader is null, it is rebuilt
        // from the saved index and currentPath before the result is handed over. The dialog opened
        // here is closed in onProgress.
        if (resultCode == RESULT_OK && requestCode == 291) {
            try {
                if (downloader == null) {
                    downloader = new FrameSource(this, index);
                    downloader.listener = this;
                    downloader.reinitialize(currentPath);
                }
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle("Downloading file");
                progressDialog.setMessage("please wait.");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                downloader.submit(requestCode, intent);
            } catch (Exception e7) {
                Toast.makeText(context, "image path not found..", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Result of the crop screen (request code maxWidth, 300). The positioning hint shows only
        // while finished is true and then clears it.
        if (resultCode == RESULT_OK && requestCode == maxWidth) {
            try {
                String string = intent.getStringExtra("imagePath");
                if (string == null) {
                    Toast.makeText(context, "image path is empty..", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    pendingSlot = pendingSlot + 1;
                    addImageView(string);
                    if (finished) {
                        Toast makeText = Toast.makeText(context, "Rotate,Zoom and Position your image by using finger touch.", Toast.LENGTH_LONG);
                        makeText.show();
                        finished = false;
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                    Toast.makeText(context, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            catch (Exception e9) {
                return;
            }
        }

        // A cancelled crop still adds the image when a path is returned. A null intent throws here
        // and is ignored silently.
        if (requestCode == maxWidth && resultCode == RESULT_CANCELED) {
            try {
                String string = intent.getStringExtra("imagePath");
                if (string == null) {
                    Toast makeText = Toast.makeText(context, "No image selected", Toast.LENGTH_SHORT);
                    makeText.show();
                    return;
                }
                try {
                    pendingSlot = pendingSlot + 1;
                    addImageView(string);
                    return;
                }
                catch (Exception e10) {
                    e10.printStackTrace();
                    Toast.makeText(context, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            catch (Exception e11) {}
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Back closes the border panel first, then the colour panel. Only after that does it stop
        // the export and leave the screen.
        if (borderPanel.getVisibility() == 0) {
            borderPanel.setVisibility(8);
        }
        else {
            if (colorPanel.getVisibility() == 0) {
                colorPanel.setVisibility(8);
            }
            else {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (collageTask != null) {
                        collageTask.cancel(true);
                    }
                }
                catch (Exception e) {
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.second_activity);
        borderPanel = (LinearLayout) this.findViewById(R.id.lin_border);
        colorPanel = (LinearLayout) this.findViewById(R.id.lin_color);
        filterLabels[0] = "";
        filterLabels[1] = "";
        filterLabels[2] = "";
        filterLabels[3] = "";
        filterLabels[4] = "";
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        imageSize = dm.widthPixels;

        context = this;
        sdkVersion = Build.VERSION.SDK_INT;

        ffmpeg = new FfmpegAndroid();
        ffmpeg.installFfmpeg(context);
        // The action ids let GridItemPickListener tell the video item (selectCount2) from the
        // photo item (selectCount).
        LayerItem videoGridItem = new LayerItem(selectCount2, "Select Video",
                getResources().getDrawable(R.mipmap.addvideomain));
        LayerItem photoGridItem = new LayerItem(selectCount, "Select Photo",
                getResources().getDrawable(R.mipmap.addmorephotos));
        setTitle(R.string.instructions);

        photoGridItem.sticky = true;
        videoGridItem.sticky = true;

        mediaGrid = new VideoEditor(this);
        mediaGrid.addItem(videoGridItem);
        mediaGrid.addItem(photoGridItem);

        mediaGrid.itemClickListener = new GridItemPickListener();
        ClearGridListener clearGridListener = new ClearGridListener();
        // The popup listens to its own dismissal and forwards it to the listener.
        mediaGrid.setDismissListener(mediaGrid);
        mediaGrid.dismissListener = clearGridListener;

        container = (RelativeLayout) findViewById(R.id.screen);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // The collage area is a square as wide as the screen.
        lp.width = imageSize;
        lp.height = imageSize;
        container.setLayoutParams(lp);

        File output = new File(tempDirPath);
        if (!output.exists()) {
            output.mkdirs();
        }

        Intent intent = getIntent();
        // The "gridNum" extra picks the layout and defaults to 0 when absent.
        layoutMode = intent.getIntExtra("gridNum", 0);

        setupCollageLayout();

        // Start with the minimum 1-pixel border, matching borderWidth's initial value.
        applyMargins(1);

        // Stays null until an export sets it. onDestroy passes it to deleteMediaEntry.
        inputPath1 = null;

        ((LinearLayout) findViewById(R.id.color_btn)).setOnClickListener(

                new SecondActivity.ColorPickerToggleListener());

        ((LinearLayout) findViewById(R.id.Next_btn)).setOnClickListener(new NextButtonListener());

        ((LinearLayout) findViewById(R.id.border_btn)).setOnClickListener(new BorderButtonListener());
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (firstPath != null) {
                firstPath = null;
            }
            if (image2Path != null) {
                image2Path = null;
            }
            if (image3Path != null) {
                image3Path = null;
            }
            if (fourthPath != null) {
                fourthPath = null;
            }
            if (fifthPath != null) {
                fifthPath = null;
            }

            try {
                // While AddAudio.pendingVideoPath is set, the exported collage is removed from the
                // media store and the gallery is refreshed.
                if (AddAudio.pendingVideoPath != null) {
                    deleteMediaEntry(inputPath1);
                    new CollageSaver().refreshGallery(context, inputPath1, sdkVersion);
                }
            } catch (Exception e) {
            }

            File dir = new File(tempDirPath);
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    // Audio files are deleted directly. Everything else goes through
                    // deleteMediaEntry. The gallery is refreshed for each file either way.
                    for (String child : children) {
                        File file = new File(dir, child);
                        String filePath = file.getAbsolutePath().toString();
                        if (filePath.endsWith("mp3") || filePath.endsWith("aac")
                                || filePath.endsWith("m4a") || filePath.endsWith("wav")) {
                            file.delete();
                            new CollageSaver().refreshGallery(context, file.getAbsolutePath().toString(), sdkVersion);
                        }
                        else {
                            deleteMediaEntry(filePath);
                            new CollageSaver().refreshGallery(context, filePath, sdkVersion);
                        }
                    }
                }
                // File.delete removes a directory only when it is empty, so this fails if any
                // child survived.
                dir.delete();
            }

            // Frees the bitmaps held by the view tree before the activity goes away.
            recycleViewTree(findViewById(R.id.RelativeLayout1));
            System.gc();

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (collageTask != null) {
                collageTask.cancel(true);
            }
        }
        catch (Exception e2) {
        }

        try {
            // The chooser's working folder on external storage is removed recursively, and
            // failures are ignored.
            File folder = new File(Environment.getExternalStorageDirectory() + "/bichooser");
            deleteRecursively(folder);
        } catch (Exception e3) {
        }
    }

    final class GridItemPickListener implements VideoEditor.OnItemClickListener {

        @Override
        public final void onItemClick(int i) {
            LayerItem item = mediaGrid.getItem(i);
            // The video item opens the MediaStore picker with request code maxHeight (200).
            // LOCAL_ONLY is added from API 11 on.
            if (item.actionId == selectCount2) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                if (sdkVersion >= 11) {
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                }
                startActivityForResult(intent, maxHeight);
                mediaGrid.dismiss();
                return;
            }
            if (item.actionId == selectCount) {
                try {
                    // Index 291 and the path returned by choose() are kept so the result handler
                    // can rebuild FrameSource if downloader is null.
                    index = 291;
                    downloader = new FrameSource(SecondActivity.this, 291);
                    downloader.listener = SecondActivity.this;
                    downloader.prepare();
                    try {
                        currentPath = downloader.choose();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    mediaGrid.dismiss();
                } catch (Exception e3) {
                }
            }

        }
    }

}
