package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateD extends SimpleStateKey {
    public static final ActionStateD INSTANCE = new ActionStateD(1);
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final ActionStateD instance = INSTANCE;

    public ActionStateD(int i5) {
        super(i5);
    }
}
