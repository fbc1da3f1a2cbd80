package app.insurance;

/**
 * Single shared instance with no fields; it adds nothing to BaseGlideModule.
 */
public final class EmptyStateHolder extends BaseGlideModule {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
    /** The same instance, under the name the dialog actions (app.notice.DialogChoiceAction) read. */
    public static final EmptyStateHolder instance = INSTANCE;
}
