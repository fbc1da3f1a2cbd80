/*
 * Unknown BaseState reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Unknown extends BaseState {
    public static final Unknown INSTANCE = new Unknown();
}
