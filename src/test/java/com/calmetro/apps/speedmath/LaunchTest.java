/*
 * Checks the app's entry flow through Robolectric: the splash's timed hand-off to the main menu,
 * the screen each main-menu button opens, and the confirmation asked before leaving by back or by
 * exit.
 */
package com.calmetro.apps.speedmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.media.IdRes;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMainMenuOnceAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.9 seconds nothing has started; by 2.1 seconds the splash has started MainActivity
        // and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second call after the hand-off starts nothing, so the main menu opens only once.
        splash.launchMainActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashLeftByBackOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back, then destroy, then 2.1 seconds of looper time: no start may happen once the splash
        // has been left.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void mainMenuButtonsReachTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(IdRes.menuContainer).getVisibility());
        // Buttons and screens are paired by index. Each getNextStartedActivity call takes the
        // intent off the queue, so every round sees only its own click.
        int[] buttons = {IdRes.newGameButton, IdRes.helpButton, IdRes.settingsButton, IdRes.scoreBoardButton, IdRes.aboutButton};
        Class<?>[] screens = {GameActivity.class, HelpActivity.class, SettingsActivity.class, ScoreBoardActivity.class, AboutUsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The menu item with the actionSettings id also opens settings.
        main.onOptionsItemSelected(new RoboMenuItem(IdRes.actionSettings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndExitAskBeforeLeaving() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Back does not finish at once; the dialog's positive button closes the dialog and keeps
        // the menu open.
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && !main.isFinishing());

        // Exit asks in the same way, and its negative button finishes the activity and starts an
        // intent in the home category.
        main.findViewById(IdRes.exitButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
