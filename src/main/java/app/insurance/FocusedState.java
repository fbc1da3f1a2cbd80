/*
 * BooleanState subtype whose shared INSTANCE carries state true.
 */
package app.insurance;

public final class FocusedState extends BooleanState {
    public static final FocusedState INSTANCE = new FocusedState(true);

    public FocusedState(boolean z) {
        super(z);
    }
}
