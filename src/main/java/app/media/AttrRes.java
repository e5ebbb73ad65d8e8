/*
 * Holds five attribute resource ids as mutable static ints, set from literals.
 */
package app.media;

public abstract class AttrRes {
    public static int attrA = 2130771968;
    public static int attrB = 2130771969;
    public static int attrC = 2130772031;
    public static int attrD = 2130772036;
    public static int attrE = 2130772037;
}
