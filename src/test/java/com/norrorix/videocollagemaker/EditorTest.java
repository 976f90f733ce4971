/*
 * Drives SecondActivity, the collage editor, through its public fields and views. The mode number
 * picks a template that is inflated into container. Its cells are bound in slot order to
 * firstCell, layout2, layout3, fourthCell and bottomLayout, and a tap on a cell records
 * selectedSlot and opens a two-row popup. Filled cells are shown by setting the path fields
 * directly. Back first closes whichever panel is open, and destroying the editor must remove its
 * temp directory.
 */
package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.collage.linecolorpicker.ColorPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The collage editor: its template cells, the cell popup, the border colour and width, and back. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void eachLayoutInflatesItsTemplateAndBindsItsCellsToTheirSlots() {
        // The ids are given in slot order: mode 1 has one cell, mode 6 has three and mode 39 has
        // five.
        assertCells(1, R.id.imageone);
        assertCells(6, R.id.six_one, R.id.six_two, R.id.six_three);
        assertCells(39, R.id.thirtynine_one, R.id.thirtynine_two, R.id.thirtynine_three,
                R.id.thirtynine_four, R.id.thirtynine_five);

        // Mode 46 inflates nothing, so container has no child and inputCount stays 0.
        SecondActivity unknown = TestMedia.editor(46);
        assertEquals(0, unknown.container.getChildCount());
        assertEquals(0, unknown.inputCount);
    }

    @Test
    public void aCellTapOffersVideoOrPhotoAndSelectVideoOpensTheVideoPicker() {
        SecondActivity editor = TestMedia.editor(6);
        editor.layout2.performClick();

        // The popup is not a child of the activity's views, so it is found through the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(editor.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup rows = (ViewGroup) popup.getContentView();
        assertEquals(2, rows.getChildCount());
        assertEquals("Select Video", title(rows, 0));
        assertEquals("Select Photo", title(rows, 1));

        rows.getChildAt(0).performClick();
        IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(200, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aTouchOnTheColourLinePaintsTheBorder() {
        SecondActivity editor = TestMedia.editor(6);
        View panel = editor.findViewById(R.id.lin_color);
        View colorButton = editor.findViewById(R.id.color_btn);

        colorButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Running the looper lets the newly shown panel lay out, so the picker has a width before
        // the touch point is computed.
        shadowOf(Looper.getMainLooper()).idle();

        View picker = editor.findViewById(R.id.line_color_picker);
        int stripe = 4;
        // The touch point is the centre of stripe 4 when the width is split evenly over the
        // palette. For example, a width of 600 with 10 colours gives 4.5 × 60 = 270.
        float x = (stripe + 0.5f) * picker.getWidth() / ColorPalette.COLORS.length;
        float y = picker.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(picker, down, down, MotionEvent.ACTION_DOWN, x, y);
        touch(picker, down, down + 50, MotionEvent.ACTION_UP, x, y);

        // The colour must reach both the borderColor field and the background of layoutone, which
        // shows through the gaps as the border.
        assertEquals(ColorPalette.COLORS[stripe], editor.borderColor);
        ColorDrawable border = (ColorDrawable) editor.findViewById(R.id.layoutone).getBackground();
        assertEquals(ColorPalette.COLORS[stripe], border.getColor());

        colorButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theBorderSliderSetsTheGapOnceEveryCellIsFilled() {
        SecondActivity editor = TestMedia.editor(6);
        View panel = editor.findViewById(R.id.lin_border);
        View borderButton = editor.findViewById(R.id.border_btn);

        // Only two of mode 6's three cells are filled, so the border button must refuse with a
        // toast and leave the panel GONE.
        editor.firstPath = "/sdcard/Movies/a.mp4";
        editor.image2Path = "/sdcard/Movies/b.mp4";
        borderButton.performClick();
        assertEquals("Please fill all the grids to adjust borders..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        editor.image3Path = "/sdcard/Pictures/c.png";
        borderButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        SeekBar seekBar = editor.findViewById(R.id.seekBar1);
        // Progress 8 must set every margin of the first cell to 8 and also reach layout3, whose
        // right margin is checked.
        drag(seekBar, 8);
        LinearLayout.LayoutParams first = (LinearLayout.LayoutParams) editor.firstCell.getLayoutParams();
        assertEquals(8, first.leftMargin);
        assertEquals(8, first.topMargin);
        assertEquals(8, first.rightMargin);
        assertEquals(8, first.bottomMargin);
        assertEquals(8, ((LinearLayout.LayoutParams) editor.layout3.getLayoutParams()).rightMargin);

        // Progress 0 is expected to give a width of 1, not 0, so the margins stay above zero.
        drag(seekBar, 0);
        assertEquals(1, editor.borderWidth);
        assertEquals(1, ((LinearLayout.LayoutParams) editor.firstCell.getLayoutParams()).leftMargin);
    }

    @Test
    public void backClosesTheOpenPanelBeforeLeaving() {
        // The editor is built here rather than through TestMedia so that the controller is kept
        // for the destroy at the end.
        Intent intent = new Intent().putExtra("gridNum", 1);
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class, intent).setup();
        SecondActivity editor = controller.get();
        View borderPanel = editor.findViewById(R.id.lin_border);
        View colorPanel = editor.findViewById(R.id.lin_color);
        // One path fills mode 1's only cell, which the border button requires.
        editor.firstPath = "/sdcard/Movies/a.mp4";

        editor.findViewById(R.id.border_btn).performClick();
        assertEquals(View.VISIBLE, borderPanel.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, borderPanel.getVisibility());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.color_btn).performClick();
        assertEquals(View.VISIBLE, colorPanel.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, colorPanel.getVisibility());
        assertFalse(editor.isFinishing());

        // With no panel left open, back must finish the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // The temp directory is checked only after destroy, which is where it must be removed.
        controller.pause().stop().destroy();
        assertFalse(new File(editor.tempDirPath).exists());
    }

    private static void assertCells(int gridNum, int... ids) {
        SecondActivity editor = TestMedia.editor(gridNum);
        assertEquals(1, editor.container.getChildCount());
        assertEquals(ids.length, editor.inputCount);
        // Slots are numbered from 1, so slot n uses array index n - 1.
        LinearLayout[] cells = {editor.firstCell, editor.layout2, editor.layout3, editor.fourthCell, editor.bottomLayout};
        for (int slot = 1; slot <= ids.length; slot++) {
            LinearLayout cell = cells[slot - 1];
            // assertSame requires the field to be the very view inflated into container, not
            // another view with the same id.
            assertSame("mode " + gridNum + " slot " + slot, editor.container.findViewById(ids[slot - 1]), cell);
            cell.performClick();
            assertEquals("mode " + gridNum + " slot " + slot, slot, editor.selectedSlot);
        }
    }

    private static String title(ViewGroup rows, int index) {
        // Each popup row is a group whose second child is its title.
        return ((TextView) ((ViewGroup) rows.getChildAt(index)).getChildAt(1)).getText().toString();
    }

    private static void touch(View view, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // An event from obtain is recycled once dispatched.
        event.recycle();
    }

    /** What the SeekBar does when the user drags its thumb to progress and lifts the finger. */
    private static void drag(SeekBar seekBar, int progress) {
        // The listener is called in the order a real drag uses: start, a change marked as coming
        // from the user, then stop. Code that acts on any one of these steps therefore runs.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        listener.onProgressChanged(seekBar, progress, true);
        listener.onStopTrackingTouch(seekBar);
    }
}
