/*
 * Collects static AuthApi, Typography, SessionViewModel and float constants. containerColor is set
 * on its declaration, and the static block assigns every other field in one pass. Several of those
 * fields alias fields assigned earlier in the block, so each assignment must stay ahead of the
 * ones that read it.
 */
package app.ui.theme;

public abstract class CardTokens {
    public static final AuthApi containerColor = AuthApi.SurfaceContainerHighest;
    public static final float elevation;
    public static final Typography bodyTypography;
    public static final AuthApi onContainerColor;
    public static final float iconPadding;
    public static final AuthApi primaryColor;
    public static final float padding;
    public static final float stroke;
    public static final AuthApi surfaceColor;
    public static final AuthApi outlineColor;
    public static final SessionViewModel shape;
    public static final float dragHandleWidth;
    public static final float dragHandleHeight;
    public static final AuthApi outlineVariant;
    public static final float borderWidth;
    public static final AuthApi tertiaryContainer;
    public static final AuthApi onTertiaryContainer;
    public static final AuthApi onSurfaceVariant;
    public static final float maxWidth;
    public static final float width;
    public static final float maxHeight;
    public static final SessionViewModel cornerShape;
    public static final float height;
    public static final Typography typography;
    public static final AuthApi primaryContainer;
    public static final AuthApi onPrimaryContainer;
    public static final AuthApi containerColorAlt;
    public static final AuthApi onSurfaceColor;

    static {
        elevation = 256.0f;
        bodyTypography = Typography.BodyLarge;
        onContainerColor = AuthApi.OnPrimary;
        AuthApi primary = AuthApi.Primary;
        SessionViewModel cornerExtraLarge = SessionViewModel.CornerExtraLarge;
        iconPadding = 8.0f;
        // primaryColor takes the local copy of AuthApi.Primary read a few lines above.
        primaryColor = primary;
        padding = 48.0f;
        stroke = 2.0f;
        surfaceColor = AuthApi.OnSurface;
        outlineColor = AuthApi.SurfaceContainerHigh;
        float spacing = ThemeDimensions.baseSpacing;
        AuthApi variant = AuthApi.OnSurfaceVariant;
        shape = SessionViewModel.CornerSmall;
        dragHandleWidth = 38.0f;
        dragHandleHeight = 216.0f;
        outlineVariant = AuthApi.Outline;
        borderWidth = 1.0f;
        tertiaryContainer = AuthApi.TertiaryContainer;
        onTertiaryContainer = AuthApi.OnTertiaryContainer;
        // onSurfaceVariant comes from the local variant read earlier, so it is
        // AuthApi.OnSurfaceVariant.
        onSurfaceVariant = variant;
        maxWidth = 80.0f;
        width = 52.0f;
        // maxHeight copies maxWidth, so both are 80; moving this line above the maxWidth
        // assignment would not compile.
        maxHeight = maxWidth;
        // cornerShape aliases shape and is therefore SessionViewModel.CornerSmall.
        cornerShape = shape;
        height = 96.0f;
        typography = Typography.DisplayLarge;
        primaryContainer = AuthApi.PrimaryContainer;
        onPrimaryContainer = AuthApi.OnPrimaryContainer;
        // containerColorAlt repeats containerColor, which is AuthApi.SurfaceContainerHighest, and
        // onSurfaceColor repeats surfaceColor, which is AuthApi.OnSurface.
        containerColorAlt = containerColor;
        onSurfaceColor = surfaceColor;
    }
}
