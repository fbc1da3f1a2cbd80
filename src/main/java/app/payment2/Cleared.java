/*
 * Cleared BaseState reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Cleared extends BaseState {
    public static final Cleared INSTANCE = new Cleared();
}
