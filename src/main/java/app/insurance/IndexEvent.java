/*
 * BooleanState whose state is always false and which adds an index.
 */
package app.insurance;

public final class IndexEvent extends BooleanState {
    public final int index;

    public IndexEvent(int i) {
        super(false);
        this.index = i;
    }
}
