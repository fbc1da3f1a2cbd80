/*
 * BooleanState subtype whose shared INSTANCE carries state false, unlike its siblings.
 */
package app.insurance;

public final class HiddenState extends BooleanState {
    public static final HiddenState INSTANCE = new HiddenState(false);

    public HiddenState(boolean z) {
        super(z);
    }
}
