package app.insurance;

/**
 * Single shared instance with no fields; it adds nothing to BaseGlideModule.
 */
public final class EmptyStateHolder extends BaseGlideModule {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
