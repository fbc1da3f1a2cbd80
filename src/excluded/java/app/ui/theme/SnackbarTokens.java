/*
 * Sets four static constants on declaration: AuthApi.InverseSurface, AuthApi.InverseOnSurface,
 * SessionViewModel.CornerExtraSmall and Typography.BodySmall.
 */
package app.ui.theme;

public abstract class SnackbarTokens {
    public static final AuthApi containerColor = AuthApi.InverseSurface;
    public static final SessionViewModel shape = SessionViewModel.CornerExtraSmall;
    public static final AuthApi contentColor = AuthApi.InverseOnSurface;
    public static final Typography typography = Typography.BodySmall;
}
