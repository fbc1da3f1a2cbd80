/*
 * Iterates in one of four ways chosen by kind at construction: the children of an
 * ExcludeStateHolder (0), the keys (1) or values (2) of a map-entry iterator, or entries of a
 * t0.g_2 through a q0.d_2 (3). Every method switches on kind. Kinds 0 to 2 reject remove.
 */
package ui.vector;

import java.util.Iterator;
import java.util.Map;

public final class CompositeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

    public final int kind;
    public final Iterator source;

    public CompositeIterator(ExcludeStateHolder holder) {
        this.kind = 0;
        this.source = holder.children.iterator();
    }

    public CompositeIterator(Iterator it, int kind) {
        // Kinds 1 and 2 expect Map.Entry elements; next casts each one and returns its key or its
        // value respectively.
        switch (kind) {
            case 1:
                this.kind = 1;
                this.source = it;
                break;
            case 2:
                this.kind = 2;
                this.source = it;
                break;
            default:
                this.kind = kind;
                this.source = it;
                break;
        }
    }

    public CompositeIterator(t0.g_2 map) {
        this.kind = 3;
        // Eight handlers, each holding this iterator, are handed together with the map to q0.d_2.
        q0.j_2[] handlers = new q0.j_2[8];
        for (int i = 0; i < 8; i++) {
            handlers[i] = new q0.l_2(this);
        }
        this.source = new q0.d_2(map, handlers);
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.source.hasNext();
            case 1:
                return this.source.hasNext();
            case 2:
                return this.source.hasNext();
            default:
                // Kind 3 reads the c field of the q0.d_2 rather than calling its hasNext.
                return ((q0.d_2) this.source).c;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Each child is cast to VectorNode, so a child of another type throws
                // ClassCastException here.
                return (VectorNode) this.source.next();
            case 1:
                return ((Map.Entry) this.source.next()).getKey();
            case 2:
                return ((Map.Entry) this.source.next()).getValue();
            default:
                return (Map.Entry) ((q0.d_2) this.source).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            // Kind 3 delegates removal to the q0.d_2.
            default:
                ((q0.d_2) this.source).remove();
                return;
        }
    }
}
