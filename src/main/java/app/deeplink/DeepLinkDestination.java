package app.deeplink;

/**
 * What routing an intent or a link gives the main screen (IntentRouteLambda -> MainActivity ->
 * app.date.SearchResultHandler): a destination to open (DelayedAction2) or a plain event
 * (SearchEvent).
 */
public abstract class DeepLinkDestination {
}
