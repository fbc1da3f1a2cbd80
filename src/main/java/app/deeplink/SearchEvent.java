package app.deeplink;

/** What an intent opens without a destination object: one of the Item variants of this package. */
public abstract class SearchEvent extends DeepLinkDestination {
}
