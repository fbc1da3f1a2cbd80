/*
 * Memberless singleton reached through INSTANCE, created once when the class loads.
 */
package app.coroutine2;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
