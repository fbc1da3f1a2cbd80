// Stand-in for a media-player internal that the release build merged into the app's request
// classes (RequestWorker / PostRequestTask modes that nothing in the app starts). Only the members
// those modes touch.
package player;

import analytics.EventCollector;

public class PlayerImpl {
    public EventCollector eventCollector = new EventCollector();
}
