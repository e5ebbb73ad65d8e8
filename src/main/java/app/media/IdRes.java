/*
 * Maps names to view resource ids, stored as public static, non-final ints. The first block sets
 * each id from a literal. The second block copies each id from the generated resource class when
 * this class initializes. Code such as ScoreListAdapter reads these fields at call time, so
 * reassigning one changes every later lookup that uses it.
 */
package app.media;

import com.calmetro.apps.speedmath.R;

/**
 * View ids, kept as non-final static ints. rowScoreText, rowLevelText and rowDateText must exist
 * in scoreRow. Otherwise findViewById in ScoreListAdapter returns null and setText throws.
 */
public abstract class IdRes {
    /**
     * Nothing ties these literal ids to the generated resource class, so a rebuilt resource table
     * can leave them pointing at other views or at none.
     */
    public static int idA = 2131296616;
    public static int idB = 2131296618;
    public static int idC = 2131296621;
    public static int idD = 2131296624;
    public static int idE = 2131296626;
    public static int idF = 2131296630;
    public static int idG = 2131296636;
    public static int idH = 2131296637;
    public static int idI = 2131296638;
    public static int idJ = 2131296639;
    public static int idK = 2131296640;
    public static int idL = 2131296641;
    public static int idM = 2131296650;
    /**
     * ScoreListAdapter passes this id to the ArrayAdapter constructor as the text view id and
     * looks it up in every row it builds to show the record's score.
     */
    public static int rowScoreText = 2131296651;
    public static int idO = 2131296652;
    public static int idP = 2131296673;
    public static int idQ = 2131296721;
    public static int idR = 2131296728;
    public static int idS = 2131296729;
    public static int idSmallA = 2131296270;
    public static int idSmallA0 = 2131296749;
    public static int idSmallB = 2131296321;
    public static int idSmallB0 = 2131296753;
    public static int idSmallC = 2131296342;
    public static int idSmallC0 = 2131296766;
    public static int idSmallD = 2131296347;
    public static int idSmallD0 = 2131296771;
    public static int idSmallE = 2131296353;
    public static int idSmallE0 = 2131296773;
    public static int idSmallF = 2131296417;
    public static int idSmallF0 = 2131296788;
    public static int idSmallG = 2131296422;
    public static int idSmallH = 2131296433;
    public static int idSmallI = 2131296445;
    public static int idSmallJ = 2131296446;
    public static int idSmallK = 2131296447;
    public static int idSmallL = 2131296463;
    public static int idSmallM = 2131296477;
    public static int idSmallN = 2131296479;
    /**
     * Looked up in each score row to show the record's level as plain digits.
     */
    public static int rowLevelText = 2131296488;
    public static int idSmallP = 2131296493;
    public static int idSmallQ = 2131296528;
    public static int idSmallR = 2131296529;
    public static int idSmallS = 2131296530;
    public static int idSmallT = 2131296531;
    public static int idSmallU = 2131296532;
    public static int idSmallV = 2131296533;
    public static int idSmallW = 2131296535;
    public static int idSmallX = 2131296544;
    public static int idSmallY = 2131296577;
    public static int idSmallZ = 2131296579;
    public static int idT = 2131296730;
    public static int idU = 2131296731;
    /**
     * Looked up in each score row to show the record's formatted time.
     */
    public static int rowDateText = 2131296742;
    public static int idW = 2131296743;
    public static int idX = 2131296744;
    public static int idY = 2131296745;
    public static int idZ = 2131296747;
    /**
     * From here on, each id is copied from the generated resource class, so it follows layout
     * edits after a rebuild.
     */
    public static int aboutButton = R.id.aboutButton;
    public static int actionSettings = R.id.actionSettings;
    public static int backButton = R.id.backButton;
    public static int bestScoreText = R.id.bestScoreText;
    public static int dialog_continue = R.id.dialog_continue;
    public static int dialog_image = R.id.dialog_image;
    public static int dialog_menu = R.id.dialog_menu;
    public static int dialog_message = R.id.dialog_message;
    public static int dialog_title = R.id.dialog_title;
    public static int equationsText = R.id.equationsText;
    public static int exitButton = R.id.exitButton;
    public static int game_board = R.id.game_board;
    public static int game_root = R.id.game_root;
    public static int headingText = R.id.headingText;
    public static int helpButton = R.id.helpButton;
    public static int helpLayout = R.id.helpLayout;
    public static int helpMoreLayout = R.id.helpMoreLayout;
    public static int homeButton = R.id.homeButton;
    public static int infoText1 = R.id.infoText1;
    public static int infoText2 = R.id.infoText2;
    public static int infoText3 = R.id.infoText3;
    public static int infoText4 = R.id.infoText4;
    public static int level_text = R.id.level_text;
    public static int lossDetail = R.id.lossDetail;
    public static int lossTitle = R.id.lossTitle;
    public static int mainLayout = R.id.mainLayout;
    public static int menuContainer = R.id.menuContainer;
    /**
     * messageText and message_text are separate fields from separate resource entries, and each
     * finds only the view declared with its own id.
     */
    public static int messageText = R.id.messageText;
    public static int message_text = R.id.message_text;
    public static int moreHelpButton = R.id.moreHelpButton;
    public static int musicCheckBox = R.id.musicCheckBox;
    public static int newGameButton = R.id.newGameButton;
    public static int playAgainButton = R.id.playAgainButton;
    public static int playButton = R.id.playButton;
    public static int privacyPolicyButton = R.id.privacyPolicyButton;
    public static int resetButton = R.id.resetButton;
    public static int sampleText = R.id.sampleText;
    public static int scoreBoardButton = R.id.scoreBoardButton;
    public static int scoreBoardRoot = R.id.scoreBoardRoot;
    public static int scoreList = R.id.scoreList;
    public static int scoreListCard = R.id.scoreListCard;
    public static int scoreMenuItem = R.id.scoreMenuItem;
    /**
     * scoreText and score_text likewise come from two distinct resource entries and cannot stand
     * in for each other.
     */
    public static int scoreText = R.id.scoreText;
    public static int score_text = R.id.score_text;
    public static int settingsButton = R.id.settingsButton;
    public static int settingsRoot = R.id.settingsRoot;
    public static int soundCheckBox = R.id.soundCheckBox;
    public static int sound_toggle = R.id.sound_toggle;
    public static int subheadingText = R.id.subheadingText;
    public static int timer_text = R.id.timer_text;
    public static int titleText = R.id.titleText;
    public static int toastRoot = R.id.toastRoot;
    public static int toastText = R.id.toastText;
    public static int upgradeButton = R.id.upgradeButton;
}
