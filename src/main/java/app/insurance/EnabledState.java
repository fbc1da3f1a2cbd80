/*
 * BooleanState subtype whose shared INSTANCE carries state true.
 */
package app.insurance;

public final class EnabledState extends BooleanState {
    public static final EnabledState INSTANCE = new EnabledState(true);

    public EnabledState(boolean z) {
        super(z);
    }
}
