package app.deeplink;

/** A destination a link or push opens once the main screen is ready (the Destination classes of this package). */
public abstract class DelayedAction2 extends DeepLinkDestination {
}
