/*
 * Provides one shared SingletonModeBase instance through INSTANCE and adds no members.
 */
package app.flight.state;

public final class ModeThreeSingleton extends SingletonModeBase {
    public static final ModeThreeSingleton INSTANCE = new ModeThreeSingleton();
}
