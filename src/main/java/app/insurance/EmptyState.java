package app.insurance;

/**
 * Single shared StateBase instance with no fields of its own.
 */
public final class EmptyState extends StateBase {
    public static final EmptyState INSTANCE = new EmptyState();
}
