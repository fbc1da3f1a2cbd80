package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateE extends SimpleStateKey {
    public static final ActionStateE INSTANCE = new ActionStateE(1);
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final ActionStateE instance = INSTANCE;

    public ActionStateE(int i5) {
        super(i5);
    }
}
