/*
 * Iterates an int progression from a start to last by step, ending only when the value equals last
 * exactly.
 */
package app.range;

import java.util.NoSuchElementException;

import app.iteration.IntIteratorBase;

public final class IntProgressionIterator extends IntIteratorBase {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int next;

    public IntProgressionIterator(int i, int i2, int i3) {
        super(0);
        this.step = i3;
        this.last = i2;
        boolean z = false;
        // The progression is non-empty when a positive step climbs (start <= last) or a
        // non-positive step descends (start >= last). For example, (5, 1, step 1) is empty and
        // next is parked at last.
        if (i3 <= 0 ? i >= i2 : i <= i2) {
            z = true;
        }
        this.hasNextValue = z;
        if (!z) {
            i = i2;
        }
        this.next = i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override // app.iteration.IntIteratorBase
    public final int nextInt() {
        int i = this.next;
        if (i != this.last) {
            this.next = this.step + i;
            return i;
        }
        if (!this.hasNextValue) {
            throw new NoSuchElementException();
        }
        this.hasNextValue = false;
        return i;
    }
}
