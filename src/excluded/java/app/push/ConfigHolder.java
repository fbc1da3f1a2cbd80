/*
 * Holds one lazily computed value, built by configInitializer on first use.
 */
package app.push;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ConfigHolder {

    public static final Lazy lazyValue = LazyKt.lazy(LazyInitializers.configInitializer);
}
