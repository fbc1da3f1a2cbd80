/*
 * BooleanState subtype whose shared INSTANCE carries state true.
 */
package app.insurance;

public final class VisibleState extends BooleanState {
    public static final VisibleState INSTANCE = new VisibleState(true);

    public VisibleState(boolean z) {
        super(z);
    }
}
