package app.async;

import kc.h_2;
import kc.j_2;

/**
 * Both fields are set once, when the class loads, from shared executor and main handler.
 */
public abstract class LazyHolder {

    public static final h_2 sharedLazy;
    public static final h_2 sharedLazyAlt;

    static {

        sharedLazy = j_2.b(SharedResourceFactory.backgroundExecutor);

        sharedLazyAlt = j_2.b(SharedResourceFactory.mainHandler);
    }
}
