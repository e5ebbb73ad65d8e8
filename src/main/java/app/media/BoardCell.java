/*
 * Plain mutable holder of a bitmap, coordinates, state, value and two flags, with no behavior.
 */
package app.media;

import android.graphics.Bitmap;

public class BoardCell {
    public Bitmap icon;
    public int state;
    public boolean visible;
    public int x;
    public int y;
    public int value;
    public boolean selected;
}
