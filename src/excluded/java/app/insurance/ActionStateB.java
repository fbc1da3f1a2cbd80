package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateB extends SimpleStateKey {

    public static final ActionStateB INSTANCE = new ActionStateB(1);

    public ActionStateB(int i5) {
        super(i5);
    }
}
