package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateA extends SimpleStateKey {

    public static final ActionStateA INSTANCE = new ActionStateA(1);

    public ActionStateA(int i5) {
        super(i5);
    }
}
