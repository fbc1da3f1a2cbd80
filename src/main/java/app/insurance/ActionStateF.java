package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateF extends SimpleStateKey {
    public static final ActionStateF INSTANCE = new ActionStateF(1);
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final ActionStateF instance = INSTANCE;

    public ActionStateF(int i5) {
        super(i5);
    }
}
