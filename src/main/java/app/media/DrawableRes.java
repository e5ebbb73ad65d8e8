/*
 * Holds drawable resource ids as mutable static ints. Twelve are set from literals, and the rest
 * are copied from the generated resource class when this class initializes.
 */
package app.media;

import com.calmetro.apps.speedmath.R;

public abstract class DrawableRes {
    /**
     * These ids are literals, so a rebuilt resource table does not update them and they must be
     * checked by hand against the new ids.
     */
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
    /**
     * Five numbered tile ids come first, then the ids for the special tiles, the selection overlay
     * and the two sound toggles, each copied from the generated resource class.
     */
    public static int tile0 = R.drawable.tile0;
    public static int tile1 = R.drawable.tile1;
    public static int tile2 = R.drawable.tile2;
    public static int tile3 = R.drawable.tile3;
    public static int tile4 = R.drawable.tile4;
    public static int bombTile = R.drawable.bomb_tile;
    public static int bonusTile = R.drawable.bonus_tile;
    public static int scrambleTile = R.drawable.scramble_tile;
    public static int penaltyTile = R.drawable.penalty_tile;
    public static int selectedOverlay = R.drawable.selected_overlay;
    public static int sound_on = R.drawable.sound_on;
    public static int sound_off = R.drawable.sound_off;
}
