/*
 * Holds layout resource ids as public static, non-final ints. There are fourteen literal ids plus
 * scoreRow, followed by ids copied from the generated resource class at class initialization.
 */
package app.media;

import com.calmetro.apps.speedmath.R;

public abstract class LayoutRes {
    /**
     * These literal ids stay fixed when the resource table is rebuilt, so they can stop matching
     * the layouts they were taken from.
     */
    public static int layoutA = 2131492892;
    public static int layoutB = 2131492894;
    public static int layoutC = 2131492896;
    public static int layoutD = 2131492912;
    public static int layoutE = 2131492914;
    public static int layoutF = 2131492915;
    public static int layoutG = 2131492916;
    public static int layoutH = 2131492917;
    public static int layoutI = 2131492918;
    public static int layoutJ = 2131492919;
    public static int layoutK = 2131492920;
    public static int layoutL = 2131492921;
    public static int layoutM = 2131492922;
    public static int layoutN = 2131492923;
    /**
     * Row layout that ScoreListAdapter inflates; it must contain rowScoreText, rowLevelText and
     * rowDateText.
     */
    public static int scoreRow = 2131492983;
    /**
     * These copy the generated ids, so they follow a rebuild, and a layout removed from the
     * resources stops compilation here.
     */
    public static int activityGameLoss = R.layout.activity_game_loss;
    public static int activityGameOver = R.layout.activity_game_over;
    public static int activityHelp = R.layout.activity_help;
    public static int activityHelpMore = R.layout.activity_help_more;
    public static int activityMain = R.layout.activity_main;
    public static int activityScore = R.layout.activity_score;
    public static int activityScoreBoard = R.layout.activity_score_board;
    public static int activitySettings = R.layout.activity_settings;
    public static int activitySplash = R.layout.activity_splash;
    public static int activityUpgrade = R.layout.activity_upgrade;
    public static int activityAbout = R.layout.activity_about;
    /**
     * activity_game and dialog_game keep underscore names, unlike the camel-case fields above, and
     * callers must use them as spelled.
     */
    public static int activity_game = R.layout.activity_game;
    public static int customToast = R.layout.custom_toast;
    public static int dialog_game = R.layout.dialog_game;
}
