/*
 * Holds one static float, disabledOpacity, set to 0.38 at initialization.
 */
package app.ui.theme;

public abstract class SwitchTokens {
    public static final float disabledOpacity;

    static {
        AuthApi error = AuthApi.Error;
        disabledOpacity = 0.38f;
    }
}
