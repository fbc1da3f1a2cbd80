/*
 * Retrying result state reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Retrying extends ResultState {
    public static final Retrying INSTANCE = new Retrying();
}
