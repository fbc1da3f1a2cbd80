/*
 * Holds handleColor as AuthApi.OnSurfaceVariant and a 0.38 disabledOpacity value.
 */
package app.ui.theme;

public abstract class SliderTokens {
    public static final AuthApi handleColor = AuthApi.OnSurfaceVariant;
    public static final float disabledOpacity;

    static {
        disabledOpacity = 0.38f;
    }
}
