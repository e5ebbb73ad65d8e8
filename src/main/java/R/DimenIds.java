/*
 * Holds three dimension resource ids as mutable static ints with consecutive values.
 */
package R;

public abstract class DimenIds {
    public static int dimenFirst = 2131166090;
    public static int dimenSecond = 2131166091;
    public static int dimenThird = 2131166092;
}
