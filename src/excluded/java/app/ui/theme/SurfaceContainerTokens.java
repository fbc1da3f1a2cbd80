/*
 * Exposes one float, elevation, copied from ThemeDimensions.baseLevel when this class is
 * initialized.
 */
package app.ui.theme;

public abstract class SurfaceContainerTokens {
    public static final float elevation;

    static {
        AuthApi surfaceContainer = AuthApi.SurfaceContainer;
        elevation = ThemeDimensions.baseLevel;
        SessionViewModel cornerExtraSmall = SessionViewModel.CornerExtraSmall;
    }
}
