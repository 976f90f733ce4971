/*
 * Reacts to a color picked in the line color picker: stores it as the activity's borderColor,
 * paints the layoutone container with it and clears inputPath1.
 */
package com.norrorix.videocollagemaker;

import android.widget.LinearLayout;

final class ColorPickListener implements com.collage.linecolorpicker.OnColorChangedListener {
    final SecondActivity activity;

    @Override
    public final void onColorChanged(int color) {
        this.activity.borderColor = color;
        ((LinearLayout) this.activity.findViewById(R.id.layoutone)).setBackgroundColor(color);
        this.activity.inputPath1 = null;
    }

    ColorPickListener(SecondActivity activity) {
        this.activity = activity;
    }
}
