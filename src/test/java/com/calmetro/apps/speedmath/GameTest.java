/*
 * Drives GameActivity and its GameBoardView through Robolectric, and reaches into the board's
 * private random and grid fields by reflection so that tiles are predictable and can be counted.
 * Each test either calls open() or builds the activity itself. It may then call ownClock() so that
 * only explicit tick() calls move play on, and it taps cells through touch(), which maps a column
 * and row to board pixels. The Dice, the media-player list and the controller are per-test state,
 * and the controller is torn down after each test. Results are checked through views, started
 * intents, preferences and the score database.
 */
package com.calmetro.apps.speedmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.media.BoardCell;
import app.media.DrawableRes;
import app.media.IdRes;
import app.media.PrefsHelper;
import app.media.StringRes;
import app.scores.ScoreDao;
import app.scores.ScoreDatabaseHelper;
import app.scores.ScoreRecord;
import res.ColorRes;

/**
 * Plays GameActivity and its GameBoardView as the app joins them. The board's dice are scripted
 * so that its first draw lays out the same tiles every time, bottom row first:
 * 2 3 5 bomb bonus scramble 1 bonus, and a bonus at column 6 of the second row.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every media player Robolectric creates during the test, in creation order, so that the sound
     * test can check the newest one.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Injected into the board only by open(); tests that build the activity themselves leave the
     * board's own random in place.
     */
    private final Dice dice = new Dice();
    /**
     * Only the activity held here is taken down by close(); activities built into local variables
     * are not.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private GameBoardView board;

    /** nextInt takes the script first; then 8 columns give column and 10 digits give value. */
    static class Dice extends Random {
        final ArrayDeque<Integer> script = new ArrayDeque<>();
        /**
         * Tests set column and value to steer the tiles that arrive once the script is used up.
         */
        int column;
        int value = 9;

        /**
         * Only nextInt(int) is overridden, so any other Random method the board calls draws
         * normally.
         */
        @Override
        public int nextInt(int bound) {
            // With the script empty and the defaults left in place, nextInt(10) gives 9 and
            // nextInt(8) gives column 0; any bound other than 10 gets column.
            return !script.isEmpty() ? script.poll() : bound == 10 ? value : column;
        }
    }

    @Before
    public void host() {
        // Robolectric's media player needs info for each source it loads, and here every source
        // reports a 60000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Row 0 takes these values column by column; the class comment lists the tiles they
        // become.
        int[] bottomRow = {2, 3, 5, 3, 4, 5, 1, 7};
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 8; col++) {
                // Row 1 column 6 gets 7, and every other cell gets (col + row + 5) % 10, so row 2
                // column 5 gets 2 and row 3 column 0 gets 8; 32 values are queued, row by row.
                dice.script.add(row == 0 ? bottomRow[col] : row == 1 && col == 6 ? 7 : (col + row + 5) % 10);
            }
        }
    }

    @After
    public void close() {
        if (controller != null) {
            // Takes the activity through the rest of its lifecycle after each test that set
            // controller.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the game, lets a renderer draw it once and presses the dialog's continue. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        board = game.findViewById(IdRes.game_board);
        // The dice must be in place before the draw below, because that first draw fills the board
        // from the board's random.
        Field random = GameBoardView.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(board, dice);
        View decor = game.getWindow().getDecorView();
        // The decor view is drawn once into an off-screen bitmap only to make the board draw; the
        // picture itself is thrown away.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        pressDialog(IdRes.dialog_continue);
    }

    /** The test's own ticks stand in for the game's timer, so no tick comes unasked. */
    private void ownClock() {
        game.stopTimer();
        board.startGame(false);
        // Idling runs whatever startGame posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressDialog(int button) {
        ShadowAlertDialog.getLatestDialog().findViewById(button).performClick();
        // Moving the looper on by 400 ms lets work that the click posts within that time run
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private void touch(int col, int row) {
        // Cells are square, at the smaller of width / 8 and height / 8, so the grid is centred
        // across and sits on the bottom edge; on a 480 × 800 board a cell is 60, and touch(2, 0)
        // taps x = 150, y = 770.
        int cell = Math.min(board.getWidth() / 8, board.getHeight() / 8);
        float x = (board.getWidth() - 8 * cell) / 2f + col * cell + cell / 2f;
        float y = board.getHeight() - row * cell - cell / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private BoardCell[][] grid() throws Exception {
        // The grid is read as [row][col] with row 0 at the bottom, and an empty cell is null.
        Field grid = GameBoardView.class.getDeclaredField("grid");
        grid.setAccessible(true);
        return (BoardCell[][]) grid.get(board);
    }

    private int tiles(int col) throws Exception {
        int n = 0;
        for (BoardCell[] row : grid()) {
            // Counts the non-null cells down one column, through every row of the grid.
            n += row[col] != null ? 1 : 0;
        }
        return n;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // if none is queued it returns null and this helper throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private List<ScoreRecord> scores() {
        // Reads every saved record through a new DAO each time, so each call sees what the game
        // has written to the database.
        return new ScoreDao(new ScoreDatabaseHelper(context), context).queryScores(null);
    }

    @Test
    public void openingShowsPauseDialogFillsBoardAndContinueStartsPlay() throws Exception {
        open();
        assertTrue(board.isPlaying());
        assertEquals("1/10", text(game, IdRes.level_text));
        assertEquals("0/300", text(game, IdRes.score_text));
        assertEquals("60", text(game, IdRes.timer_text));
        for (int col = 0; col < 8; col++) {
            assertEquals(4, tiles(col));
        }
        // The scramble at row 0, column 5 holds 102 rather than a digit.
        assertEquals(102, grid()[0][5].value);
    }

    @Test
    public void continueBeforeTheBoardIsDrawnKeepsItPlaying() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        board = game.findViewById(IdRes.game_board);
        pressDialog(IdRes.dialog_continue);
        assertTrue(board.isPlaying());
    }

    @Test
    public void pauseDialogMenuGoesToMainMenu() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertEquals(game.getString(StringRes.pause_title), ((TextView) dialog.findViewById(IdRes.dialog_title)).getText().toString());
        pressDialog(IdRes.dialog_menu);
        assertEquals(MainActivity.class.getName(), started(game));
    }

    @Test
    public void matchScoresFortyWithinFiveSecondsAndRemovesTiles() throws Exception {
        open();
        touch(0, 0);
        touch(1, 0);
        touch(2, 0);
        TextView message = game.findViewById(IdRes.message_text);
        assertEquals("2 + 3 = 5", message.getText().toString());
        assertEquals(game.getResources().getColor(ColorRes.highlight), message.getCurrentTextColor());
        assertEquals(40, board.score);
        // Tapping 2, 3 and 5 in a row forms 2 + 3 = 5, shown in the highlight colour and worth 40.
        // Columns 0 to 2 started with 12 tiles, losing the three matched ones leaves 9, and 9 − 6
        // = 3.
        assertEquals(3, tiles(0) + tiles(1) + tiles(2) - 6);
    }

    @Test
    public void matchAfterFiveSecondsScoresTwenty() throws Exception {
        open();
        // Moving the start six seconds back makes the same match count as late, so it scores 20
        // instead of 40.
        board.playStartTime -= 6000;
        touch(0, 0);
        touch(1, 0);
        touch(2, 0);
        assertEquals(20, board.score);
    }

    @Test
    public void repeatedOrNonAdjacentTileResetsSelection() throws Exception {
        open();
        TextView message = game.findViewById(IdRes.message_text);
        touch(0, 0);
        // Column 2 is not next to column 0, so the selection resets, and the message then shows
        // only the 3 of the tile tapped at column 1.
        touch(2, 0);
        touch(1, 0);
        assertEquals("3", message.getText().toString());
        // Tapping the same tile again also resets, which leaves only the 5 from column 2; no sum
        // is ever completed, so the score stays 0.
        touch(1, 0);
        touch(2, 0);
        assertEquals("5", message.getText().toString());
        assertEquals(0, board.score);
    }

    @Test
    public void bombClearsThreeTilesInItsAndNeighbouringColumns() throws Exception {
        open();
        // The bomb at column 3 takes three tiles from each of columns 2, 3 and 4, so each falls
        // from four to one, while columns 1 and 5 keep all four.
        touch(3, 0);
        assertEquals(4, tiles(1));
        assertEquals(1, tiles(2));
        assertEquals(1, tiles(3));
        assertEquals(1, tiles(4));
        assertEquals(4, tiles(5));
        assertEquals(0, board.score);
    }

    @Test
    public void bonusAddsHundred() throws Exception {
        open();
        // The bonus at column 4 adds 100 and leaves the column itself, which then holds three
        // tiles.
        touch(4, 0);
        assertEquals(100, board.score);
        assertEquals(3, tiles(4));
    }

    @Test
    public void scrambleRerollsOccupiedNeighbours() throws Exception {
        open();
        // Row 2 of column 5 lies outside the scramble's reach and must keep its value.
        int above = grid()[2][5].value;
        for (int i = 0; i < 6; i++) {
            // Six scripted 1s are drawn for the rerolls, and afterwards the six cells in columns 4
            // to 6, rows 0 and 1, all read 1.
            dice.script.add(1);
        }
        touch(5, 0);
        for (int col = 4; col <= 6; col++) {
            for (int row = 0; row <= 1; row++) {
                assertEquals(1, grid()[row][col].value);
            }
        }
        assertEquals(above, grid()[2][5].value);
    }

    @Test
    public void penaltyFreezesTheClock() throws Exception {
        open();
        ownClock();
        // With the script used up, draws give column 3 and value 7. Ten ticks later row 4 of
        // column 3 holds a tile of 103, which the tap then removes.
        dice.column = 3;
        dice.value = 7;
        for (int i = 0; i < 10; i++) {
            game.tick();
        }
        assertEquals(103, grid()[4][3].value);
        touch(3, 4);
        assertNull(grid()[4][3]);
        // After the tap, fifty ticks leave the clock at 59 and the fifty-first shows 58; these are
        // the numbers the frozen clock must produce.
        for (int i = 0; i < 50; i++) {
            game.tick();
        }
        assertEquals("59", text(game, IdRes.timer_text));
        game.tick();
        assertEquals("58", text(game, IdRes.timer_text));
    }

    @Test
    public void levelWonSavesRecordStoresNextLevelAndPlayAgainOpensIt() throws Exception {
        open();
        ownClock();
        // Three bonuses at 100 each, at columns 4 and 7 of row 0 and column 6 of row 1, reach
        // level 1's target of 300.
        touch(4, 0);
        touch(7, 0);
        touch(6, 1);
        // The win is acted on at the next tick. The score screen starts with score and mTotalScore
        // of 300, the Level preference moves to 2, and one record is saved for level 1.
        game.tick();
        Intent score = shadowOf(game).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(300, score.getIntExtra("score", 0));
        assertEquals(300, score.getIntExtra("mTotalScore", 0));
        assertTrue(game.isFinishing());
        assertEquals(2, new PrefsHelper(context).readInt("Level", 1));
        List<ScoreRecord> saved = scores();
        assertEquals(1, saved.size());
        assertEquals(300, saved.get(0).score);
        assertEquals(1, saved.get(0).level);

        // The score screen is built from the game's own intent, and its play-again button starts a
        // level-2 game whose target is 500.
        ScoreActivity scoreScreen = Robolectric.buildActivity(ScoreActivity.class, score).setup().get();
        assertEquals("300/300", text(scoreScreen, IdRes.scoreText));
        scoreScreen.findViewById(IdRes.playAgainButton).performClick();
        Intent again = shadowOf(scoreScreen).getNextStartedActivity();
        GameActivity next = Robolectric.buildActivity(GameActivity.class, again).setup().get();
        assertEquals("2/10", text(next, IdRes.level_text));
        assertEquals("0/500", text(next, IdRes.score_text));
        // This second game is not held by controller, so close() would not stop it; its timer is
        // stopped here instead.
        next.stopTimer();
    }

    @Test
    public void levelLostByTimeKeepsLevelAndOffersRetryOrHome() throws Exception {
        open();
        ownClock();
        // Each tick is followed by a tap at row 4 of column 0, where arriving tiles land, to keep
        // the column from filling. The loop therefore runs until time ends the level, with 700
        // ticks only as an upper bound.
        dice.column = 0;
        dice.value = 4;
        for (int i = 0; i < 700 && !game.isFinishing(); i++) {
            game.tick();
            touch(0, 4);
        }
        assertEquals("0", text(game, IdRes.timer_text));
        // A lost level shows the time-warning toast, opens the loss screen, keeps Level at 1 and
        // saves no score.
        assertEquals(game.getString(StringRes.time_warning),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(IdRes.toastText)).getText().toString());
        assertEquals(GameLossActivity.class.getName(), started(game));
        assertEquals(1, new PrefsHelper(context).readInt("Level", 0));
        assertTrue(scores().isEmpty());

        // Each button is checked on a newly built loss screen; the home button's intent must carry
        // FLAG_ACTIVITY_CLEAR_TOP, and the screen finishes.
        GameLossActivity loss = Robolectric.buildActivity(GameLossActivity.class).setup().get();
        loss.findViewById(IdRes.playAgainButton).performClick();
        assertEquals(GameActivity.class.getName(), started(loss));
        loss = Robolectric.buildActivity(GameLossActivity.class).setup().get();
        loss.findViewById(IdRes.homeButton).performClick();
        Intent home = shadowOf(loss).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(loss.isFinishing());
    }

    @Test
    public void fullColumnFreezesOnceThenEndsTheGame() throws Exception {
        open();
        ownClock();
        // With the defaults, new tiles land in column 0 with value 9, and after 60 ticks the
        // column has grown from four tiles to nine.
        for (int i = 0; i < 60; i++) {
            game.tick();
        }
        assertEquals(9, tiles(0));
        // A full column does not end play at once: 50 more ticks show 54 with the game still
        // running, and only ten ticks after that does the loss screen open.
        for (int i = 0; i < 50; i++) {
            game.tick();
        }
        assertEquals("54", text(game, IdRes.timer_text));
        assertFalse(game.isFinishing());
        for (int i = 0; i < 10; i++) {
            game.tick();
        }
        assertTrue(game.isFinishing());
        assertEquals(GameLossActivity.class.getName(), started(game));
    }

    @Test
    public void lastLevelWonOpensGameOver() {
        // Starting at the last level, 10, shows 10/10, and the board's score is then set straight
        // to 2700 without any play.
        new PrefsHelper(context).writeInt("Level", 10);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        board = game.findViewById(IdRes.game_board);
        assertEquals("10/10", text(game, IdRes.level_text));
        ownClock();
        board.score = 2700;
        // One tick acts on that score: winning level 10 opens the game-over screen instead of the
        // score screen, and no score record is saved.
        game.tick();
        assertEquals(GameOverActivity.class.getName(), started(game));
        assertTrue(game.isFinishing());
        assertTrue(scores().isEmpty());

        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class).setup().get();
        over.findViewById(IdRes.playAgainButton).performClick();
        assertEquals(GameActivity.class.getName(), started(over));
        over = Robolectric.buildActivity(GameOverActivity.class).setup().get();
        over.findViewById(IdRes.homeButton).performClick();
        assertTrue(over.isFinishing());
    }

    @Test
    public void soundToggleSwitchesMusicOffAndOn() throws Exception {
        open();
        View toggle = game.findViewById(IdRes.sound_toggle);
        // The newest player is the game's music. The toggle pauses it and swaps the background to
        // sound_off, and a second press reverses both.
        assertTrue(players.get(players.size() - 1).isPlaying());
        toggle.performClick();
        assertFalse(players.get(players.size() - 1).isPlaying());
        assertEquals(DrawableRes.sound_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(DrawableRes.sound_on, shadowOf(toggle.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backShowsQuitDialogAndBlinkingClockWhoseContinueResumesAndMenuGoesHome() throws Exception {
        open();
        ownClock();
        // Back pauses the board and shows the quit dialog, and a tick while paused sets an
        // animation on the timer text; after continue, the next tick clears it.
        game.onBackPressed();
        assertFalse(board.isPlaying());
        game.tick();
        assertNotNull(game.findViewById(IdRes.timer_text).getAnimation());
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertEquals(game.getString(StringRes.quit_title), ((TextView) dialog.findViewById(IdRes.dialog_title)).getText().toString());
        pressDialog(IdRes.dialog_continue);
        assertTrue(board.isPlaying());
        assertFalse(game.isFinishing());
        game.tick();
        assertNull(game.findViewById(IdRes.timer_text).getAnimation());
        game.onBackPressed();
        // From the same dialog, the menu button starts MainActivity and finishes the game.
        pressDialog(IdRes.dialog_menu);
        assertEquals(MainActivity.class.getName(), started(game));
        assertTrue(game.isFinishing());
    }
}
