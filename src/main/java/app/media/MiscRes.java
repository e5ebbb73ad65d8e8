/*
 * Holds four literal ids and four menu resource ids copied from the generated resource class, all
 * as mutable static ints.
 */
package app.media;

import com.calmetro.apps.speedmath.R;

public abstract class MiscRes {
    public static int miscA = 2131623936;
    public static int miscB = 2131623937;
    public static int miscC = 2131623938;
    public static int miscD = 2131623939;
    public static int menuMain = R.menu.menu_main;
    public static int menuHelp = R.menu.menu_help;
    public static int scoreMenu = R.menu.score_menu;
    public static int settingsMenu = R.menu.settings_menu;
}
