package com.norrorix.videocollagemaker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Activity that holds up to five collage cells, from firstCell to fifthCell, and spaces them
 * according to layoutMode. Only the cells that the current mode uses are ever read, so the others
 * may stay unset.
 */
public class SecondActivity extends Activity implements ProgressTask.ProgressListener {

    LinearLayout firstCell;
    LinearLayout thirdCell;
    LinearLayout secondCell;
    LinearLayout fifthCell;
    LinearLayout fourthCell;
    /**
     * Selects the branch in applyMargins. Only values 1 through 45 change anything: 1 uses one
     * cell, 2 and 3 use two, 4 to 15 use three, 16 to 38 use four, and 39 to 45 use all five. At
     * its default of 0, applyMargins returns without touching any cell.
     */
    int layoutMode;
    int columnCount = 1;
    int maxWidth = 300;
    int maxHeight = 200;
    int pendingSlot = 0;

    /**
     * Click handler that marks slot 2 before passing the view on to the shared grid-cell handler.
     */
    final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // This must stay before the call, so that any read of selectedSlot inside
            // onGridCellClicked already sees 2.
            selectedSlot = 2;
            onGridCellClicked(view);
        }
    }

    // Applies the gap between the collage cells for the current layout mode;
    // the last cell of each layout is applied after the switch.
    protected final void applyMargins(int i) {
        // Every branch that reaches the final setLayoutParams call must assign both variables.
        // Java's definite-assignment check enforces this, which is why unknown modes return
        // instead of breaking.
        LinearLayout layout;
        LinearLayout.LayoutParams params;
        switch (layoutMode) {
            // With a single cell, nothing is applied inside the case. The shared call after the
            // switch applies firstCell's params.
            case 1:
                layout = firstCell;
                params = setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i);
                break;
            case 2:
                // Cells before the last one are applied right away. Only the last cell is deferred
                // to the common call at the end.
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout = secondCell;
                params = setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i);
                break;
            case 3:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                layout = secondCell;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i);
                break;
            case 4:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 5:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 6:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 7:
                // Unlike every other mode, mode 7 sets the first cell's margins here directly.
                // Only left, top and right are set, so the bottom margin keeps whatever value it
                // already had. With i = 10 that gives 10 px on three sides and an unchanged
                // bottom.
                LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams)firstCell.getLayoutParams();
                firstParams.leftMargin = i;
                firstParams.topMargin = i;
                firstParams.rightMargin = i;
                firstCell.setLayoutParams(firstParams);
                // In mode 7 the second cell gets setAllMargins2, the helper that every other mode
                // uses for firstCell.
                secondCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 8:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 9:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 10:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 11:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 12:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 13:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 14:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            case 15:
                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                layout = thirdCell;
                params = setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i);
                break;
            default:
                // Modes from 16 up land here. The nested switch acts the same as one flat switch.
                // Its break statements leave only this inner switch and still reach the shared
                // call at the end.
                switch (layoutMode) {
                    // From mode 16 on, four cells are read, so fourthCell must be set for these
                    // modes.
                    case 16:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 17:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 18:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 19:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 20:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 21:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 22:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 23:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 24:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 25:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 26:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 27:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 28:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    // Modes 29 and 30 share one margin pattern, so changing this branch changes
                    // both.
                    case 29:
                    case 30:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    // Modes 31 and 32 share this pattern.
                    case 31:
                    case 32:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    // Modes 33 and 34 share this pattern.
                    case 33:
                    case 34:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 35:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 36:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 37:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    case 38:
                        firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                        secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                        thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                        layout = fourthCell;
                        params = setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i);
                        break;
                    default:
                        // Modes 39 to 45 read all five cells, so fifthCell must be set before any
                        // of them is used.
                        switch (layoutMode) {
                            // Modes 39 and 42 share one pattern, even though they are not adjacent
                            // numbers.
                            case 39:
                            case 42:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                                thirdCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = fifthCell;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)fifthCell.getLayoutParams(), i);
                                break;
                            case 40:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                                thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = fifthCell;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)fifthCell.getLayoutParams(), i);
                                break;
                            case 41:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                                thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = fifthCell;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)fifthCell.getLayoutParams(), i);
                                break;
                            case 43:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                                thirdCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = fifthCell;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)fifthCell.getLayoutParams(), i);
                                break;
                            case 44:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                                thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = fifthCell;
                                params = setTopBottomRightMargins((LinearLayout.LayoutParams)fifthCell.getLayoutParams(), i);
                                break;
                            case 45:
                                firstCell.setLayoutParams(setAllMargins2((LinearLayout.LayoutParams)firstCell.getLayoutParams(), i));
                                secondCell.setLayoutParams(setTopBottomRightMargins((LinearLayout.LayoutParams)secondCell.getLayoutParams(), i));
                                thirdCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams)thirdCell.getLayoutParams(), i));
                                fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams)fourthCell.getLayoutParams(), i));
                                layout = fifthCell;
                                params = setBottomRightMargin((LinearLayout.LayoutParams)fifthCell.getLayoutParams(), i);
                                break;
                            default:
                                // Any mode outside 1 to 45 ends up here. It returns before the
                                // shared call so that no unassigned layout or params is used, and
                                // no cell is changed. A new mode therefore needs its own case, or
                                // it is silently ignored.
                                return;
                        }
                        // This break leaves the middle switch, so the five-cell modes also reach
                        // the shared call below.
                        break;
                }
        }
        // This applies the last cell of the chosen mode. It is the only place that cell's params
        // are set, so every case must leave its last cell in layout and params rather than
        // applying it itself.
        layout.setLayoutParams(params);
    }
}
