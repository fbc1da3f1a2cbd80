/*
 * Idle BaseState reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Idle extends BaseState {
    public static final Idle INSTANCE = new Idle();
}
