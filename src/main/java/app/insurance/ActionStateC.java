/*
 * Shared singleton key, built once with 1, which is passed up to SimpleStateKey.
 */
package app.insurance;

public final class ActionStateC extends SimpleStateKey {
    public static final ActionStateC INSTANCE = new ActionStateC(1);

    public ActionStateC(int i5) {
        super(i5);
    }
}
