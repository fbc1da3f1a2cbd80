package app.insurance;

/**
 * Shared singleton key, created once with 1 passed to SimpleStateKey.
 */
public final class ActionStateG extends SimpleStateKey {
    public static final ActionStateG INSTANCE = new ActionStateG(1);
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final ActionStateG instance = INSTANCE;

    public ActionStateG(int i5) {
        super(i5);
    }
}
