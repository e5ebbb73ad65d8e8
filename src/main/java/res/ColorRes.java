package res;

import com.calmetro.apps.speedmath.R;

/**
 * Colour resource ids, kept as non-final static ints.
 */
public abstract class ColorRes {
    public static int highlight = R.color.highlight;
}
