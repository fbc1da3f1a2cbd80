/*
 * Provides one shared SingletonModeBase instance through INSTANCE and adds no members.
 */
package app.flight.state;

public final class ModeTwoSingleton extends SingletonModeBase {
    public static final ModeTwoSingleton INSTANCE = new ModeTwoSingleton();
}
