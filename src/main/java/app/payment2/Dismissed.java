/*
 * Dismissed BaseState reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Dismissed extends BaseState {
    public static final Dismissed INSTANCE = new Dismissed();
}
