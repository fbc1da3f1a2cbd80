/*
 * BooleanState subtype whose shared INSTANCE carries state true.
 */
package app.insurance;

public final class ActiveState extends BooleanState {
    public static final ActiveState INSTANCE = new ActiveState(true);

    public ActiveState(boolean z) {
        super(z);
    }
}
