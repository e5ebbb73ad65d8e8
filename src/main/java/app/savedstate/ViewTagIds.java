/*
 * Holds one view tag key id as a mutable static int.
 */
package app.savedstate;

public abstract class ViewTagIds {
    public static int tagKey = 2131296778;
}
