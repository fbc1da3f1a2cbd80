/*
 * Stopped result state reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Stopped extends ResultState {
    public static final Stopped INSTANCE = new Stopped();
}
