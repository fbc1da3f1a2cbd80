/*
 * Loaded BaseState reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Loaded extends BaseState {
    public static final Loaded INSTANCE = new Loaded();
}
