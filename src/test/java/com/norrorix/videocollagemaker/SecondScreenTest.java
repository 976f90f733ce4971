/*
 * Robolectric tests for SecondScreen, each built by start(), which runs the activity's setup and
 * then drains the main looper so posted work has finished before any view is read. The first test
 * finds the 45 buttons by resource name, the second reads the intents that clicks start through
 * the activity's shadow, and the third feeds a synthetic swipe through dispatchTouchEvent and then
 * reads the flipper page and the two marker images.
 */
package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The layout picker: 45 numbered layouts on swipeable pages; a tap opens the editor for that layout. */
@RunWith(RobolectricTestRunner.class)
public class SecondScreenTest {

    @Test
    public void showsTheFortyFiveNumberedLayouts() {
        SecondScreen screen = start();
        for (int n = 1; n <= 45; n++) {
            // getIdentifier returns 0 for an unknown name, so findViewById gives null and the
            // instanceof check fails with the button's name as message.
            int id = screen.getResources().getIdentifier("Image" + n, "id", screen.getPackageName());
            View button = screen.findViewById(id);
            assertTrue("Image" + n, button instanceof Button);
            assertEquals(String.valueOf(n), ((Button) button).getText().toString());
        }
    }

    @Test
    public void aTapOpensThatLayoutAndFurtherTapsWaitASecond() {
        SecondScreen screen = start();
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.Image7).performClick();
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), editor.getComponent().getClassName());
        // The default 0 lies outside 1 to 45, so a missing extra fails the check.
        assertEquals(7, editor.getIntExtra("gridNum", 0));

        screen.findViewById(R.id.Image8).performClick();
        // A click right after the first one starts nothing.
        assertNull(shadow.getNextStartedActivity());

        // Advances the paused main looper's clock by one second and runs what falls due, so the
        // next click is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        screen.findViewById(R.id.Image8).performClick();
        assertEquals(8, shadow.getNextStartedActivity().getIntExtra("gridNum", 0));
    }

    @Test
    public void aLeftFlingShowsTheNextPageAndMovesTheMarker() {
        SecondScreen screen = start();
        long down = SystemClock.uptimeMillis();
        float y = 200;
        // All four events share one down time; x falls from 300 to 60 in 60 ms, a leftward speed
        // of about 4 px per ms.
        touch(screen, down, down, MotionEvent.ACTION_DOWN, 300, y);
        touch(screen, down, down + 20, MotionEvent.ACTION_MOVE, 220, y);
        touch(screen, down, down + 40, MotionEvent.ACTION_MOVE, 140, y);
        touch(screen, down, down + 60, MotionEvent.ACTION_UP, 60, y);

        assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.flipper)).getDisplayedChild());
        // assertSame checks identity, so the view must hold the activity's own greenBitmap
        // instance, not an equal copy.
        assertSame(screen.greenBitmap, marker(screen, R.id.secondimage));
        assertSame(screen.whiteBitmap, marker(screen, R.id.firstimage));
    }

    private static SecondScreen start() {
        SecondScreen screen = Robolectric.buildActivity(SecondScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void touch(SecondScreen screen, long downTime, long time, int action, float x, float y) {
        // The event comes from a pool, and recycle returns it once dispatch is done.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Bitmap marker(SecondScreen screen, int id) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }
}
