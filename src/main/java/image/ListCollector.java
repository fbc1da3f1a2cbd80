/*
 * Flattens a PendingLists owner's list of list-producing functions into one new ArrayList. Each
 * function is invoked once, in list order, and its whole result is appended. Kind 0 reads
 * deferredList and any other kind reads pendingList. Afterwards the field that was read is
 * replaced with EmptyList. An empty source gives an empty result.
 */
package image;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class ListCollector implements Function0 {
    public final int kind;
    public final PendingLists owner;

    public ListCollector(PendingLists object, int i) {
        super();
        this.kind = i;
        this.owner = object;
    }

    @Override
    public final Object invoke() {
        List res;
        int i = 0;
        PendingLists pendingLists = this.owner;
        switch (this.kind) {
            case 0:
                List list = pendingLists.deferredList;
                ArrayList collected = new ArrayList();
                int size = list.size();
                while (i < size) {
                    // Each element must be a Function0 that returns a List, or the casts throw.
                    CollectionsKt.addAll(collected, (List) ((Function0) list.get(i)).invoke());
                    i++;
                }
                // Clearing the source means a second invoke returns an empty list. PendingLists
                // wraps each collector in a lazy value, so through it the collection runs once.
                pendingLists.deferredList = EmptyList.INSTANCE;
                res = collected;
                break;
            default:
                List list2 = pendingLists.pendingList;
                ArrayList collected2 = new ArrayList();
                int size2 = list2.size();
                while (i < size2) {
                    CollectionsKt.addAll(collected2, (List) ((Function0) list2.get(i)).invoke());
                    i++;
                }
                // Clearing here works as for deferredList: it empties pendingList once its
                // functions have run.
                pendingLists.pendingList = EmptyList.INSTANCE;
                res = collected2;
                break;
        }
        return res;
    }
}
