package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateL extends SimpleStateKey {
    public static final ActionStateL INSTANCE = new ActionStateL(1);
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final ActionStateL instance = INSTANCE;

    public ActionStateL(int i5) {
        super(i5);
    }
}
