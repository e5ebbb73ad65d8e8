/*
 * Holds one style attribute resource id as a mutable static int.
 */
package R;

public abstract class AttrIds {
    public static int styleAttr = 2130969442;
}
