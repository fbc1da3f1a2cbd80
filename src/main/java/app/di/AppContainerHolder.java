package app.di;

import org.koin.core.KoinApplication;

/**
 * Holds the Koin application that ZalrorioApplication starts, for the screens and view-model
 * factories that look their dependencies up outside a Koin component. Null until the application
 * has started Koin.
 */
public final class AppContainerHolder {
    public static volatile KoinApplication koinApplication;

    private AppContainerHolder() {
    }
}
