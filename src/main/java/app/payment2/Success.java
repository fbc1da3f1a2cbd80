/*
 * Success result state reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Success extends ResultState {
    public static final Success INSTANCE = new Success();
}
