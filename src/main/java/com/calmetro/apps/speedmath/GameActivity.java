/*
 * Runs one level of a timed arithmetic board game. A java.util.Timer fires every 300 ms and posts
 * tick onto the handler's thread. tick counts down timeLeft, spawns tiles, and compares the
 * board's score with the level target to choose the win, loss or final-screen activity. The board
 * reports back through the listener callbacks: onPenalty and onBoardFull set freezeTicks, which
 * pause the countdown, and showEquation writes to the message view. The level and sound choices
 * live in prefs, and startGame must run before ticks count so the level's target and time are
 * loaded. Pause, resume and back each show a dialog whose close animation chooses between the main
 * menu and continuing.
 */
package com.calmetro.apps.speedmath;

import res.AnimRes;
import res.ColorRes;
import app.media.DrawableRes;
import app.media.IdRes;
import app.media.LayoutRes;
import app.media.StringRes;
import app.scores.ScoreRecord;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends BaseActivity implements GameBoardView.BoardListner, View.OnClickListener {
    private static final int HIGHLIGHT_COLOR = ColorRes.highlight;
    private static final int DEFAULT_COLOR = android.R.color.black;
    private int level = 0;
    private int currentScore;
    /**
     * Built with no explicit Looper, so it posts to the thread that creates the activity, the main
     * thread; timer ticks are forwarded here so that tick can touch views.
     */
    private final Handler handler = new Handler();

    String message = "";

    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    private int totalLevels;

    private boolean rowFilled;
    /**
     * Remaining ticks during which the countdown is frozen; while above zero each tick lowers this
     * instead of timeLeft.
     */
    private int freezeTicks;
    private Timer timer;

    /**
     * Read by the dialogs' close animation: true sends the player to the main menu, false
     * continues the game. Each dialog button sets it before starting the fade.
     */
    private boolean exitToMenu = true;
    private boolean backgroundMusicOn;
    private boolean gameSoundOn;
    /**
     * Counted in timer ticks of 300 ms and shown divided by 10, so one displayed unit lasts 3
     * seconds.
     */
    private long timeLeft;
    private AlertDialog dialog;
    private Animation fadeAnimation;
    private ImageView dialogImage;
    private BlinkTextView countdownText;
    private TextView levelView;
    private int targetScore;
    private TextView scoreView;
    private ToggleButton soundToggle;
    private GameBoardView gameBoard;
    private TextView messageView;

    private void startBlink() {
        countdownText.setBlink(true);
    }

    /**
     * Loads the saved level (1 when none is stored) and its target from levelScores; the stored
     * level must lie between 1 and levelScores.length or the array index fails. Registers this
     * activity as the board listener last.
     */
    private void startGame() {
        level = prefs.readInt("Level", 1);
        totalLevels = levelScores.length;
        targetScore = levelScores[level - 1];
        // the level's target score doubles as its starting time
        timeLeft = targetScore;
        // Gives every level at least 600 ticks: a target of 450 starts the clock at 600 and shows
        // 60, while a target of 1200 keeps 1200 ticks.
        if (timeLeft < 600) timeLeft = 600;

        updateTimerText();
        updateScoreText();
        updateLevelText();

        gameBoard.setListner(this);
    }

    /**
     * Saves the current, unadvanced level so the next game retries the same one, then replaces
     * this screen with the loss screen.
     */
    private void handleLoss(int score) {

        logInfo("gameOver");
        stopTimer();
        countdownText.setBlink(false);
        prefs.writeInt("Level", level);
        startActivity(new Intent(this, GameLossActivity.class));
        finish();
    }


    /**
     * Restores the saved sound flags into the toggle and the board. Both branches pass the same
     * flags to the board and differ only in the toggle's background image.
     */
    private void applySoundSettings() {

        backgroundMusicOn = prefs.readBoolean("BackGroundMusic");
        gameSoundOn = prefs.readBoolean("GameSound");

        soundToggle.setChecked(backgroundMusicOn);
        if (backgroundMusicOn) {
            soundToggle.setBackgroundResource(DrawableRes.sound_on);
            gameBoard.setupBackgroundSound(backgroundMusicOn);
            gameBoard.setupGameSound(gameSoundOn);
        } else {
            soundToggle.setBackgroundResource(DrawableRes.sound_off);
            gameBoard.setupBackgroundSound(backgroundMusicOn);
            gameBoard.setupGameSound(gameSoundOn);
        }

    }

    private void haltBoard() {
        gameBoard.finishGame();
    }

    private void applyButtonFont(Button button) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SEGOESCB.TTF");
        button.setTypeface(typeface);
    }

    /**
     * One toggle drives both background music and game sound together, and saves both settings.
     */
    private void toggleSound() {
        if (soundToggle.isChecked()) {
            soundToggle.setBackgroundResource(DrawableRes.sound_on);
            backgroundMusicOn = true;
            gameSoundOn = true;

            gameBoard.setupBackgroundSound(true);
            gameBoard.setupGameSound(gameSoundOn);

        } else {
            backgroundMusicOn = false;
            gameSoundOn = false;
            soundToggle.setBackgroundResource(DrawableRes.sound_off);
            gameBoard.setupBackgroundSound(backgroundMusicOn);
            gameBoard.setupGameSound(gameSoundOn);
        }
        // These keys are the ones applySoundSettings reads back after a dialog's Continue.
        prefs.writeBoolean("BackGroundMusic", backgroundMusicOn);
        prefs.writeBoolean("GameSound", gameSoundOn);
    }

    private void updateLevelText() {
        levelView.setText(level + "/" + totalLevels);
    }

    private void updateScoreText() {
        scoreView.setText(currentScore + "/" + targetScore);
    }

    /**
     * Stops the clock first so no further tick can fire a second win or a loss while the next
     * activity starts.
     */
    private void handleLevelWon(int score) {
        stopTimer();
        // On the last level the player goes to the final screen with no score record and no level
        // advance.
        if (level >= levelScores.length) {

            startActivity(new Intent(this, GameOverActivity.class));
            finish();
            return;
        }

        ScoreRecord record = new ScoreRecord();
        record.score = score;
        record.level = level;
        record.time = System.currentTimeMillis();

        scoreRepository.insertScore(record);
        logInfo("gameOver");
        // The next level is persisted before leaving, so the next game loads it in startGame.
        ++level;
        prefs.writeInt("Level", level);
        Intent intent = new Intent(this, ScoreActivity.class);
        intent.putExtra("score", score);
        // The score screen receives the achieved score and the level's target, the target under
        // the key mTotalScore.
        intent.putExtra("mTotalScore", targetScore);
        startActivity(intent);
        finish();
    }

    private void applyTextFont(TextView textView) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SEGOESCB.TTF");
        textView.setTypeface(typeface);
    }


    private void updateTimerText() {

        // The timer blinks whenever the board is not playing, and while playing during a freeze
        // and the last 10 seconds.
        if (!gameBoard.isPlaying()) {
            // Integer division drops the tick remainder: 95 ticks show 9, and 9 ticks show 0 while
            // the game still runs.
            countdownText.setText(timeLeft / 10 + "");
            countdownText.setBlink(true);
        } else {
            countdownText.setText(timeLeft / 10 + "");
            countdownText.setBlink(freezeTicks > 0 || timeLeft <= 100);
        }
    }

    @Override
    public void showEquation(String equation, boolean isResult) {
        // A result is drawn in the highlight color; any other equation in plain black.
        if (isResult) {
            messageView.setTextColor(getResources().getColor(HIGHLIGHT_COLOR));
        } else {
            messageView.setTextColor(getResources().getColor(DEFAULT_COLOR));
        }

        messageView.setText(equation);
    }

    /**
     * The first full board gives a 50-tick grace freeze (15 seconds at 300 ms a tick) unless a
     * freeze is already running; any later call ends the game, because rowFilled is never cleared
     * here.
     */
    @Override
    public void onBoardFull() {
        logDebug("onRowFull");

        if (rowFilled) {
            handleLoss(gameBoard.score);
        }
        rowFilled = true;

        if (freezeTicks == 0) {
            freezeTicks = 50;
            startBlink();
        }
    }

    /**
     * The countdown and tile spawning run only while the board is playing, but the score refresh
     * and the win and loss checks run on every tick.
     */
    protected void tick() {
        if (gameBoard.isPlaying()) {
            if (freezeTicks > 0) {
                --freezeTicks;
            } else {
                --timeLeft;
                // A tile appears each time the counter reaches a multiple of 10, so once per
                // displayed unit, about every 3 seconds.
                if (timeLeft % 10 == 0) {
                    gameBoard.spawnTile();
                }
            }
            // Warns once the counter reaches 100 ticks, the point where updateTimerText also
            // starts blinking.
            if (timeLeft == 100) {
                showToast(getString(StringRes.time_warning));
                startBlink();
            }
        }

        currentScore = gameBoard.score;
        updateScoreText();
        updateTimerText();
        // The win check runs first; the loss check is made only when the level is not won.
        if (currentScore >= targetScore) {
            handleLevelWon(currentScore);
        } else if (timeLeft <= 0) {
            countdownText.clearAnimation();
            handleLoss(currentScore);
        }
    }

    /**
     * Replaces any remaining freeze instead of adding to it: a penalty of 3 sets 30 ticks, about 9
     * seconds, even if 40 were left.
     */
    @Override
    public void onPenalty(int penaltyValue) {
        freezeTicks = penaltyValue * 10;
        startBlink();
    }


    /**
     * Must run after setContentView, since every view is looked up in the inflated layout; every
     * later method uses these fields.
     */
    public void bindViews() {
        gameBoard = findViewById(IdRes.game_board);
        messageView = findViewById(IdRes.message_text);
        messageView.setText("");
        applyDigitalFont(messageView);
        Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/digital_italic.ttf");
        countdownText = findViewById(IdRes.timer_text);
        countdownText.setTypeface(typeFace);
        scoreView = findViewById(IdRes.score_text);
        scoreView.setTypeface(typeFace);
        levelView = findViewById(IdRes.level_text);
        levelView.setTypeface(typeFace);
        // The second setTypeface call keeps the digital font just set and adds a bold italic style
        // to it.
        levelView.setTypeface(levelView.getTypeface(), Typeface.BOLD_ITALIC);
        scoreView.setTypeface(scoreView.getTypeface(), Typeface.BOLD_ITALIC);
        countdownText.setTypeface(countdownText.getTypeface(), Typeface.BOLD_ITALIC);
        messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD_ITALIC);

        soundToggle = findViewById(IdRes.sound_toggle);
        soundToggle.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        // Halts the board so the clock stops counting while the quit dialog is open; the timer
        // itself keeps firing, but tick changes nothing while the board is not playing.
        gameBoard.finishGame();

        // Only one game dialog is kept in the dialog field, so an open one is closed before a new
        // one replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        View dialogView = View.inflate(this, LayoutRes.dialog_game, null);
        dialogImage = dialogView.findViewById(IdRes.dialog_image);
        TextView header = dialogView.findViewById(IdRes.dialog_title);
        TextView message = dialogView.findViewById(IdRes.dialog_message);
        Button btnYes = dialogView.findViewById(IdRes.dialog_continue);
        Button btnNo = dialogView.findViewById(IdRes.dialog_menu);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        header.setText(StringRes.quit_title);
        message.setText(StringRes.quit_message);
        btnYes.setText(getString(StringRes.quit_continue));
        btnNo.setText(getString(StringRes.main_menu));

        // Each button only starts this fade; the actual leave or continue happens when the fade
        // ends, so the dialog closes with its animation.
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.dialog_close);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (exitToMenu) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intent homeIntent = new Intent(GameActivity.this, MainActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Unlike the pause dialog's menu path, this intent also carries the home
                    // category.
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(homeIntent);
                    finish();
                } else {
                    // Continue restarts the board directly without touching the timer, which was
                    // never cancelled on this path.
                    gameBoard.startGame(backgroundMusicOn);
                    if (backgroundMusicOn) {
                        soundToggle.setBackgroundResource(DrawableRes.sound_on);
                        gameBoard.setupBackgroundSound(backgroundMusicOn);
                        gameBoard.setupGameSound(gameSoundOn);
                    } else {
                        soundToggle.setBackgroundResource(DrawableRes.sound_off);
                        gameBoard.setupBackgroundSound(backgroundMusicOn);
                        gameBoard.setupGameSound(gameSoundOn);
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToMenu = false;
                dialogImage.startAnimation(fadeAnimation);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToMenu = true;
                dialogImage.startAnimation(fadeAnimation);
            }
        });

        // Not cancelable, so the dialog can only be left through one of its two buttons and the
        // fade they start.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.setView(dialogView);
        // A transparent window background lets the custom dialog layout show without the default
        // dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.dialog_open);
        dialogImage.startAnimation(animation);

        applyButtonFont(btnYes);
        applyButtonFont(btnNo);
        applyTextFont(header);
        applyTextFont(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.sound_toggle) {
            toggleSound();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays the content out under the system bars on all versions: the window call on newer
        // releases, the deprecated view flags on older ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            //noinspection deprecation
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(LayoutRes.activity_game);
        // Pads the root by the system bar insets so the edge-to-edge layout does not draw under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.game_root), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });

        // Throws if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        bindViews();
    }


    @Override
    public void onDestroy() {
        // Cancels the timer so no tick is posted to a destroyed activity; this also resets the
        // board.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing cancels the timer and halts the board. onResume then shows a dialog whose
        // Continue starts them again.
        stopTimer();
        haltBoard();
        super.onPause();
    }

    @Override
    public void onResume() {

        // State 2 gets the second set of dialog texts; 1 and every other state get the pause
        // texts.
        switch (gameBoard.getState()) {
            case 1:
                showDialog(getString(StringRes.pause_title),
                        getString(StringRes.pause_button),
                        getString(StringRes.pause_message),
                        getString(StringRes.pause_menu));
                break;
            case 2:
                showDialog(
                        getString(StringRes.over_title),
                        getString(StringRes.over_button),
                        getString(StringRes.over_message),
                        getString(StringRes.main_menu));
                break;
            default:
                showDialog(getString(StringRes.pause_title), getString(StringRes.pause_button), getString(StringRes.pause_message), getString(StringRes.pause_menu));
        }

        // On a ready board the level data is loaded before the timer starts, so the first tick
        // already sees the level target and starting time.
        if (gameBoard.isReady()) {
            startGame();
            startTimer();
        }

        super.onResume();
    }

    /**
     * Shared by resume for its pause and end dialogs: option1 labels the continue button and
     * option2 the menu button. Fields set here are replaced on each call.
     */
    public void showDialog(String header, String option1, String message, String option2) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        View dialogView = View.inflate(this, LayoutRes.dialog_game, null);
        TextView tvHeader = dialogView.findViewById(IdRes.dialog_title);
        dialogImage = dialogView.findViewById(IdRes.dialog_image);
        TextView tvMessage = dialogView.findViewById(IdRes.dialog_message);
        Button btnYes = dialogView.findViewById(IdRes.dialog_continue);
        Button btnNo = dialogView.findViewById(IdRes.dialog_menu);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        tvHeader.setText(header);
        tvMessage.setText(message);
        btnNo.setText(option2);
        btnYes.setText(option1);

        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.dialog_close);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (exitToMenu) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intent homeIntent = new Intent(GameActivity.this, MainActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    finish();
                } else {
                    // Continue keeps a playing board playing; otherwise the timer and game start
                    // again.
                    if (!gameBoard.isPlaying()) {
                        startTimer();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Continue reapplies the saved sound flags, since the board was halted and
                    // possibly restarted while the dialog was open.
                    applySoundSettings();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToMenu = true;
                dialogImage.startAnimation(fadeAnimation);
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToMenu = false;
                dialogImage.startAnimation(fadeAnimation);
            }
        });

        builder.setCancelable(false);
        dialog = builder.create();
        dialog.setView(dialogView);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.dialog_open);
        dialogImage.startAnimation(animation);

        applyButtonFont(btnYes);
        applyButtonFont(btnNo);
        applyTextFont(tvHeader);
        applyTextFont(tvMessage);
    }

    /**
     * Replaces the timer only when the board is ready or no timer exists, so repeated calls on a
     * running game keep one timer. Calls the board's startGame every time, even when no new timer
     * is made.
     */
    public void startTimer() {
        if (gameBoard.isReady() || timer == null) {
            // Clears the old timer first so two timers never post ticks at once; this also resets
            // the board just before it is started again below.
            stopTimer();
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own background thread, so the tick is handed
                    // to the main-thread handler instead of being run here.
                    handler.post(tickRunnable);
                }
            };
            long iTimeInterval = 300;
            logInfo(" startTimer() iTimeInterval >>>> " + iTimeInterval);
            // The first tick comes after one interval, then one every 300 ms.
            timer.schedule(timerTask, iTimeInterval, iTimeInterval);
        }
        gameBoard.startGame(backgroundMusicOn);
    }

    /**
     * Resets the board on every call, even when no timer is running, so callers such as onPause
     * and handleLoss always leave the board reset.
     */
    public void stopTimer() {
        gameBoard.resetGame();
        if (timer != null) {
            logInfo(" stopTimer() ");
            timer.cancel();
            timer = null;
        }
    }

}
