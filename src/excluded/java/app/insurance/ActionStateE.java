package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateE extends SimpleStateKey {
    public static final ActionStateE INSTANCE = new ActionStateE(1);

    public ActionStateE(int i5) {
        super(i5);
    }
}
