/*
 * SyncState subtype holding one final int, percent, set once by its constructor.
 */
package app.search5;

public final class ProgressState extends SyncState {
    public final int percent;

    public ProgressState(int i) {
        this.percent = i;
    }
}
