/*
 * Exposes one static constant, selectedColor, which holds AuthApi.Primary.
 */
package app.ui.theme;

public abstract class ChipTokens {
    public static final AuthApi selectedColor = AuthApi.Primary;

    static {
        SessionViewModel cornerExtraLarge = SessionViewModel.CornerExtraLarge;
        AuthApi secondaryContainer = AuthApi.SecondaryContainer;
    }
}
