package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateD extends SimpleStateKey {
    public static final ActionStateD INSTANCE = new ActionStateD(1);

    public ActionStateD(int i5) {
        super(i5);
    }
}
