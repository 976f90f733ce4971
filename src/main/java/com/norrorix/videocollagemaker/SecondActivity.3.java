package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SecondActivity extends Activity implements ImagePathResolver.ProgressListener {

    ProgressDialog progressDialog;

    String[] filterLabels;

    int columnCount = 1;
    int maxWidth = 300, maxHeight = 200;

    int selectedSlot;
    int pendingSlot = 0;

    int sdkVersion;

    String firstPath, image2Path, image3Path, fourthPath, fifthPath;

    LinearLayout firstCell, layout2, layout3, fourthCell, bottomLayout;
    int index;

    final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view){
            // This listener always targets slot 2 before handing off to the shared handler.
            selectedSlot = 2;
            onGridCellClicked(view);
        }
    }

    int imageSize;

    /**
     * Children are recursed into before removeAllViews, so every child is still reachable by index
     * while it is visited. Clearing background callbacks unhooks drawables from the views.
     */
    private void recycleViewTree(View view){
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                recycleViewTree(((ViewGroup) view).getChildAt(i));
            ((ViewGroup) view).removeAllViews();
        }
    }

    // Removes the video from the media store, or deletes the file directly when it isn't indexed.
    private void deleteMediaEntry(String filePath) {

        String[] projection = {MediaStore.Video.Media._ID};

        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArgs = {filePath};

        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(queryUri,
                projection,
                selection,
                selectionArgs,
                null);

        // Only the first row matching the exact file path in the DATA column is deleted; the row's
        // ID builds the content URI passed to delete.
        if (cursor.moveToFirst()) {
            int idCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            long id = cursor.getLong(idCol);
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        } else {
            // A path with no media store entry is deleted straight from disk, then
            // CollageSaver.refreshMedia is called with that path.
            File fileToDelete = new File(filePath);
            fileToDelete.delete();
            new CollageSaver().refreshMedia(context, filePath, sdkVersion);
        }
        cursor.close();
    }


    private static float getExifRotation(String filePath) {
        float rotation = 0f;
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            // A missing tag reads as ORIENTATION_NORMAL. Flipped or transposed orientations also
            // fall to the default and give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90f;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180f;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270f;
                    break;

                default:
                    break;
            }
        } catch (IOException e){
            e.printStackTrace();
        }
        return rotation;
    }
    Context context;

    /**
     * The left margin is left as it was.
     */
    private static LinearLayout.LayoutParams setTopBottomRightMargins(LinearLayout.LayoutParams params, int margin) {
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    private void dismissProgress(){
        // Failures are ignored, including a progressDialog that is still null.
        try {
            progressDialog.dismiss();
        } catch (Exception e){

        }
    }

    private static LinearLayout.LayoutParams setAllMargins2(LinearLayout.LayoutParams params, int margin) {
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    private static boolean isDecodableImage(String imagePath) {
        boolean isDecodable = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions, with no pixel buffer allocated.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(new FileInputStream(imagePath), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Bounds of zero by zero count as not decodable. A missing file also leaves both at zero,
        // so it returns false too.
        if (options.outWidth == 0 && options.outHeight == 0 ) {
            isDecodable = false;
        }
        return isDecodable;
    }

    // Fits the image into an imageSize square and places it in the currently selected cell.
    private void addImageView(String path){
        ImageView imageview = new ImageView(this);

        float[] dimens = new float[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float realWidth = options.outWidth;
        float realHeight = options.outHeight;

        // Fits the longer side to imageSize while keeping the aspect ratio. With imageSize 300, a
        // 1200x800 image (ratio 1.5) becomes 300x200 and a 600x900 image (ratio 0.667) becomes
        // 200x300. Square images take the else branch and come out imageSize on both sides.
        float ratio = realWidth / realHeight;
        float newHeight, newWidth;

        if (ratio > 1){
            newWidth = imageSize;
            newHeight = newWidth / ratio;
        } else {
            newHeight = imageSize;
            newWidth = ratio * newHeight;
        }

        dimens[0] = newWidth;
        dimens[1] = newHeight;

        imageview.setImageBitmap(decodeScaledBitmap(path, dimens, getExifRotation(path)));

        // Slots 1 to 5 map to the five cells. Any other value leaves the new view unattached and
        // no stored path changes.
        if (selectedSlot == 1) {
            firstCell.setBackgroundColor(Color.WHITE);
            firstCell.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            firstPath = path;
            return;
        }

        if (selectedSlot == 2) {
            layout2.setBackgroundColor(Color.WHITE);
            layout2.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            image2Path = path;
            return;
        }

        if (selectedSlot == 3) {
            layout3.setBackgroundColor(Color.WHITE);
            layout3.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            image3Path = path;
            return;
        }

        if (selectedSlot == 4) {
            fourthCell.setBackgroundColor(Color.WHITE);
            fourthCell.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            fourthPath = path;
            return;
        }

        if (selectedSlot == 5) {
            bottomLayout.setBackgroundColor(Color.WHITE);
            bottomLayout.addView(imageview);
            imageview.setOnTouchListener(new TouchHandlers.ImageTouchListener());
            fifthPath = path;
        }
    }

    @Override
    public final void showImagePathNotFound() {
        dismissProgress();

        // runOnUiThread makes this callback usable from a worker thread while the toast is still
        // shown on the UI thread.
        runOnUiThread(new Runnable() {
            @SuppressLint({"ShowToast", "WrongConstant"})
            @Override
            public final void run() {
                Toast.makeText(context, "image path not found..",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
