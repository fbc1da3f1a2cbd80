/*
 * Exposes one shared Instance, created during class initialization.
 */
package app.executor;

public final class Instance {
    public static final Instance INSTANCE = new Instance();
}
