/*
 * Sets four static constants in a static block: three floats, 40, 8 and 24, and a
 * SessionViewModel.CornerFull shape.
 */
package app.ui.theme;

public abstract class FabTokens {
    public static final float size;
    public static final SessionViewModel shape;
    public static final float smallSize;
    public static final float largeSize;

    static {
        size = 40.0f;
        shape = SessionViewModel.CornerFull;
        smallSize = 8.0f;
        largeSize = 24.0f;
    }
}
