// Stand-in for a media-player internal that the release build merged into the app's request
// classes (RequestWorker / PostRequestTask modes that nothing in the app starts). Only the members
// those modes touch.
package player;

/** A listener registration of the player: the player that owns it. */
public class OpenPaymentAction {
    public final PlayerImpl owner;

    public OpenPaymentAction(PlayerImpl owner) {
        this.owner = owner;
    }
}
