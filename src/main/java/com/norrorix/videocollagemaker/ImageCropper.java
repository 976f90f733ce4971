/*
 * Lets the user crop one image file to a fixed aspect ratio and returns the saved JPEG's path in
 * the result intent. onCreate reads the imagePath, aspectX and aspectY extras. It then stores the
 * EXIF rotation and a target size based on the screen width in fields, and only after that calls
 * decodeScaledBitmap, which reads those fields. The decoded bitmap goes into the CropImageView.
 * The done listener takes the crop, shrinks it to screen width if it is wider, saves it and
 * returns RESULT_OK. Cancel and back return RESULT_CANCELED without a path. Both bitmaps are
 * recycled in onDestroy.
 */
package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropper extends Activity {

    CropImageView cropImageView;
    /**
     * Degrees added on each tap of the rotate control.
     */
    int rotateDegrees = 90;
    /**
     * Crop aspect taken from the intent extras; each defaults to 1 when its extra is absent.
     */
    int aspectX, aspectY;
    int screenWidth, screenWidthPixels;
    Bitmap sourceBitmap = null;
    Bitmap croppedBitmap = null;
    /**
     * Size the decoded image is scaled to; onCreate sets it from the screen width before
     * decodeScaledBitmap reads it.
     */
    int targetWidth, targetHeight;
    /**
     * Clockwise degrees from the file's EXIF tag, applied while decoding.
     */
    float exifRotation;
    ImageView wholeButton;

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees; normal, flipped or missing tags and
     * any read error give 0.
     */
    private static float readImageRotation(String imagePath) {

        float imageRotation = 0;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    imageRotation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    imageRotation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    imageRotation = 270;
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageRotation;
    }

    /**
     * Decodes in two passes: the first reads only the bounds to pick a power-of-two sample size,
     * and the second decodes at that size. A matrix then scales the result to targetWidth by
     * targetHeight and rotates it by exifRotation. Returns null on an IOException.
     */
    private Bitmap decodeScaledBitmap(String imagePath) {

        FileInputStream sourceFileStream = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            sourceFileStream = new FileInputStream(imagePath);
            BitmapFactory.decodeStream(sourceFileStream, null, options);
            sourceFileStream.close();

            int sourceWidth = options.outWidth;
            int sourceHeight = options.outHeight;

            int targetWidth = this.targetWidth;
            int targetHeight = this.targetHeight;

            // Halve the sample size until the decoded width is close to the target width
            int sampleSize = 1;
            // Example: a 4000 px wide source with a 1080 target halves once to 2000 (sample 2);
            // 1000 is not above 1080, so the loop stops.
            while (sourceWidth / 2 > targetWidth) {
                sourceWidth /= 2;
                sourceHeight /= 2;
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = sampleSize;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            sourceFileStream = new FileInputStream(imagePath);
            Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(sourceFileStream, null, options);
            sourceFileStream.close();

            // The halved sizes are taken as the decoded size; with 2000 decoded and 1080 target,
            // the scale is 0.54.
            float widthScale = (float) targetWidth / sourceWidth;
            float heightScale = (float) targetHeight / sourceHeight;

            Matrix imageMatrix = new Matrix();
            imageMatrix.postScale(widthScale, heightScale);
            // Rotation follows the scaling, so for 90 or 270 degrees the output's width and height
            // swap.
            imageMatrix.postRotate(exifRotation);

            // If the second decode returned null, this throws, and onCreate's catch shows the
            // unsupported-format toast.
            sampledSrcBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0,
                    sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(),
                    imageMatrix, true);

            return sampledSrcBitmap;

        } catch (IOException e) {

            return null;
        }

    }

    /**
     * Always writes the same file name, so each save overwrites the last. Returns null if writing
     * failed.
     */
    private static String saveBitmap(Bitmap bitmap) {
        // Images go to DCIM/Public under external storage; the folder is created on first use.
        File folder = new File(Environment.getExternalStorageDirectory() + "/DCIM" + File.separator + "Public");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String result = folder + File.separator + "cropImage.jpg";
        try (FileOutputStream fos = new FileOutputStream(result)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Tolerates null and already-recycled bitmaps, so onDestroy can pass a crop that was never
     * made.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    @Override
    public void onBackPressed() {
        // An empty intent with RESULT_CANCELED tells the caller no path is coming.
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    @SuppressLint({"ShowToast", "WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        LinearLayout doneBtn = (LinearLayout) findViewById(R.id.cropDone);
        ImageView cropCancel = (ImageView) findViewById(R.id.cropCancel);
        LinearLayout cropRotate = (LinearLayout) findViewById(R.id.cropRotate);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels becomes the longer side of the decode target.
        screenWidthPixels = metrics.widthPixels;
        screenWidth = screenWidthPixels;

        try {
            String imagePath = this.getIntent().getStringExtra("imagePath");
            aspectX = this.getIntent().getIntExtra("aspectX", 1);
            aspectY = this.getIntent().getIntExtra("aspectY", 1);

            // With no path, sourceBitmap stays null and the view is set up with no image.
            if (imagePath != null) {
                exifRotation = ImageCropper.readImageRotation(imagePath);

                BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                bmpOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, bmpOptions);

                // Ratio of the stored pixels, before EXIF rotation. For 3000x2000 (1.5) on a 1080
                // screen, the target is 1080x720. For 2000x3000 (0.667) it is 720x1080. A square
                // image takes the else branch and gets 1080x1080.
                float imageRatio = (float) bmpOptions.outWidth / bmpOptions.outHeight;

                float targetWidth;
                float targetHeight;
                if (imageRatio > 1) {
                    targetWidth = screenWidth;
                    targetHeight = targetWidth / imageRatio;
                } else {
                    targetHeight = screenWidth;
                    targetWidth = imageRatio * targetHeight;
                }

                this.targetWidth = (int) targetWidth;
                this.targetHeight = (int) targetHeight;

                // Must come after exifRotation and the target fields are set, because the decoder
                // reads them.
                sourceBitmap = this.decodeScaledBitmap(imagePath);

                if (sourceBitmap == null) {
                    Toast.makeText(getApplicationContext(), "Image format not supported", Toast.LENGTH_SHORT).show();
                    // Returning here skips all the listener setup below, including crop_done, so
                    // none of the buttons respond.
                    return;
                }
            }

            cropImageView.setVisibility(View.VISIBLE);

            cropImageView.setImageBitmap(sourceBitmap);
            cropImageView.setGuidelines(2);
            cropImageView.setFixedAspectRatio(true);
            // Store the aspect ratio on the view and pass it on to its crop overlay
            cropImageView.aspectRatioX = aspectX;
            cropImageView.cropWindow.setAspectRatioX(cropImageView.aspectRatioX);
            cropImageView.aspectRatioY = aspectY;
            cropImageView.cropWindow.setAspectRatioY(cropImageView.aspectRatioY);
            cropRotate.setOnClickListener(new RotateClickListener());
            doneBtn.setOnClickListener(new DoneClickListener());
            cropCancel.setOnClickListener(new CancelClickListener());

        } catch (OutOfMemoryError o) {
            Toast.makeText(getApplicationContext(), "Insufficient memory, please free some memory space", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Image format not supported", Toast.LENGTH_SHORT).show();
        }


        // Saves the whole decoded image, not the crop, and reports it with RESULT_CANCELED. If
        // sourceBitmap is null, saveBitmap fails inside its try and the path extra is null.
        wholeButton = ((ImageView) findViewById(R.id.crop_done));
        wholeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String path = saveBitmap(sourceBitmap);

                Intent resultIntent = new Intent();
                resultIntent.putExtra("imagePath", path);
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Any failure while recycling is swallowed so teardown finishes.
        try {

            recycleBitmap(sourceBitmap);
            recycleBitmap(croppedBitmap);

        } catch (Exception ex) {

        }
    }

    /**
     * Rotates the image inside the crop view by rotateDegrees on each tap.
     */
    final class RotateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            cropImageView.rotateImage(rotateDegrees);
        }

    }

    final class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            croppedBitmap = cropImageView.getCroppedImage();

            // Crops wider than the screen are shrunk. For example, 2000x1500 on a 1080 screen
            // becomes 1080x810. Math.max keeps very flat crops, such as 3000x1, at a height of 1
            // instead of 0.
            int croppedWidth = croppedBitmap.getWidth(), croppedHeight = croppedBitmap.getHeight();
            if (croppedWidth > screenWidthPixels) {
                // Scale down to the screen width, keeping the aspect ratio
                int width = screenWidthPixels, height = Math.max(1, croppedHeight * screenWidthPixels / croppedWidth);
                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, width, height, true);
            }


            // The path can be null if writing failed, yet the result is still RESULT_OK.
            final String path = saveBitmap(croppedBitmap);

            Intent resultIntent = new Intent();
            resultIntent.putExtra("imagePath", path);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Same result as back: RESULT_CANCELED and no path.
     */
    final class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            Intent resultIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        }
    }
}
