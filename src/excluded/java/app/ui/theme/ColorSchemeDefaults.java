/*
 * Holds static defaults: three opacity floats, all set to 0.38, and AuthApi fields built as chains
 * of aliases in the static block, where each link must be assigned before the field that copies
 * it.
 */
package app.ui.theme;

public abstract class ColorSchemeDefaults {
    public static final AuthApi surfaceColor;
    public static final float disabledAlpha;
    public static final AuthApi errorColor;
    public static final float disabledOpacity;
    public static final AuthApi disabledSurfaceColor;
    public static final float disabledIconOpacity;
    public static final AuthApi disabledIconColor;
    public static final AuthApi variantColor;
    public static final AuthApi variantIconColor;

    static {
        AuthApi error = AuthApi.Error;
        float spacing = ThemeDimensions.baseSpacing;
        SessionViewModel cornerExtraLarge = SessionViewModel.CornerExtraLarge;
        surfaceColor = AuthApi.OnSurface;
        disabledAlpha = 0.38f;
        errorColor = surfaceColor;
        disabledOpacity = 0.38f;
        // errorColor, disabledSurfaceColor and disabledIconColor all trace back to surfaceColor,
        // so each is AuthApi.OnSurface. variantColor and variantIconColor both end as
        // AuthApi.OnSurfaceVariant.
        disabledSurfaceColor = errorColor;
        disabledIconOpacity = 0.38f;
        AuthApi onSurfaceVariant = AuthApi.OnSurfaceVariant;
        disabledIconColor = disabledSurfaceColor;
        Typography bodyLarge = Typography.BodyLarge;
        variantColor = onSurfaceVariant;
        variantIconColor = variantColor;
    }
}
