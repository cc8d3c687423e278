/*
 * Base for the Robolectric screen tests. setUp lets every sound load under ShadowMediaPlayer and
 * points sp at the default preferences the screens read. The static helpers start an activity
 * fully, tap views, run the main looper, look for dialog texts and press dialog buttons; each
 * helper that acts idles the looper afterwards, so work the screen posted has run before the next
 * check.
 */
package com.mirarel.picturematch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: sounds that play, the stored keys, and taps as a player makes them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    SharedPreferences sp;

    @Before
    public void setUp() {
        // A provider that answers every data source with empty media info lets the screens'
        // MediaPlayer.create calls load their raw sounds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start, resume and visible, as a launch would.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The class name of the screen that the activity started last, or null. */
    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A finger's tap: a disabled view takes it without a click. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same instant at (1,1), inside the view, so the view sees a short
        // press rather than a long one.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // A click is posted when the finger lifts, so the looper must run before its effects can
        // be checked.
        idle(0);
    }

    static void idle(long millis) {
        // idleFor moves the looper's clock on by millis and runs every task due by then; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the newest dialog is searched, and the text must match exactly.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Presses the button of the dialog on top. */
    static void press(String label) {
        // No dialog, or no view with that label, makes the test fail here.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        idle(0);
    }

    /**
     * Depth first, in child order, giving the first match; a Button is a TextView, so button
     * labels are found too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
