/*
 * Pending BaseState reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Pending extends BaseState {
    public static final Pending INSTANCE = new Pending();
}
