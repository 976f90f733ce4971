/*
 * Shows a short "image path not found.." toast through the owning activity's context each time it
 * runs, so it can be passed wherever a Runnable is accepted.
 */
package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.widget.Toast;

final class ImagePathNotFoundRunnable implements Runnable {
    final SecondActivity activity;

    ImagePathNotFoundRunnable(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ShowToast", "WrongConstant"})
    public final void run() {
        Toast.makeText(this.activity.context, "image path not found..", Toast.LENGTH_SHORT).show();
    }
}
