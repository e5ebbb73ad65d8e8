/*
 * Holds string resource ids as mutable static ints. Two are set from literals, and the rest are
 * copied from the generated resource class when this class initializes.
 */
package app.media;

import com.calmetro.apps.speedmath.R;

public abstract class StringRes {
    /**
     * These literal ids do not follow a rebuilt resource table.
     */
    public static int stringA = 2131099759;
    public static int stringB = 2131100429;
    /**
     * The main, over, pause, quit, exit and reset fields hold only ids, which a Context or
     * Resources object turns into text.
     */
    public static int main_menu = R.string.main_menu;
    public static int over_button = R.string.over_button;
    public static int over_message = R.string.over_message;
    public static int over_title = R.string.over_title;
    public static int pause_button = R.string.pause_button;
    public static int pause_menu = R.string.pause_menu;
    public static int pause_message = R.string.pause_message;
    public static int pause_title = R.string.pause_title;
    public static int quit_continue = R.string.quit_continue;
    public static int quit_message = R.string.quit_message;
    public static int quit_title = R.string.quit_title;
    public static int time_warning = R.string.time_warning;
    public static int exitTitle = R.string.exitTitle;
    public static int exitMessage = R.string.exitMessage;
    public static int exitCancel = R.string.exitCancel;
    public static int exitConfirm = R.string.exitConfirm;
    public static int resetMessage = R.string.resetMessage;
}
