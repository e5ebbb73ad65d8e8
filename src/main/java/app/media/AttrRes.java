package app.media;

import com.calmetro.apps.speedmath.R;

/**
 * Attribute resource ids, kept as non-final static ints.
 */
public abstract class AttrRes {
    public static int attrA = 2130771968;
    public static int attrB = 2130771969;
    public static int attrC = 2130772031;
    public static int attrD = 2130772036;
    public static int attrE = 2130772037;
    public static int enterAnimation = R.anim.enter_animation;
    public static int exitAnimation = R.anim.exit_animation;
    public static int menuAnimation = R.anim.menu_animation;
}
