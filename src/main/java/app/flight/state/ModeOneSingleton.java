/*
 * Provides one shared SingletonModeBase instance through INSTANCE and adds no members.
 */
package app.flight.state;

public final class ModeOneSingleton extends SingletonModeBase {
    public static final ModeOneSingleton INSTANCE = new ModeOneSingleton();
}
