/*
 * Gathers the dialog open and close, enter, exit and menu animation ids from R.anim under the
 * names that other classes reference.
 */
package res;

import com.calmetro.apps.speedmath.R;

/**
 * Animation resource ids, kept as non-final static ints.
 */
public abstract class AnimRes {
    public static int dialog_open = R.anim.dialog_open;
    public static int dialog_close = R.anim.dialog_close;
    public static int enterAnimation = R.anim.enter_animation;
    public static int exitAnimation = R.anim.exit_animation;
    public static int menuAnimation = R.anim.menu_animation;
}
