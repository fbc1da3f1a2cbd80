/*
 * Singleton SimpleStateKey, constructed once with 1 and held in INSTANCE.
 */
package app.insurance;

public final class ActionStateI extends SimpleStateKey {
    public static final ActionStateI INSTANCE = new ActionStateI(1);

    public ActionStateI(int i5) {
        super(i5);
    }
}
