/*
 * Exposes a single static constant, scrimColor, set to AuthApi.Scrim.
 */
package app.ui.theme;

public abstract class ScrimTokens {
    public static final AuthApi scrimColor = AuthApi.Scrim;
}
