package com.norrorix.videocollagemaker;

import android.graphics.drawable.Drawable;

/**
 * One row of the cell popup (VideoEditor): the action id the click handler compares, the title and
 * the icon shown in the row.
 */
public class LayerItem {
    int actionId;
    String title;
    Drawable icon;
    /**
     * A sticky item leaves the popup open after a tap, so the click handler decides when it closes.
     * Other items close the popup themselves.
     */
    boolean sticky;

    public LayerItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
