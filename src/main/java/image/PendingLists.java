/*
 * Keeps five lists and two lazy values. lazyFirst flattens deferredList and lazySecond flattens
 * pendingList, each through a ListCollector that clears its source list when it first runs. Until
 * a lazy value is read, its source list can still be reassigned.
 */
package image;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PendingLists {
    public final List initialList;
    public final List secondList;
    public final List thirdList;
    public List deferredList;
    public final Lazy lazyFirst;
    public final Lazy lazySecond;
    public List pendingList;

    public PendingLists(List initialList, List secondList, List thirdList, List deferredList, List pendingList) {
        super();
        this.initialList = initialList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.deferredList = deferredList;
        this.pendingList = pendingList;
        // The collectors read deferredList and pendingList only when a lazy value is first
        // accessed, not here.
        ListCollector deferred = new ListCollector(this, 0);
        this.lazyFirst = LazyKt.lazy(deferred);
        ListCollector pending = new ListCollector(this, 1);
        this.lazySecond = LazyKt.lazy(pending);
    }
}
