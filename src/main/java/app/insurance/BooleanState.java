/*
 * Base class holding a single immutable boolean set at construction.
 */
package app.insurance;

public abstract class BooleanState {
    public final boolean state;

    public BooleanState(boolean z) {
        this.state = z;
    }
}
