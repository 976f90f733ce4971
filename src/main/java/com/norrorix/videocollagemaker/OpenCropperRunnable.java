package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

final class OpenCropperRunnable implements Runnable {
    final SecondActivity activity;

    OpenCropperRunnable(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ShowToast", "WrongConstant"})
    public final void run() {
        try {
            Intent intent = new Intent(this.activity.context, ImageCropper.class);
            intent.putExtra("imagePath", this.activity.pickedImagePath);
            // cellWidth and cellHeight become the crop aspect. ImageCropper uses 1 only when an
            // extra is absent.
            intent.putExtra("aspectX", this.activity.cellWidth);
            intent.putExtra("aspectY", this.activity.cellHeight);
            // cropRequestCode comes back in onActivityResult. Any failure to start shows the same
            // toast as a missing path.
            this.activity.startActivityForResult(intent, this.activity.cropRequestCode);
        } catch (Exception e) {
            Toast.makeText(this.activity.context, "image path not found..", Toast.LENGTH_SHORT).show();
        }
    }
}
