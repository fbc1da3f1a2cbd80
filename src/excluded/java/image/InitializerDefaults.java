/*
 * Holds the shared ConfigInitializer instance and the TypedKey, built with tag 3 and Unit, that
 * ConfigInitializer writes into its builder extras.
 */
package image;

import kotlin.Unit;

import keys.TypedKey;

public abstract class InitializerDefaults {
    public static final ConfigInitializer initializer;
    public static final TypedKey key;

    static {
        ConfigInitializer configInitializer = new ConfigInitializer();
        initializer = configInitializer;
        Unit unit = Unit.INSTANCE;
        TypedKey typedKey = new TypedKey(3, unit);
        key = typedKey;
    }

}
