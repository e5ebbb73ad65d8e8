/*
 * Exercises the score board and settings screens against a real ScoreDao and the app's preferences
 * under Robolectric. Records are inserted directly with save(), which also remembers each record's
 * time keyed by its score, so a list row can be traced back to the record behind it. Settings
 * tests flip checkboxes or press reset and then read the stored flags through PrefsHelper. One
 * test builds GameActivity to see the sound toggle follow the stored choice.
 */
package com.calmetro.apps.speedmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.IdRes;
import app.media.PrefsHelper;
import app.media.StringRes;
import app.scores.ScoreDao;
import app.scores.ScoreDatabaseHelper;
import app.scores.ScoreRecord;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardSettingsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context, so the records it writes are the ones the screens read.
     */
    private final ScoreDao dao = new ScoreDao(new ScoreDatabaseHelper(context), context);
    /**
     * Maps score to time, so scores must be distinct within a test or an entry is overwritten.
     */
    private final Map<Integer, Long> times = new HashMap<>();

    private void save(int score, int level, long time) {
        ScoreRecord r = new ScoreRecord();
        r.score = score;
        r.level = level;
        r.time = time;
        dao.insertScore(r);
        times.put(score, time);
    }

    private void saveThree() {
        // Two records for level 1 and one for level 2; every time lies in milliseconds past the
        // int range.
        save(300, 1, 1700000000000L);
        save(320, 1, 1700000100000L);
        save(500, 2, 1710000000000L);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void scoreBoardListsOneRowPerLevelHighestFirstWithTotal() {
        saveThree();
        ScoreBoardActivity board = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        ListView list = board.findViewById(IdRes.scoreList);
        // Level 1's two records share one row, which gives 2 rows, and level 2 sorts first with
        // 500.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", text(list.getAdapter().getView(0, null, list), IdRes.rowLevelText));
        assertEquals("500", text(list.getAdapter().getView(0, null, list), IdRes.rowScoreText));
        assertEquals("1", text(list.getAdapter().getView(1, null, list), IdRes.rowLevelText));
        // The total is 1120 = 300 + 320 + 500, the sum of every record rather than of each level's
        // best, which would be 820.
        assertEquals("1120", ((TextView) board.findViewById(IdRes.bestScoreText)).getText().toString());
        assertEquals(View.VISIBLE, board.findViewById(IdRes.scoreListCard).getVisibility());
        board.findViewById(IdRes.backButton).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void emptyScoreBoardHidesTheCard() {
        ScoreBoardActivity board = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        // With no records the card is GONE and the total reads 0.
        assertEquals(View.GONE, board.findViewById(IdRes.scoreListCard).getVisibility());
        assertEquals("0", ((TextView) board.findViewById(IdRes.bestScoreText)).getText().toString());
    }

    @Test
    public void scoreDaoReadsBackTheWholeTime() {
        save(300, 1, 1700000000000L);
        List<ScoreRecord> read = dao.queryScores(null);
        // 1700000000000 exceeds Integer.MAX_VALUE, so getting it back whole shows the DAO keeps
        // the full long value.
        assertEquals(1700000000000L, read.get(0).time);
    }

    @Test
    public void eachRowShowsItsRecordsOwnDate() {
        saveThree();
        ScoreBoardActivity board = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        ListView list = board.findViewById(IdRes.scoreList);
        // The pattern starts with a space, so the row text must too; hh and aa give a 12-hour
        // clock with an AM/PM marker.
        SimpleDateFormat format = new SimpleDateFormat(" yyyy-MM-dd hh:mm:ss aa");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The row's score finds its record's time, and that time must format to the row's
            // date.
            long time = times.get(Integer.parseInt(text(row, IdRes.rowScoreText)));
            assertEquals(format.format(new Date(time)), text(row, IdRes.rowDateText));
        }
    }

    @Test
    public void settingsCheckboxesStoreEachChangeAndTheGameReadsIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox music = settings.findViewById(IdRes.musicCheckBox);
        CheckBox sound = settings.findViewById(IdRes.soundCheckBox);
        // Both boxes start checked, and one click on each stores false under BackGroundMusic and
        // GameSound.
        assertTrue(music.isChecked() && sound.isChecked());
        music.performClick();
        sound.performClick();
        PrefsHelper prefs = new PrefsHelper(context);
        assertFalse(prefs.readBoolean("BackGroundMusic") || prefs.readBoolean("GameSound"));

        // The game needs media info for its player; after continue, its sound toggle is unchecked
        // because of the stored choice.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowAlertDialog.getLatestDialog().findViewById(IdRes.dialog_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(((ToggleButton) game.get().findViewById(IdRes.sound_toggle)).isChecked());
        // The game is torn down here, since nothing else in this class ends it.
        game.pause().stop().destroy();
    }

    @Test
    public void resetClearsScoresAndPreferencesAndTurnsSoundBackOn() {
        saveThree();
        PrefsHelper prefs = new PrefsHelper(context);
        prefs.writeInt("Level", 3);
        prefs.writeBoolean("BackGroundMusic", false);
        prefs.writeBoolean("GameSound", false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Reset empties the score table, sets Level back to 1, turns both sound flags on and shows
        // the reset toast.
        settings.findViewById(IdRes.resetButton).performClick();
        assertTrue(dao.queryScores(null).isEmpty());
        assertEquals(1, prefs.readInt("Level", 1));
        assertTrue(prefs.readBoolean("BackGroundMusic") && prefs.readBoolean("GameSound"));
        assertEquals(settings.getString(StringRes.resetMessage),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(IdRes.toastText)).getText().toString());
        // The screen restarts itself: it finishes and starts a new SettingsActivity, which shows
        // both boxes checked.
        Intent again = shadowOf(settings).getNextStartedActivity();
        assertTrue(settings.isFinishing());
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class, again).setup().get();
        assertTrue(((CheckBox) reopened.findViewById(IdRes.musicCheckBox)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(IdRes.soundCheckBox)).isChecked());
    }

    @Test
    public void settingsButtonsOpenUpgradePrivacyPolicyAndGoBack() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Upgrade opens UpgradeActivity, privacy policy sends a VIEW intent with an https address,
        // and back finishes the screen.
        settings.findViewById(IdRes.upgradeButton).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(IdRes.privacyPolicyButton).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
        settings.findViewById(IdRes.backButton).performClick();
        assertTrue(settings.isFinishing());
    }
}
