package app.deeplink;

/**
 * A button of the price-watch screens reported to the main screen: 2 opens the support tab,
 * 3 confirms that the password was saved and goes back.
 */
public final class SolmeRiaButtonPressed extends DelayedAction2 {
    public final int buttonType;

    public SolmeRiaButtonPressed(int buttonType) {
        this.buttonType = buttonType;
    }
}
