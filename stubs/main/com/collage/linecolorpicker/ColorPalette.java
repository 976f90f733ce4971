// Stand-in for the line colour picker library: a default set of clearly different opaque colours
// for LineColorPicker.setColors.
package com.collage.linecolorpicker;

public class ColorPalette {

    public static final int[] COLORS = {
            0xFFFFFFFF, // white
            0xFFBDBDBD, // light grey
            0xFF757575, // dark grey
            0xFF000000, // black
            0xFFF44336, // red
            0xFFFF9800, // orange
            0xFFFFEB3B, // yellow
            0xFF4CAF50, // green
            0xFF00BCD4, // cyan
            0xFF2196F3, // blue
            0xFF3F51B5, // indigo
            0xFF9C27B0, // purple
            0xFFE91E63, // pink
            0xFF795548, // brown
    };

    private ColorPalette() {
    }
}
