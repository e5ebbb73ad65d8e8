/*
 * Holds twenty-three style resource ids as public static, non-final ints, each set from a literal.
 */
package app.media;

public abstract class StyleRes {
    /**
     * None of these come from the generated resource class, so after resources are rebuilt each
     * literal must be checked against the new style ids, and any code may reassign them at
     * runtime.
     */
    public static int styleA = 2131820577;
    public static int styleB = 2131820603;
    public static int styleC = 2131820604;
    public static int styleD = 2131820626;
    public static int styleE = 2131820627;
    public static int styleF = 2131820633;
    public static int styleG = 2131820655;
    public static int styleH = 2131820656;
    public static int styleI = 2131820700;
    public static int styleJ = 2131820765;
    public static int styleK = 2131820766;
    public static int styleL = 2131820775;
    public static int styleM = 2131820785;
    public static int styleN = 2131820786;
    public static int styleO = 2131820791;
    public static int styleP = 2131820793;
    public static int styleQ = 2131820794;
    public static int styleR = 2131820805;
    public static int styleS = 2131820806;
    public static int styleT = 2131820811;
    public static int styleU = 2131820812;
    public static int styleV = 2131820828;
    public static int styleW = 2131820829;
}
