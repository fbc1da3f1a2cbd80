/*
 * Sets five static constants in its static block: a CornerExtraLargeTop shape, an
 * AuthApi.OnSurfaceVariant icon color, the floats 4 and 32, and an elevation copied from
 * ThemeDimensions.baseElevation.
 */
package app.ui.theme;

public abstract class TopAppBarTokens {
    public static final SessionViewModel shape;
    public static final AuthApi iconColor;
    public static final float smallPadding;
    public static final float height;
    public static final float elevation;

    static {
        AuthApi surfaceContainerLow = AuthApi.SurfaceContainerLow;
        shape = SessionViewModel.CornerExtraLargeTop;
        iconColor = AuthApi.OnSurfaceVariant;
        smallPadding = 4.0f;
        height = 32.0f;
        elevation = ThemeDimensions.baseElevation;
    }
}
