/*
 * Failure result state reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Failure extends ResultState {
    public static final Failure INSTANCE = new Failure();
}
