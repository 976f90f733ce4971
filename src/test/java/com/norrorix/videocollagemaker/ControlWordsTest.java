/*
 * Builds several screens with Robolectric from one shared intent that names a collage video and a
 * photo, then taps their controls through the window. For each control with a word, tapWord finds
 * the word beside the control, touches the word's centre and checks that the control shows
 * pressed, so the word must let the touch through to the control. The assert after each tap checks
 * that control's effect: the screen finishing, the play image hiding, a Player starting, or a
 * result carrying a photo path.
 */
package com.norrorix.videocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.creation.share.GridVideoActivity;
import com.video.creation.share.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** The controls drawn as a plain colour carry their word, and a tap on the word reaches the control. */
@RunWith(RobolectricTestRunner.class)
public class ControlWordsTest {

    @Test
    public void aTapOnEachWordReachesItsControl() throws Exception {
        File collage = TestMedia.collage("plain.mp4", 320, 320);
        // Both "filepath" and "videoPath" name the same collage, so whichever extra a screen reads
        // points to a real file.
        Intent intent = new Intent().putExtra("filepath", collage.getPath()).putExtra("videoPath", collage.getPath())
                .putExtra("imagePath", TestMedia.picture("photo.png", 300, 400, Color.BLUE).getPath());
        // Back must finish every one of the five screens, and the simple name in the message tells
        // which screen failed.
        for (Class<? extends Activity> screen : List.of(SecondScreen.class, SecondActivity.class, AddAudio.class,
                Player.class, GridVideoActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            tapWord(activity, R.id.back, "Back");
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }

        for (Class<? extends Activity> screen : List.of(AddAudio.class, Player.class)) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Play has no word, so the null makes tapWord touch the image itself. After the tap
            // the image must be INVISIBLE.
            tapWord(activity, R.id.play, null);
            assertEquals(screen.getSimpleName(), View.INVISIBLE, activity.findViewById(R.id.play).getVisibility());
        }
        AddAudio audio = Robolectric.buildActivity(AddAudio.class, intent).setup().get();
        tapWord(audio, R.id.nextbtn, "Next");
        assertNotNull(TestMedia.started(audio, Player.class));

        ImageCropper cropper = Robolectric.buildActivity(ImageCropper.class, intent).setup().get();
        tapWord(cropper, R.id.cropCancel, "Cancel");
        assertTrue(cropper.isFinishing());
        // A new cropper is built because Cancel left the first one finishing.
        cropper = Robolectric.buildActivity(ImageCropper.class, intent).setup().get();
        // The crop_done control carries the word "Whole". Its result intent must hold an
        // imagePath.
        tapWord(cropper, R.id.crop_done, "Whole");
        assertNotNull(shadowOf(cropper).getResultIntent().getStringExtra("imagePath"));
    }

    /**
     * Touches the middle of the word over the control through the window, so that the word is in the
     * touch's way; a null word is drawn in the control's own image. The control shows as pressed.
     */
    private static void tapWord(Activity activity, int id, String word) {
        View control = activity.findViewById(id);
        View target = control;
        if (word == null) {
            assertNotNull(((ImageView) control).getDrawable());
        } else {
            // The word is taken to be the second child of the control's parent. The cast and the
            // text check fail if the layout puts something else there.
            target = ((ViewGroup) control.getParent()).getChildAt(1);
            assertEquals(word, ((TextView) target).getText().toString());
        }
        int[] at = new int[2];
        // Window coordinates are used because the event goes to the activity, which routes it from
        // the decor view to whichever view lies under the point.
        target.getLocationInWindow(at);
        // For example, a word at (100, 40) that is 80 by 20 is touched at (140, 50).
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Pressed state is checked between DOWN and UP because UP clears it.
        assertTrue(word + " pressed", control.isPressed());
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click on ACTION_UP, so the main looper must run before the caller's
        // assert can see the click's effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
