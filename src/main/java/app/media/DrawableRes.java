package app.media;

/**
 * Drawable resource ids, kept as non-final static ints, so reassigning one changes every later
 * lookup.
 */
public abstract class DrawableRes {
    public static int drawableA = 2131230847;
    public static int drawableB = 2131230852;
    public static int drawableC = 2131230861;
    public static int drawableD = 2131230862;
    public static int drawableE = 2131230863;
    public static int drawableF = 2131230891;
    public static int drawableG = 2131230892;
    public static int drawableH = 2131230902;
    public static int drawableI = 2131230911;
    public static int drawableJ = 2131230913;
    public static int drawableK = 2131230924;
    public static int drawableL = 2131230925;
}
