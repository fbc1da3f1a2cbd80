/*
 * Paused result state reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Paused extends ResultState {
    public static final Paused INSTANCE = new Paused();
}
