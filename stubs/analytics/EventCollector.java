// Stand-in for a media-player internal that the release build merged into the app's request
// classes (RequestWorker / PostRequestTask modes that nothing in the app starts). Only the members
// those modes touch.
package analytics;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import source.LoadData;
import source.LoadInfo;
import source.PeriodId;

/** Collects the player's events for its listeners. */
public class EventCollector {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    private IOException lastLoadError;

    /** Remembers the last failed load; the listeners here take no load events. */
    public void onLoadFailed(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data, IOException error, boolean wasCanceled) {
        lastLoadError = error;
    }

    public IOException getLastLoadError() {
        return lastLoadError;
    }
}
