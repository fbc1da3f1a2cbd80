// Stand-in for a media-player internal that the release build merged into the app's request
// classes (RequestWorker / PostRequestTask modes that nothing in the app starts). Only the members
// those modes touch.
package source;

/** Describes one media load for the listeners of the player; carries no data here. */
public class LoadData {
}
