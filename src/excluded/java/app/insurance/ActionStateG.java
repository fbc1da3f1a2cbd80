package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateG extends SimpleStateKey {
    public static final ActionStateG INSTANCE = new ActionStateG(1);

    public ActionStateG(int i5) {
        super(i5);
    }
}
