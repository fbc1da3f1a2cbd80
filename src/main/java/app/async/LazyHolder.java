package app.async;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds two shared Kotlin lazies built from SharedResourceFactory; each value is created on first
 * access, not when the class loads.
 */
public abstract class LazyHolder {

    public static final Lazy sharedLazy;
    public static final Lazy sharedLazyAlt;

    static {

        sharedLazy = LazyKt.lazy(SharedResourceFactory.backgroundExecutor);

        sharedLazyAlt = LazyKt.lazy(SharedResourceFactory.mainHandler);
    }
}
