package app.push;

import kc.h_2;
import kc.j_2;

public abstract class ConfigHolder {

    /**
     * Set once when the class loads, from LazyInitializers.configInitializer.
     */
    public static final h_2 lazyValue = j_2.b(LazyInitializers.configInitializer);
}
