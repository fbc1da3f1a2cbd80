/*
 * Class initialization fixes defaultMode at 0 and registers a LambdaDispatcher built with 14 in
 * ConfigRegistry.
 */
package app.coroutines;

import app.navigation.wiring.LambdaDispatcher;
import app.registry.ConfigRegistry;

public abstract class CoroutineDefaults {
    public static final int defaultMode;

    static {
        defaultMode = 0;
        ConfigRegistry.register(new LambdaDispatcher(14));
    }
}
