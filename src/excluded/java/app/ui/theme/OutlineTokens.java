/*
 * Holds a 0.38 disabled alpha and two AuthApi fields; outlineColor copies variantColor, so both
 * are AuthApi.OnSurfaceVariant.
 */
package app.ui.theme;

public abstract class OutlineTokens {
    public static final AuthApi variantColor = AuthApi.OnSurfaceVariant;
    public static final float disabledAlphaValue;
    public static final AuthApi outlineColor;

    static {
        disabledAlphaValue = 0.38f;
        AuthApi outlineVariant = AuthApi.OutlineVariant;
        outlineColor = variantColor;
    }
}
