/*
 * Robolectric tests that build the help, more-help, about and upgrade screens. They check the font
 * each help text view loads, which activity a button click starts, and that the screen then
 * finishes. Two helpers read the started activity's class name and a text view's font from
 * Robolectric shadows. Each click case builds a fresh activity, because the click in the previous
 * case has already finished its screen.
 */
package com.calmetro.apps.speedmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.media.IdRes;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private String started(Activity activity) {
        // Takes the oldest intent recorded as started; if no activity was started this yields null
        // and the chained call throws, failing the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String font(Activity activity, int id) {
        // The shadow's family name is the asset path the typeface was loaded from, such as
        // "fonts/SEGOESCB.TTF", so it is compared as a path.
        return shadowOf(((TextView) activity.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void helpShowsItsFontsAndLeadsToMoreHelpOrPlay() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("fonts/SEGOESCB.TTF", font(help, IdRes.titleText));
        assertEquals("fonts/SEGOEPRB.TTF", font(help, IdRes.headingText));
        assertEquals("fonts/digital_italic.ttf", font(help, IdRes.equationsText));
        help.findViewById(IdRes.moreHelpButton).performClick();
        assertEquals(HelpMoreActivity.class.getName(), started(help));
        assertTrue(help.isFinishing());

        help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(IdRes.playButton).performClick();
        assertEquals(GameActivity.class.getName(), started(help));
        assertTrue(help.isFinishing());

        help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The back label is child index 1 of the back button's parent, and the tap goes to that
        // parent group rather than the button.
        ViewGroup back = (ViewGroup) help.findViewById(IdRes.backButton).getParent();
        TextView word = (TextView) back.getChildAt(1);
        assertEquals("Back", word.getText().toString());
        // The centre is in the parent's coordinates: a label with left 40 and width 60 gives x 70.
        float x = word.getLeft() + word.getWidth() / 2f, y = word.getTop() + word.getHeight() / 2f;
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A view runs its click on up as a posted message, so the main looper must be drained
        // before checking that the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.isFinishing());
    }

    @Test
    public void moreHelpPlaysOrGoesBack() {
        HelpMoreActivity more = Robolectric.buildActivity(HelpMoreActivity.class).setup().get();
        assertEquals("fonts/SEGOEPRB.TTF", font(more, IdRes.infoText4));
        more.findViewById(IdRes.playButton).performClick();
        assertEquals(GameActivity.class.getName(), started(more));
        assertTrue(more.isFinishing());

        more = Robolectric.buildActivity(HelpMoreActivity.class).setup().get();
        more.findViewById(IdRes.backButton).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void aboutAndUpgradeOpenWithTheActionBarHidden() {
        AppCompatActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AppCompatActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        assertFalse(about.getSupportActionBar().isShowing());
        assertFalse(upgrade.getSupportActionBar().isShowing());
    }
}
