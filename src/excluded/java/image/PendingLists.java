package image;

import java.util.List;

import kc.h_2;
import kc.j_2;

public final class PendingLists {
    public final List initialList;
    public final List secondList;
    public final List thirdList;
    /**
     * Not final because ListCollector replaces it with D_2.a after collecting.
     */
    public List deferredList;
    public final h_2 lazyFirst;
    public final h_2 lazySecond;
    public List pendingList;

    public PendingLists(List initialList, List secondList, List thirdList, List deferredList, List pendingList) {
        super();
        this.initialList = initialList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.deferredList = deferredList;
        this.pendingList = pendingList;
        // The collectors capture this; every list field is assigned above, so they see the lists
        // passed in.
        ListCollector deferred = new ListCollector(this, 0);
        this.lazyFirst = j_2.b(deferred);
        ListCollector pending = new ListCollector(this, 1);
        this.lazySecond = j_2.b(pending);
    }
}
