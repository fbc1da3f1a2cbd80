package app.insurance;

/**
 * Single shared StateBase instance with no fields of its own.
 */
public final class EmptyState extends StateBase {
    public static final EmptyState INSTANCE = new EmptyState();
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final EmptyState instance = INSTANCE;
}
