/*
 * Creates four lazy values from PoolFactory factories when the class initializes and keeps two as
 * fields; each factory runs only on first access.
 */
package app.executor;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Subscriptions {
    public static final Lazy primaryHandle;
    public static final Lazy secondaryHandle;

    static {
        LazyKt.lazy(PoolFactory.scheduledExecutorFactory);
        primaryHandle = LazyKt.lazy(PoolFactory.threadPoolFactory);
        LazyKt.lazy(PoolFactory.handlerFactory);
        secondaryHandle = LazyKt.lazy(PoolFactory.dispatcherFactory);
        // reading the field makes sure BaseListener is initialized
        int defaultValue = BaseListener.defaultValue;
    }
}
