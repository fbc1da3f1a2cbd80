/*
 * Groups static AuthApi, Typography, SessionViewModel and float constants. iconSize is copied from
 * ThemeDimensions.baseIconSize when this class initializes, and disabledColor aliases
 * inverseOnSurface. The static block sets minHeight to 48 and maxHeight to 68, keeping minHeight
 * below maxHeight.
 */
package app.ui.theme;

public abstract class ButtonTokens {
    public static final AuthApi primaryColor = AuthApi.InversePrimary;
    public static final Typography labelTypography = Typography.LabelLarge;
    public static final AuthApi inverseSurface = AuthApi.InverseSurface;
    public static final float iconSize = ThemeDimensions.baseIconSize;
    public static final SessionViewModel shape = SessionViewModel.CornerExtraSmall;
    public static final AuthApi inverseOnSurface = AuthApi.InverseOnSurface;
    public static final AuthApi disabledColor = inverseOnSurface;
    public static final Typography bodyTypography = Typography.BodyMedium;
    public static final float minHeight;
    public static final float maxHeight;

    static {
        minHeight = 48.0f;
        maxHeight = 68.0f;
    }
}
