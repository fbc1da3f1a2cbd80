/*
 * Cancelled result state reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Cancelled extends ResultState {
    public static final Cancelled INSTANCE = new Cancelled();
}
