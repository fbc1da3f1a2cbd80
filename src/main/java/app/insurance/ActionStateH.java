/*
 * Shared singleton SimpleStateKey, built once with the value 1 and exposed as INSTANCE.
 */
package app.insurance;

public final class ActionStateH extends SimpleStateKey {
    public static final ActionStateH INSTANCE = new ActionStateH(1);

    public ActionStateH(int i5) {
        super(i5);
    }
}
