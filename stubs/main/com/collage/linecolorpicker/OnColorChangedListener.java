// Stand-in for the line colour picker library: the listener LineColorPicker calls when the user
// picks a different colour.
package com.collage.linecolorpicker;

public interface OnColorChangedListener {

    /**
     * Called with the newly selected colour (ARGB).
     */
    void onColorChanged(int color);
}
