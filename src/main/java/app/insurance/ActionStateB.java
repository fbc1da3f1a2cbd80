package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateB extends SimpleStateKey {

    public static final ActionStateB INSTANCE = new ActionStateB(1);
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final ActionStateB instance = INSTANCE;

    public ActionStateB(int i5) {
        super(i5);
    }
}
