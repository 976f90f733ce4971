/*
 * Same behavior as ImagePathNotFoundRunnable: each run shows the short "image path not found.."
 * toast using the activity's context as a Runnable.
 */
package com.norrorix.videocollagemaker;

import android.annotation.SuppressLint;
import android.widget.Toast;

final class ImagePathNotFoundRunnable2 implements Runnable {
    final SecondActivity activity;

    ImagePathNotFoundRunnable2(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ShowToast", "WrongConstant"})
    public final void run() {
        Toast.makeText(this.activity.context, "image path not found..", Toast.LENGTH_SHORT).show();
    }
}
