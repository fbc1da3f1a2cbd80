/*
 * Exposes one static field, containerColor, which the static block sets to AuthApi.OnSurface when
 * the class first initializes.
 */
package app.ui.theme;

public abstract class SearchBarTokens {
    public static final AuthApi containerColor;

    static {
        AuthApi error = AuthApi.Error;
        float spacing = ThemeDimensions.baseSpacing;
        SessionViewModel cornerExtraLarge = SessionViewModel.CornerExtraLarge;
        Typography bodyLarge = Typography.BodyLarge;
        containerColor = AuthApi.OnSurface;
    }
}
