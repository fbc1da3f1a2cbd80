/*
 * Timeout result state reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Timeout extends ResultState {
    public static final Timeout INSTANCE = new Timeout();
}
