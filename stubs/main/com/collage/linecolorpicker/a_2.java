// Stand-in for the line colour picker library: the listener LineColorPicker calls when the user
// picks a different colour.
package com.collage.linecolorpicker;

public interface a_2 {

    /**
     * Called with the newly selected colour (ARGB).
     */
    void a(int color);
}
